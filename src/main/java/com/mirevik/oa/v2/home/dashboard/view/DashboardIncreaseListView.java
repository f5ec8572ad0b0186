/*
 * Declares the two callbacks a per-person list screen receives: a loaded page of records or a load
 * error.
 */
package com.mirevik.oa.v2.home.dashboard.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;

public interface DashboardIncreaseListView extends MvpView {
    void loadError();
    void loadSuccess(PaginationX<PersonNewCustomerRecord> paginationX);
}
