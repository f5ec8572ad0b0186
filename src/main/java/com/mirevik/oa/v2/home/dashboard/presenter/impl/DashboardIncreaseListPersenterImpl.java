/*
 * Requests the per-person list data for the dashboard and hands the page to the view, or signals
 * an error. The stream is bound to the view's activity lifecycle. Each callback checks that a view
 * is still attached before using it.
 */
package com.mirevik.oa.v2.home.dashboard.presenter.impl;

import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;
import com.mirevik.oa.v2.home.dashboard.presenter.DashboardIncreaseListPersenter;
import com.mirevik.oa.v2.home.dashboard.view.DashboardIncreaseListView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

public class DashboardIncreaseListPersenterImpl extends MvpBasePresenter<DashboardIncreaseListView> implements DashboardIncreaseListPersenter {

    @Override
    public void loadDate(Map<String, Object> params) {
        // The view must be an RxAppCompatActivity, or this cast throws before the request starts.
        RxAppCompatActivity activity = (RxAppCompatActivity) getView();
        DashBoardService.getDashBoardPersonSaleListData(params)
                .compose(activity.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<PersonNewCustomerRecord>>() {
                    @Override
                    public void onNext(PaginationX<PersonNewCustomerRecord> paginationX) {
                        DashboardIncreaseListView view=getView();
                        // The view can be detached by the time the response arrives, in which case
                        // the result is dropped.
                        if(view==null)
                            return;
                        view.loadSuccess(paginationX);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, even when no view
                        // remains to show the failure.
                        super.onError(e);
                        DashboardIncreaseListView view=getView();
                        if(view==null)
                            return;
                        view.loadError();
                    }

                });
    }
}
