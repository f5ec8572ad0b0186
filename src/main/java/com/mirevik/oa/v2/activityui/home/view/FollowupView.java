/*
 * Callbacks through which a follow-up presenter reports a loaded FollowupStatistic or a failed
 * request.
 */
package com.mirevik.oa.v2.activityui.home.view;

import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.home.dashboard.model.FollowupStatistic;

public interface FollowupView extends MvpView {

    void followUpErrorEmbl();

    void followUpSuccessEmbl(FollowupStatistic followupStatistic);

}
