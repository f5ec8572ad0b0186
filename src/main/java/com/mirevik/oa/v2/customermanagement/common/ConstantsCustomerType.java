/*
 * Integer codes for finer customer categories, split into responsible, member, team and public
 * pool, for both development and signed customers.
 */
package com.mirevik.oa.v2.customermanagement.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户管理常量类
 */
public class ConstantsCustomerType {

    /**
     * 客户类型
     */

    //全部客户
    public static final int ALL_CUSTOMER = 0;
    //我负责的开发中客户
    public static final int DEV_MY_RESPON_CUSTOMER = 1;
    //我参与的开发中客户
    public static final int DEV_MY_MENBER_CUSTOMER = 2;
    //团队中客户
    public static final int DEV_TEAM_CUSTOMER = 3;
    //公海中客户
    public static final int SEA_CUSTOMER = 4;

    //我负责的已签约客户
    public static final int SIGNED_MY_RESPON_CUSTOMER = 6;
    //我参与的已签约客户
    public static final int SIGNED_MY_MENBER_CUSTOMER = 7;
    //团队中客户
    public static final int SIGNED_TEAM_CUSTOMER = 8;

    /**
     * No constant uses 5, and SEA_CUSTOMER is 4 here but 3 in Constants, so the two code sets are
     * not interchangeable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomerType {
    }

}
