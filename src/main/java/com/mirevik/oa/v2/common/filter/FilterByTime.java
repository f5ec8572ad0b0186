package com.mirevik.oa.v2.common.filter;

/**
 * 可排序的时间（或数值）字段：key 为接口字段名，value 为显示名
 */
public enum FilterByTime {
    /**
     * The key is sent as the sort field. The last entries include numeric fields, not only times.
     */
    FOLLOW("lastActAt", "跟进时间"),
    NEXT_FOLLOW("remindAt", "下次跟进时间"),
    CREATE("createdAt", "创建时间"),
    FOLLOW_RECYCLE("activityRecycleAt", "跟进丢公海时间"),
    ORDER_RECYCLE("orderRecycleAt", "订单丢公海时间"),
    DEAL_MONEY("dealMoney", "成交金额"),
    RATE_PAYMENT("ratePayment", "回款率"),
    RECYCLED_AT("recycledAt", "丢公海时间");

    private String key;
    private String value;

    FilterByTime(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
