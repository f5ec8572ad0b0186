/*
 * Event whose payload is a CommentInfo pairing an event id with its new comment count, which
 * defaults to zero.
 */
package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * com.mirevik.oa.v2.kuaidian.event
 * 描述 事件 评论 数量 改变
 */
public class EventCommentChange extends CommonEvent<EventCommentChange.CommentInfo>{

    public static class CommentInfo{
        public String eventId;
        public int commentCount = 0;
    }

}
