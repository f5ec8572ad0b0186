package com.mirevik.oa.v2.activityui.followup.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.beans.BaseBeanT;

/**
 * Contract that FollowUpDetailPresenterImpl reports to: getListDataErrorEmbl receives a failed
 * load's throwable, getDataSuccesseEmbl the whole BaseBeanT detail response.
 */
public interface FollowUpDetailView extends BaseFollowUpView{

    LoadingLayout getLoadingLayout();

    void getListDataErrorEmbl(Throwable throwable);

    void getDataSuccesseEmbl(BaseBeanT<FollowUpListModel> followUpListModelBaseBeanT);
}
