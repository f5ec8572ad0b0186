package com.mirevik.oa.v2.customermanagement.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 消息：联系人信息发生变化
 */

public class ContactInfoChangedEvent extends CommonEvent<Integer> {
}
