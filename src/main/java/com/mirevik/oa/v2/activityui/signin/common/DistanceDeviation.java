/*
 * Enumerates the distance-deviation filter choices, each pairing an integer code, sent as the
 * filter value, with the label shown to the user.
 */
package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 距离偏差筛选项
 */
public enum DistanceDeviation implements FilterOption {
    ALL(0, "不限"),
    UNKNOWN(1, "未知"),
    DEVIATION_ZERO(2, "无偏差"),
    DEVIATION_100(3, "大于100m"),
    DEVIATION_300(4, "大于300m"),
    DEVIATION_500(5, "大于500m"),
    DEVIATION_1000(6, "大于1000m");

    private int code;
    private String name;

    DistanceDeviation(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getFilterValue() {
        // Concatenating with an empty string gives the decimal text of the code, so DEVIATION_300
        // yields "4", not 300; the metres appear only in the label.
        return (code + "");
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
