/*
 * Integer codes 0 to 3 for customer categories: all, in development, signed and public pool.
 */
package com.mirevik.oa.v2.customermanagement.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量
 */
public  class  Constants{


     /**
     *客户类型
     */

    //全部客户
    public static final int ALL_CUSTOMER = 0;
    //开发中客户
    public static final int DEV_CUSTOMER = 1;
    //已签约客户
    public static final int SIGNED_CUSTOMER = 2;
    //公海中客户
    public static final int SEA_CUSTOMER = 3;



    /**
     * This annotation has no members and SOURCE retention, so it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomerType {
    }


}
