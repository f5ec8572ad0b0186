package com.mirevik.oa.v2.activityui.customer.presenter;

import java.util.HashMap;

/**
 * getListData takes the page number separately from params. deleteComment needs only the remark
 * id.
 */
public interface CustomerFollowUpListPresenter {

    /**
     * 获取拜访列表数据
     *
     * @param params 参数
     */
    public void getListData(HashMap<String, Object> params, String customerId, int page);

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
     */
    public void deleteComment(String remarkId);
}
