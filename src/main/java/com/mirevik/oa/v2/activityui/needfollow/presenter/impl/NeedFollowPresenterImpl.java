package com.mirevik.oa.v2.activityui.needfollow.presenter.impl;

import com.mirevik.oa.v2.activityui.needfollow.api.NeedFollowService;
import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.activityui.needfollow.view.NeedFollowView;
import com.mirevik.oa.v2.base.mvp.MvpBasePresenter;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.Map;

/**
 * 待跟进客户：按 qType（1 今天，2 明天，3 下一周）分页查询
 */
public class NeedFollowPresenterImpl extends MvpBasePresenter<NeedFollowView> {

    public void loadDate(Map<String, Object> params) {
        // Not bound to a lifecycle, so getView() is checked on every answer instead.
        NeedFollowService.requestComment(params).subscribe(new DefaultLoyoSubscriber<BaseBeanT<PaginationX<NeedFollowModel>>>() {
            @Override
            public void onNext(BaseBeanT<PaginationX<NeedFollowModel>> response) {
                // A detached view drops the result.
                if (getView() == null) {
                    return;
                }
                // A non-zero errcode and missing data both count as a failed load.
                if (response.errcode != 0 || response.data == null) {
                    getView().loadError();
                    return;
                }
                getView().loadSuccess(response.data);
            }

            @Override
            public void onError(Throwable e) {
                // Default error handling runs first, then the view is told.
                super.onError(e);
                if (getView() != null) {
                    getView().loadError();
                }
            }
        });
    }
}
