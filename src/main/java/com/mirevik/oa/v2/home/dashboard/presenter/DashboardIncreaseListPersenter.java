/*
 * Declares the presenter for DashboardIncreaseListView, whose single call loadDate starts a load
 * with the given request parameters.
 */
package com.mirevik.oa.v2.home.dashboard.presenter;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.home.dashboard.view.DashboardIncreaseListView;

import java.util.Map;

public interface DashboardIncreaseListPersenter extends MvpPresenter<DashboardIncreaseListView> {
    void loadDate(Map<String, Object> params);
}
