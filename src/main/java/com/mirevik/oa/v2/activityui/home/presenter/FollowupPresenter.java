/*
 * Declares the single follow-up statistics request that a presenter bound to a FollowupView must
 * offer.
 */
package com.mirevik.oa.v2.activityui.home.presenter;

import com.mirevik.oa.v2.activityui.home.view.FollowupView;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;

public interface FollowupPresenter extends MvpPresenter<FollowupView> {

    /**
     * 获取首页跟进统计信息
     * @param qType 1：当天，2：当月
     */
    void getFollowUpData(int qType);

}
