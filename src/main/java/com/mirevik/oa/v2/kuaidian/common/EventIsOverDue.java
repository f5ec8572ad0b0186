/*
 * Two overdue filter choices, each pairing the string value used for filtering with its display
 * label, both returned through the FilterOption getters.
 */
package com.mirevik.oa.v2.kuaidian.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

public enum EventIsOverDue implements FilterOption {

    OVER_DUE("1", "已逾期"),
    NOT_OVER_DUE("2", "未逾期");

    public String value;
    public String name;

    EventIsOverDue(String value, String name) {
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
