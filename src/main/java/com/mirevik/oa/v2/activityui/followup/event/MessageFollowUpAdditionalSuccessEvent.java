/*
 * Event with no fields or data; its type alone carries the signal.
 */
package com.mirevik.oa.v2.activityui.followup.event;

/**
 * 消息动态页面跟进动态创建
 */

public class MessageFollowUpAdditionalSuccessEvent {


    public MessageFollowUpAdditionalSuccessEvent(){

    }
}
