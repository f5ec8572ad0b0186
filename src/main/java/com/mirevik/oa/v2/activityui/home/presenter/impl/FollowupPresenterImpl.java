/*
 * Fetches follow-up statistics for the home screen and passes them to the attached FollowupView,
 * or tells it the request failed.
 */
package com.mirevik.oa.v2.activityui.home.presenter.impl;

import com.mirevik.oa.v2.activityui.home.fragment.FollowupFragment;
import com.mirevik.oa.v2.activityui.home.presenter.FollowupPresenter;
import com.mirevik.oa.v2.activityui.home.view.FollowupView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.home.dashboard.api.DashBoardService;
import com.mirevik.oa.v2.home.dashboard.model.FollowupStatistic;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class FollowupPresenterImpl extends MvpBasePresenter<FollowupView> implements FollowupPresenter {

    @Override
    public void getFollowUpData(int qType) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("qType", qType);
        // getView() must be a FollowupFragment at call time, otherwise the cast fails; composing
        // with its lifecycle binding lets the stream end with the fragment.
        DashBoardService.getFupCusClue(params).compose(((FollowupFragment) getView()).bindToLifecycle()).subscribe((new DefaultLoyoSubscriber<FollowupStatistic>() {
            @Override
            public void onNext(FollowupStatistic followupStatistic) {
                // The view can detach before the response arrives, so the callback is skipped when
                // it is gone.
                if (getView() != null) {
                    getView().followUpSuccessEmbl(followupStatistic);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().followUpErrorEmbl();
                }
            }
        }));


    }
}
