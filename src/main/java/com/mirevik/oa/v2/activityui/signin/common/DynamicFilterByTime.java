package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 动态时间筛选，key 为接口的 qType
 */
public enum DynamicFilterByTime implements FilterOption {
    ALL("全部", "0"),
    TODAY("今天", "1"),
    YESTERDAY("昨天", "2"),
    TOWEEK("本周", "3"),
    LASTWEEK("上周", "4"),
    TOMONTH("本月", "5"),
    LASTMONTH("上月", "6"),
    /**
     * Keys jump from "6" to "16"; they are sent as the qType value unchanged and must match the
     * server's codes.
     */
    LAST7DAYS("最近7天", "16"),
    LAST30DAYS("最近30天", "17");

    public String key;
    public String value;

    /**
     * The display name comes first and the key second; getFilterValue returns the key.
     */
    DynamicFilterByTime(String value, String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getFilterValue() {
        return key;
    }

    @Override
    public String getFilterName() {
        return value;
    }
}
