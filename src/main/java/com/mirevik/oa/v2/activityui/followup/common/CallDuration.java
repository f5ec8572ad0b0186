/*
 * Filter options for call length; each constant pairs a threshold with a label, and the threshold
 * is returned as a string filter value.
 */
package com.mirevik.oa.v2.activityui.followup.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 联系时长
 */
public enum CallDuration implements FilterOption {

    /**
     * Codes are seconds matching each label, e.g. GREATER_THAN_5 is 300; ALL is 0, so its filter
     * value is "0".
     */
    ALL(0, "不限"),
    GREATER_THAN_1(60, "大于1分钟"),
    GREATER_THAN_2(120, "大于2分钟"),
    GREATER_THAN_5(300, "大于5分钟"),
    GREATER_THAN_10(600, "大于10分钟"),
    GREATER_THAN_30(1800, "大于30分钟");

    private int code;
    private String name;

    CallDuration(int code, String name) {

        this.code = code;

        this.name = name;
    }

    @Override
    public String getFilterValue() {
        return code + "";
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
