/*
 * Loads the details of one sign-in record and handles deleting and posting comments on it, sending
 * each server result to the SigninListView given at construction. getListData takes the record id
 * out of the request map and sends the rest with it. The single record returned is wrapped as a
 * one-item page, so the view gets it through the same success callback it uses for paged lists.
 * The comment calls override only onNext, so the view hears nothing from them on failure.
 */
package com.mirevik.oa.v2.activityui.signin.persenter;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.signin.api.SignInService;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.viewcontrol.SigninListView;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

public class SigninDetailFragPresenterImpl implements FollowUpFragPresenter {
    private SigninListView crolView;

    public SigninDetailFragPresenterImpl(SigninListView crolView) {
        this.crolView = crolView;
    }

    @Override
    public void deleteComment(final NestListView list, final int position, final String id) {
        FollowUpService.deleteComment(id).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                crolView.rushListData(list, position);
            }
        });
    }

    @Override
    public void requestComment(HashMap<String, Object> map) {
        FollowUpService.requestComment(map).subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
            @Override
            public void onNext(BaseBeanT<CommentModel> baseBeanT) {
                crolView.commentSuccessEmbl(baseBeanT.data);
            }
        });
    }

    @Override
    public void getListData(HashMap<String, Object> map) {
        // remove() changes the caller's map, so "id" is gone after this call; a missing key gives
        // a null id, and a non-String value throws ClassCastException here.
        String id = (String) map.remove("id");
        SignInService.getSignInDetails(id, map).subscribe(new DefaultLoyoSubscriber<SigninNewListModel>(crolView.getLoadingView()) {
            @Override
            public void onNext(SigninNewListModel t) {
                // The page is fixed at index 1, size 1, total 1, holding just t, so list code that
                // reads XPagination can show the detail as a one-row list.
                XPagination<SigninNewListModel> xPagination = new XPagination<>();
                xPagination.pageIndex = 1;
                xPagination.pageSize = 1;
                xPagination.totalRecords = 1;
                xPagination.records = new ArrayList<>(1);
                xPagination.records.add(t);
                crolView.getListDataSuccesseEmbl(xPagination);
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the view is told.
                super.onError(e);
                crolView.getListDataErrorEmbl(e);
            }
        });
    }
}
