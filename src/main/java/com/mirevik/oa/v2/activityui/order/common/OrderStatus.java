package com.mirevik.oa.v2.activityui.order.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 订单状态筛选项，值为状态码（与 OrderStatus2 的 code 一致），ALL 为空
 */
public enum OrderStatus implements FilterOption {
    /**
     * The empty value for ALL means no status filter.
     */
    ALL("全部状态", ""),
    WAIT_APPROVE("待审批", "1"),
    /**
     * Codes are not in display order ("7" sits between "1" and "2"), so match by value, never by
     * ordinal.
     */
    APPROVE_PROCESSING("审批中", "7"),
    NOT_APPROVED("未通过", "2"),
    PROCESSING("进行中", "3"),
    FINISHED("已完成", "4"),
    TERMINATED("意外终止", "5");

    private final String name;
    private final String value;

    OrderStatus(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getFilterValue() {
        return value;
    }
}
