package com.mirevik.oa.v2.customermanagement.event;

import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 消息：联系人信息被修改
 */

public class CustomerContactEditedEvent extends CommonEvent<Contact> {
}
