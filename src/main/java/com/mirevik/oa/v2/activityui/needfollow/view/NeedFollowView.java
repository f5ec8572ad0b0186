package com.mirevik.oa.v2.activityui.needfollow.view;

import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.beans.PaginationX;

/**
 * 待跟进客户列表界面
 */
public interface NeedFollowView extends MvpView {

    void loadSuccess(PaginationX<NeedFollowModel> data);

    /**
     * Called both for an error answer and for a network failure.
     */
    void loadError();
}
