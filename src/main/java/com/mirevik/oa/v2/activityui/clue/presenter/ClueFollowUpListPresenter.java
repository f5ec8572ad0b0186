/*
 * Presenter contract for a clue follow-up list: deleting a comment, posting a comment and loading
 * list data for a position.
 */
package com.mirevik.oa.v2.activityui.clue.presenter;

import java.util.HashMap;

public interface ClueFollowUpListPresenter {
    void deleteComment(String commentId);
    void requestComment(HashMap<String, Object> hashMap);
    void getListData(HashMap<String,Object> hashMap, int position);
}
