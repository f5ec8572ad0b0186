/*
 * Customer-type filter options for sign-in records; each value string is paired with its display
 * label through the FilterOption getters.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

public enum SigninCustomerType implements FilterOption {

    /**
     * The values differ from CallCustomerType: here SIGNIN_CUSTOMER is "2", and there it is "3".
     */
    ALL("0","全部"), DEV_CUSTOMER("1","开发客户"), SIGNIN_CUSTOMER("2","签约客户");

    private String filterName;
    private String filterValue;

    private SigninCustomerType(String value, String name) {
        this.filterName = name;
        this.filterValue = value;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }

    @Override
    public String getFilterValue() {
        return filterValue;
    }
}
