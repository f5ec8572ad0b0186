/*
 * Declares the single returned-payment statistics request that a presenter bound to a
 * ReturnedMoneyView must offer.
 */
package com.mirevik.oa.v2.activityui.home.presenter;

import com.mirevik.oa.v2.activityui.home.view.ReturnedMoneyView;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;

public interface ReturnedMoneyPresenter extends MvpPresenter<ReturnedMoneyView> {

    /**
     * 获取已回款信息
     *
     * @param qType 1：当天，2：当月
     */
    void getPayment(int qType);
}
