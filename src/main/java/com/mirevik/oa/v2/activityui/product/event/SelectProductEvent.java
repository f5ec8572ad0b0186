/*
 * Product selection event; all its behaviour comes from CommonEvent, typed to itself.
 */
package com.mirevik.oa.v2.activityui.product.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

public class SelectProductEvent extends CommonEvent<SelectProductEvent> {
}
