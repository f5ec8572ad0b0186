/*
 * Filter options for which kind of phone contact to show; each constant pairs a value string with
 * a display label and returns both through the FilterOption getters.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

/**
 * 电话联系对象类型过滤
 */
public enum CallCustomerType implements FilterOption,Serializable {

    /**
     * Declaration order differs from the values: SALES_LEAD is "2" while DEV_CUSTOMER is "1".
     */
    ALL("0","全部"),SALES_LEAD("2","销售线索"), DEV_CUSTOMER("1","开发客户"), SIGNIN_CUSTOMER("3","签约客户");

    private String filterName;
    private String filterValue;

    CallCustomerType(String value,String name) {
        this.filterName = name;
        this.filterValue = value;
    }
    @Override
    public String getFilterValue() {
        return filterValue;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }
}
