/*
 * Loads returned-payment statistics for a day or month period and reports them to the attached
 * ReturnedMoneyView.
 */
package com.mirevik.oa.v2.activityui.home.presenter.impl;

import com.mirevik.oa.v2.activityui.home.fragment.ReturnedMoneyFragment;
import com.mirevik.oa.v2.activityui.home.presenter.ReturnedMoneyPresenter;
import com.mirevik.oa.v2.activityui.home.view.ReturnedMoneyView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.HomePaymentModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class ReturnedMoneyPresenterImpl extends MvpBasePresenter<ReturnedMoneyView> implements ReturnedMoneyPresenter {


    @Override
    public void getPayment(int qType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("qType", qType);
        // The attached view must be a ReturnedMoneyFragment, since the cast feeds its lifecycle
        // binding to the request.
        DashBoardService.getDashBoardHomePayment(params).compose(((ReturnedMoneyFragment) getView()).bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<HomePaymentModel>(
                1) {
            @Override
            public void onNext(HomePaymentModel homePaymentModel) {
                // Skipped when the view has detached while the request was in flight.
                if (getView() != null) {
                    getView().paymentConSuccessEmbl(homePaymentModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other home presenters, the base subscriber's error handling runs
                // first, and only then is the view notified, if one is still attached.
                super.onError(e);
                if (getView() != null) {
                    getView().paymentConErrorEmbl();
                }
            }
        });

    }
}
