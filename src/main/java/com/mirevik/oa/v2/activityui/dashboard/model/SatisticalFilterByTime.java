package com.mirevik.oa.v2.activityui.dashboard.model;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 统计的时间范围，key 为接口的 qType（与 ScreenType.DateType 相同）
 */
public enum SatisticalFilterByTime implements FilterOption {
    TODAY("今天", "1"),
    YESTERDAY("昨天", "2"),
    TOWEEK("本周", "3"),
    LASTWEEK("上周", "4"),
    TOMONTH("本月", "5"),
    LASTMONTH("上月", "6"),
    TOQUARTER("本季度", "7"),
    LASQUARTER("上季度", "8"),
    TOYEAR("本年", "9"),
    LASYEAR("去年", "10"),
    /**
     * The codes jump from 10 to 16. Each key must equal the qType the server expects.
     */
    LAST7DAYS("最近7天", "16"),
    LAST30DAYS("最近30天", "17");

    public String key;
    public String value;

    /**
     * The arguments are (display text, qType), the reverse of the field order above.
     */
    SatisticalFilterByTime(String value, String key) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getFilterValue() {
        return getKey();
    }

    @Override
    public String getFilterName() {
        return getValue();
    }
}
