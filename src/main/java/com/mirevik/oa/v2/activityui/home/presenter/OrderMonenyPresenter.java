/*
 * Declares the single order-amount statistics request that a presenter bound to an OrderMoneyView
 * must offer.
 */
package com.mirevik.oa.v2.activityui.home.presenter;

import com.mirevik.oa.v2.activityui.home.view.OrderMoneyView;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;

public interface OrderMonenyPresenter extends MvpPresenter<OrderMoneyView>{

    /**
     * 获取首页订单金额统计信息
     * @param qType 1：当天，2：当月
     */
    void getMoneyCountData(int qType);

}
