package com.mirevik.oa.v2.home.dashboard.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 仪表盘列表的排序选项，key 为 "字段 方向"
 */
public enum DashboardSortType implements FilterOption {
    /**
     * Arguments are the label first and the sort key second. The key is "field direction" and is
     * what the menu sends; SALE_* reuse the totalCustomer field.
     */
    AUGMENTER_BID_SMALL("增量从高到低", "addCount desc"),
    AUGMENTER_SMALL_BIG("增量从低到高", "addCount asc"),
    STOCK_BID_SMALL("存量从高到低", "count desc"),
    STOCK_SMALL_BIG("存量从低到高", "count asc"),
    PAYMENT_GET_DROP("回款金额从高到低", "backMoney desc"),
    PAYMENT_GET_RISE("回款金额从低到高", "backMoney asc"),
    PAYMENT_SHOULD_GET_DROP("应收款从高到低", "notBackMoney desc"),
    PAYMENT_SHOULD_GET_RISE("应收款从低到高", "notBackMoney asc"),
    NUMBER_DROP("次数从高到低", "total desc"),
    NUMBER_RISE("次数从低到高", "total asc"),
    CUS_DROP("客户数从高到低", "totalCustomer desc"),
    CUS_RISE("客户数从低到高", "totalCustomer asc"),
    SALE_DROP("线索数从高到低", "totalCustomer desc"),
    SALE_RISE("线索数从低到高", "totalCustomer asc"),
    RECORD_DROP("通话时长从长到短", "totalLength desc"),
    RECORD_RISE("通话时长从短到长", "totalLength asc"),
    ORDER_NUMBER_DROP("订单数量从高到低", "orderNum desc"),
    ORDER_NUMBER_RISE("订单数量从低到高", "orderNum asc"),
    ORDER_MONEY_DROP("订单金额从高到低", "orderNum desc"),
    ORDER_MONEY_RISE("订单金额从低到高", "orderNum asc"),
    COMPILE_DROP("完成率从高到低", "rate desc"),
    COMPILE_RISE("完成率从低到高", "rate asc");

    public String key;
    public String value;

    /**
     * Parameter order is (value, key), the reverse of the field order above.
     */
    DashboardSortType(String value, String key) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * The menu sends the key, e.g. "addCount desc", and shows the Chinese label.
     */
    @Override
    public String getFilterValue() {
        return getKey();
    }

    @Override
    public String getFilterName() {
        return getValue();
    }
}
