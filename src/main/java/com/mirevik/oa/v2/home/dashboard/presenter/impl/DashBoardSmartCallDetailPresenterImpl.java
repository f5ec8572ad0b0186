/*
 * Loads one page of dashboard statistic records for a given DashboardType and routes the result to
 * the view's first-page, next-page or refresh callbacks. The page number read from the parameters
 * decides between a first load and a load-more. The isRefresh flag only changes how a failure is
 * reported. Each subscription is handed to addSubscriptions as soon as it starts.
 */
package com.mirevik.oa.v2.home.dashboard.presenter.impl;

import com.mirevik.oa.v2.base.mvp2.BasePresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.contract.DashboardSmartCallDetailContract;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DashBoardSmartCallDetailPresenterImpl extends BasePresenter<DashboardSmartCallDetailContract.View> implements DashboardSmartCallDetailContract.Presenter {
    @Override
    public void loadData(Map<String, Object> params, DashboardType type, boolean isRefresh) {
        // The map must hold an Integer under pageIndex; if the key is missing this is null, and
        // the comparisons below throw on unboxing.
        final Integer pageIndex = (Integer) params.get("pageIndex");
        // A copy: Retrofit reads the map on an io thread while the screen goes on changing its own
        // (initData adds pageSize right after initView's first load), which could fail the load.
        DashBoardService.getDashBoardListData(new HashMap<>(params), type)
                .subscribe(new DefaultLoyoSubscriber<PaginationX<StatisticRecord>>() {
                    @Override
                    public void onNext(PaginationX<StatisticRecord> recordPaginationX) {
                        // Page 1 replaces the list, and any other page, such as 2, is delivered as
                        // more rows.
                        if (pageIndex == 1)
                            getView().loadSuccess(recordPaginationX);
                        else
                            getView().loadMoreSuccess(recordPaginationX);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // A failed refresh is reported only through refreshFail, whatever the
                        // page, so the first-page and load-more failure paths are skipped.
                        if(isRefresh)
                        {
                            getView().refreshFail(e);
                            return;
                        }
                        if (pageIndex == 1)
                            getView().loadFail(e);
                        else
                            getView().loadMoreFail(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscriptions(d);
                    }
                });
    }
}
