/*
 * Interface with three void operations. One loads list data from a parameter map and an int
 * whichAction, one sends a comment from a map, and one deletes a comment given a NestListView, a
 * position and a remark id.
 */
package com.mirevik.oa.v2.activityui.customer.presenter;

import com.mirevik.library.view.nestlistview.NestListView;

import java.util.HashMap;

public interface SigninListFragPresenter {

    /**
     * 获取签到列表数据
     */

    public void getListData(HashMap<String, Object> params, int whichAction);

    /**
     * 发送评论
     *
     * @param params 参数
     */
    public void requestComment(HashMap<String, Object> params);

    /**
     * 删除评论
     *
     * @param remarkId
     * @param lv
     */
    public void deleteComment(NestListView lv, int position, String remarkId);
}
