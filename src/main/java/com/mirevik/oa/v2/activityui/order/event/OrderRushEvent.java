/*
 * Event carrying an OrderDetail payload for order add, edit and delete actions, identified by the
 * integer constants below.
 */
package com.mirevik.oa.v2.activityui.order.event;

import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * com.mirevik.oa.v2.activityui.order.event
 * 描述 : 订单冲单
 */
public class OrderRushEvent extends CommonEvent<OrderDetail> {

    /**
     * Sub-code with the same value, 1, as EVENT_CODE_ADD_ORDER; the two belong to separate code
     * sets.
     */
    public static final int EVENT_SUB_CODE_FINISH_ORDER=1;
    /**
     * 新增订单
     */
    public static final int EVENT_CODE_ADD_ORDER =1;
    public static final int EVENT_CODE_EDIT_ORDER =2;
    public static final int EVENT_CODE_DELETE_ORDER =3;

    public OrderRushEvent(){
        super();
    }

    /**
     * Sets the inherited data field after the implicit no-argument super constructor has run.
     */
    public OrderRushEvent(OrderDetail data){
        this.data=data;
    }
}
