/*
 * Event that passes a CustomerFollowUpmodel between screens; it is its own CommonEvent payload
 * type and holds the model in a public field.
 */
package com.mirevik.oa.v2.activityui.followup.event;

import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 发现页面随手记跟进动态跟 消息列表 随手记页面 通信用Model
 */

public class FollowUpRushEvent extends CommonEvent<FollowUpRushEvent> {
    public CustomerFollowUpmodel model;
    public FollowUpRushEvent(){

    }

}
