/*
 * Event carrying a type string after a creation succeeds; TYPE_CUSTOMER and TYPE_ORDER are the two
 * type values defined here.
 */
package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * com.mirevik.oa.v2.kuaidian.event
 * 描述 当新建成功后,发送的事件
 */
public class AddFlowSuccessfulEvent extends CommonEvent<AddFlowSuccessfulEvent> {
    public static String TYPE_CUSTOMER = "type_customer";
    public static String TYPE_ORDER = "type_order";

    public String type;
}
