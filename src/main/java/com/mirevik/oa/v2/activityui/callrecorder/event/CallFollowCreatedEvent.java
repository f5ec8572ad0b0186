package com.mirevik.oa.v2.activityui.callrecorder.event;

/**
 * 智能通话的跟进已创建（SmartCallBoardCast 转发），跟进列表据此刷新
 */
public class CallFollowCreatedEvent {
}
