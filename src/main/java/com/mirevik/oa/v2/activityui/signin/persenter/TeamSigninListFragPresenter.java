/*
 * Same three operations as SigninListFragPresenter: delete a comment at a list position, post a
 * comment, and load list data with a parse type.
 */
package com.mirevik.oa.v2.activityui.signin.persenter;

import com.mirevik.library.view.nestlistview.NestListView;

import java.util.HashMap;

public interface TeamSigninListFragPresenter {
    void deleteComment(NestListView list, int position, String commentID);
    void requestComment(HashMap<String, Object> hashMap);
    void getListData(HashMap<String, Object> map, int parseType);
}
