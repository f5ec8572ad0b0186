/*
 * Presenter contract for follow-up lists: load a page from a parameter map, delete a comment at a
 * list position, and send a comment request.
 */
package com.mirevik.oa.v2.activityui.followup.persenter;

import com.mirevik.library.view.nestlistview.NestListView;

import java.util.HashMap;

/**
 * 跟进Presenter 接口
 */
public interface FollowUpFragPresenter {
    void getListData(HashMap<String,Object> hashMap);
    void deleteComment(NestListView listView, int position, String id);
    void requestComment(HashMap<String, Object> map);
}
