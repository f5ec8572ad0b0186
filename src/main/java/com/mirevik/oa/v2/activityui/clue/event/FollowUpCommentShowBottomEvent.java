package com.mirevik.oa.v2.activityui.clue.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 跟进中评论框显示出来的事件
 */

public class FollowUpCommentShowBottomEvent extends CommonEvent<FollowUpCommentShowBottomEvent> {
}
