/*
 * Callbacks through which a returned-payment presenter delivers a loaded HomePaymentModel or
 * signals that the statistics request failed.
 */
package com.mirevik.oa.v2.activityui.home.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.home.dashboard.model.HomePaymentModel;

public interface ReturnedMoneyView extends MvpView {

    /**
     * 回款统计接口请求成功
     *
     * @param homePaymentModel
     */
    void paymentConSuccessEmbl(HomePaymentModel homePaymentModel);

    /**
     * 回款统计接口请求失败
     */
    void paymentConErrorEmbl();

}
