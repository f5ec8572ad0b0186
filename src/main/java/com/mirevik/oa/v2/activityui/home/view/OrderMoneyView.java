/*
 * Callbacks through which an order-amount presenter reports a loaded MoneyStatistic or a failed
 * request to the screen.
 */
package com.mirevik.oa.v2.activityui.home.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.home.dashboard.model.MoneyStatistic;

public interface OrderMoneyView extends MvpView {

    /**
     * 金额统计接口请求成功
     *
     * @param moneyStatistic
     */
    void moneyConSuccessEmbl(MoneyStatistic moneyStatistic);

    /**
     * 金额统计接口请求失败
     */
    void moneyConErrorEmbl();

}
