/*
 * Declares the same three callbacks as SigninDetailView, except that a successful load delivers an
 * XPagination of SigninNewListModel instead of a PaginationX, so code feeding both screens must
 * build different page types.
 */
package com.mirevik.oa.v2.activityui.signin.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.BaseFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;

public interface SigninListView extends BaseFollowUpView {
    /**
     * 签到列表加载失败后执行
     */
    void getListDataErrorEmbl(Throwable error);
    /**
     * 签到列表加载成功后执行
     */
    void getListDataSuccesseEmbl(XPagination<SigninNewListModel> datas);
    /**
     *  获取LoadingView
     */
    LoadingLayout getLoadingView();
}
