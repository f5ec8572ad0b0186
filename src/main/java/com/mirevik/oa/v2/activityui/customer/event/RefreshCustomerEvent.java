/*
 * An event whose string payload is stored in the inherited data field by its constructor.
 */
package com.mirevik.oa.v2.activityui.customer.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 刷新客户事件
 */
public class RefreshCustomerEvent extends CommonEvent<String> {
    public RefreshCustomerEvent(String data) {
        this.data = data;
    }
}
