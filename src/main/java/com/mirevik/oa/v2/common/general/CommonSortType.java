package com.mirevik.oa.v2.common.general;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 列表通用排序：key 为排序字段
 */
public enum CommonSortType implements FilterOption {
    /**
     * The constructor takes (value, key), the reverse of the field order. CREATE and NEW_CREATE
     * both filter on createdAt.
     */
    CREATE("创建时间", "createdAt"),
    UPDATE("更新时间", "updatedAt"),
    AMOUNT("预估金额", "estimatedAmount"),
    NEW_CREATE("最新创建", "createdAt"),
    MOST_AMOUNT("金额最高", "dealMoney");

    public String key;
    public String value;

    CommonSortType(String value, String key) {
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
        // Because keys repeat, this value alone cannot tell CREATE from NEW_CREATE.
        return getKey();
    }

    @Override
    public String getFilterName() {
        return getValue();
    }
}
