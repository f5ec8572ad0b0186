/*
 * Fetches the list of stock statistics for a period and delivers it to the attached StockView.
 * Failures are split in two: an APIException carrying code 60001 forwards its message to the view,
 * while any other error uses the message-less callback.
 */
package com.mirevik.oa.v2.activityui.home.presenter.impl;

import com.mirevik.oa.v2.activityui.home.fragment.StockFragment;
import com.mirevik.oa.v2.activityui.home.presenter.StockPresenter;
import com.mirevik.oa.v2.activityui.home.view.StockView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.model.APIException;

import java.util.ArrayList;
import java.util.HashMap;

public class StockPresenterImpl extends MvpBasePresenter<StockView> implements StockPresenter {

    @Override
    public void getStockData(int qType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("qType", qType);
        // The current view must be a StockFragment; its lifecycle binding is composed onto the
        // request before subscribing.
        DashBoardService.getStock(params).compose(((StockFragment) getView()).bindToLifecycle()).subscribe((new DefaultLoyoSubscriber<ArrayList<StockStatistic>>() {
            @Override
            public void onNext(ArrayList<StockStatistic> stockStatistic) {
                if (getView() != null) {
                    getView().stockSuccessEmbl(stockStatistic);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Both branches still check for a detached view, so a late error after the
                // fragment is gone is dropped silently.
                if (e instanceof APIException && ((APIException) e).code == 60001) {
                    if (getView() != null) {
                        getView().stockErrorEmbl(e.getMessage());
                    }
                } else {
                    if (getView() != null) {
                        getView().stockErrorEmbl();
                    }
                }
            }
        }));
    }
}
