/*
 * Follow-up list view contract: besides the shared callbacks and a LoadingLayout accessor it has
 * two getListDataSuccesseEmbl overloads, one taking a bare PaginationX of FollowUpModel and one
 * its BaseBeanT wrapper, plus getListDataSuccesse for CustomerFollowUpmodel pages and
 * getDataSuccesseEmbl for a detail response.
 */
package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.customer.model.FollowUpModel;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.PaginationX;

public interface FollowUpListView extends BaseFollowUpView {

    LoadingLayout getLoadingLayout();

    void getListDataErrorEmbl(Throwable throwable);

    void getListDataSuccesseEmbl(PaginationX<FollowUpModel> pagination);

    void getListDataSuccesseEmbl(BaseBeanT<PaginationX<FollowUpModel>> basePageT);

    void getListDataSuccesse(PaginationX<CustomerFollowUpmodel> pagination);

    void getDataSuccesseEmbl(BaseBeanT<FollowUpListModel> followUpListModelBaseBeanT);

}
