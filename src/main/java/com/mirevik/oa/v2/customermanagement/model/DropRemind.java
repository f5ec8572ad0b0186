package com.mirevik.oa.v2.customermanagement.model;

import java.io.Serializable;

/**
 * 客户丢公海提醒：因无跟进 / 无订单而被回收到公海的时间（unix 秒，0 表示不会因此回收）
 */
public class DropRemind implements Serializable {

    /**
     * An unset field stays at Java's default 0, which means this reason never recycles the
     * customer.
     */
    public long followUpRecycleAt;
    public long orderRecycleAt;
}
