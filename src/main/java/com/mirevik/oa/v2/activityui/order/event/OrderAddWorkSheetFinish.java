/*
 * Event marking that adding a work sheet has finished; its CommonEvent type parameter is the event
 * class itself.
 */
package com.mirevik.oa.v2.activityui.order.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 *
 * 添加工作单完成
 */
public class OrderAddWorkSheetFinish extends CommonEvent<OrderAddWorkSheetFinish> {

    public OrderAddWorkSheetFinish() {
        super();
    }

}
