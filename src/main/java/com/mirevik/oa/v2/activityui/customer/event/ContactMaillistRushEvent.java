package com.mirevik.oa.v2.activityui.customer.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 强制刷新通讯录
 */
public class ContactMaillistRushEvent extends CommonEvent<ContactMaillistRushEvent> {
}
