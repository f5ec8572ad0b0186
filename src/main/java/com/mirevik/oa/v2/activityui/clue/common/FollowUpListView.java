package com.mirevik.oa.v2.activityui.clue.common;

/**
 * 线索跟进列表：评论的删除请求由列表处理
 */
public interface FollowUpListView {

    /**
     * Only the comment id is passed. What happens to the list row is up to the implementer.
     */
    void deleteCommentEmbl(String commentId);
}
