/*
 * Lists the two ways a customer is dropped into the public pool. For the filter menu, each
 * constant offers its code string as the filter value and its label as the filter name.
 */
package com.mirevik.oa.v2.activityui.customer.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 丢公海的类型
 */
public enum CustomerDropToSeaType implements FilterOption {
    DROP_TO_SEA_BY_MYSELF("1", "手动丢公海"),
    AUTO_DROP_TO_SEA("2", "自动丢公海");

    public String value;
    public String name;

    private CustomerDropToSeaType(String value, String name) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getFilterValue() {
        return value;
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
