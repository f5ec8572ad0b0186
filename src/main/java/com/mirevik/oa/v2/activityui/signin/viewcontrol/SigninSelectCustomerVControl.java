/*
 * View contract, extending BaseView, for a screen listing SigninSelectCustomer entries: it binds
 * one PaginationX page at a time, gets a separate call once a request ends, and exposes its
 * LoadingLayout.
 */
package com.mirevik.oa.v2.activityui.signin.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.signin.bean.SigninSelectCustomer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.BaseView;

public interface SigninSelectCustomerVControl extends BaseView {

    /**
     * view的数据绑定
     */
    void bindData(PaginationX<SigninSelectCustomer> pagination);
    /**
     *  数据请求完毕
     *  可以做一些 一次性操作
     */
    void getDataComplete();
    /**
     *  获取LoadingView
     */
    LoadingLayout getLoadingLayout();

}
