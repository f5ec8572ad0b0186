/*
 * Event with a String payload plus two fields: followOrSignId and the CustomerFollowUpmodel record
 * saleActivity.
 */
package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.common.event.CommonEvent;

public class VisitOrFollowupFinishEvent extends CommonEvent<String> {
    public String followOrSignId;
    public CustomerFollowUpmodel saleActivity;
}
