/*
 * Callbacks a sign-in detail screen implements on top of BaseFollowUpView: a failure callback
 * receiving the error, a success callback taking a PaginationX page of SigninNewListModel, and
 * access to its loading layout.
 */
package com.mirevik.oa.v2.activityui.signin.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.beans.PaginationX;

public interface SigninDetailView extends BaseFollowUpView{
    /**
     * 签到列表加载失败后执行
     */
    void getListDataErrorEmbl(Throwable error);
    /**
     * 签到列表加载成功后执行
     */
    void getListDataSuccesseEmbl(PaginationX<SigninNewListModel> datas);
    /**
     *  获取LoadingView
     */
    LoadingLayout getLoadingView();

}
