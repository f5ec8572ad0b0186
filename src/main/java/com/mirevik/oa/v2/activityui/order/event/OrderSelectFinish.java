/*
 * Event fired when order selection ends, carrying the chosen OrderListItem as its payload.
 */
package com.mirevik.oa.v2.activityui.order.event;

import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 *
 * 选择订单结束
 */
public class OrderSelectFinish extends CommonEvent<OrderListItem> {

    public OrderSelectFinish() {
        super();
    }
}
