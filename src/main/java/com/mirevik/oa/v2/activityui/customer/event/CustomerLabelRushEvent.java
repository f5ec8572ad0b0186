package com.mirevik.oa.v2.activityui.customer.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 客户标签刷新事件
 */
public class CustomerLabelRushEvent extends CommonEvent<CustomerLabelRushEvent> {
}
