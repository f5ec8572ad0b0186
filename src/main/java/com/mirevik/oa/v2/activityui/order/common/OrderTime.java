/*
 * Time-range choices for the order filter menu. Each choice pairs a Chinese label with a string
 * key, and the FilterOption methods expose the key as the filter value and the label as the name.
 */
package com.mirevik.oa.v2.activityui.order.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 订单时间枚举
 */
public enum OrderTime implements FilterOption {
    UNLIMITED("不限", "0"),
    TODAY("今天", "1"),
    YESTERDAY("昨天", "2"),
    TOMORROW("明天", "13"),
    /**
     * Keys do not follow declaration order: TOMORROW is "13" and NEXT_WEEK is "11".
     */
    THIS_WEEK("本周", "3"),
    LAST_WEEK("上周", "4"),
    NEXT_WEEK("下周", "11"),
    THIS_MONTH("本月", "5"),
    NEXT_MONTH("下月", "12"),
    LAST_MONTH("上月", "6");

    public String key;
    public String value;

    /**
     * The label comes first and the key second, which is the reverse of the field order above.
     */
    OrderTime(String value, String key) {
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
