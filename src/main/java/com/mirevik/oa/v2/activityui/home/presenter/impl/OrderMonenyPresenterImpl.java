/*
 * Requests order-amount statistics for the given period and routes the outcome to the attached
 * OrderMoneyView, following the same flow as the follow-up presenter.
 */
package com.mirevik.oa.v2.activityui.home.presenter.impl;

import com.mirevik.oa.v2.activityui.home.fragment.OrderMonenyFragment;
import com.mirevik.oa.v2.activityui.home.presenter.OrderMonenyPresenter;
import com.mirevik.oa.v2.activityui.home.view.OrderMoneyView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.MoneyStatistic;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class OrderMonenyPresenterImpl extends MvpBasePresenter<OrderMoneyView> implements OrderMonenyPresenter {

    @Override
    public void getMoneyCountData(int qType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("qType", qType);
        // Requires an OrderMonenyFragment as the current view; its lifecycle binding ends the
        // request when the fragment's lifecycle ends, and a different view type throws on the
        // cast.
        DashBoardService.getMoneyCount(params).compose(((OrderMonenyFragment) getView()).bindToLifecycle()).subscribe((new DefaultLoyoSubscriber<MoneyStatistic>() {
            @Override
            public void onNext(MoneyStatistic moneyStatistic) {
                if (getView() != null) {
                    getView().moneyConSuccessEmbl(moneyStatistic);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is printed to the stack trace before the view is told, and the base
                // subscriber's onError is not called here.
                e.printStackTrace();
                if (getView() != null) {
                    getView().moneyConErrorEmbl();
                }
            }
        }));

    }
}
