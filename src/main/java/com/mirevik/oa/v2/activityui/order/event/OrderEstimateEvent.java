/*
 * Event whose CommonEvent payload type is Integer; it declares no members of its own.
 */
package com.mirevik.oa.v2.activityui.order.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

public class OrderEstimateEvent extends CommonEvent<Integer> {

    public OrderEstimateEvent() {
        super();
    }
}
