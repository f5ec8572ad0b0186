/*
 * Extends the shared follow-up callbacks with a LoadingLayout accessor and error and success
 * callbacks for a paged load, success receiving an XPagination of CustomerFollowUpmodel.
 */
package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;

public interface ClueFollowUpView extends BaseFollowUpView{

    LoadingLayout getLoadingLayout();

    void getListDataErrorEmbl(Throwable throwable);

    void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> paginationX);
}
