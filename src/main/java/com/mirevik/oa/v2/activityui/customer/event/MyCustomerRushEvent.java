package com.mirevik.oa.v2.activityui.customer.event;

import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 客户列表刷新事件。eventCode：1 新增，2 移出我的列表，3 更新（subCode 1 编辑 2 标签 5 跟进 6 人员），
 * 8 选中客户；session 为客户 id
 */
public class MyCustomerRushEvent extends CommonEvent<Customer> {

    public MyCustomerRushEvent() {
    }

    /**
     * Puts the customer in data so receivers can read it.
     */
    public MyCustomerRushEvent(Customer customer) {
        this.data = customer;
    }
}
