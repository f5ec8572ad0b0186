/*
 * Lists the visit customer-type choices. Each code is sent as decimal text, so SIGNED_CUSTOMER
 * gives "2", alongside its display label.
 */
package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 客户类型筛选项
 */
public enum VisitCustomerType implements FilterOption {
    ALL(0, "全部"),
    DEV_CUSTOMER(1, "开发客户"),
    SIGNED_CUSTOMER(2, "签约客户");

    private int code;
    private String name;

    VisitCustomerType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getFilterValue() {
        return (code + "");
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
