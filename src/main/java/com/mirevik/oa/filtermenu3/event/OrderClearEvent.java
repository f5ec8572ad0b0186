package com.mirevik.oa.filtermenu3.event;

import com.mirevik.oa.v2.common.event.BaseEvent;

/***
 * 清除所有订单筛选
 */
public class OrderClearEvent extends BaseEvent {
}
