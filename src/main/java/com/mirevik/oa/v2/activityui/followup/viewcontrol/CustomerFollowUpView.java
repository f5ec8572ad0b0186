/*
 * Adds to the shared follow-up callbacks a LoadingLayout accessor plus error and success callbacks
 * for a paged load whose success delivers an XPagination of CustomerFollowUpmodel.
 */
package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;

public interface CustomerFollowUpView extends BaseFollowUpView{

    LoadingLayout getLoadingLayout();

    void getListDataErrorEmbl(Throwable throwable);

    void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> paginationX);
}
