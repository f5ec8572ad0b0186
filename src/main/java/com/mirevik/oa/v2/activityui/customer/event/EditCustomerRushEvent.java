package com.mirevik.oa.v2.activityui.customer.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 编辑客户刷新事件
 */
public class EditCustomerRushEvent extends CommonEvent<EditCustomerRushEvent> {
}
