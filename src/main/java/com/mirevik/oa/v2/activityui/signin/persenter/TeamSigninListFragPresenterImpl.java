/*
 * Loads the team's sign-in list and handles deleting and posting comments, sending each result to
 * the SigninListView. It implements FollowUpFragPresenter, whose getListData takes only the
 * request map, not TeamSigninListFragPresenter. The comment methods work the same way as in the
 * other sign-in presenters. Each teamSignIn page goes to the view unchanged.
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

import java.util.HashMap;

public class TeamSigninListFragPresenterImpl implements FollowUpFragPresenter {
    private SigninListView crolView;

    public TeamSigninListFragPresenterImpl(SigninListView crolView) {
        this.crolView = crolView;
    }

    @Override
    public void deleteComment(final NestListView list, final int position, final String id) {
        FollowUpService.deleteComment(id).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                // The view gets back the list and position from the call, so it can find the row
                // whose comment was deleted.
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
        // The caller's map is sent to teamSignIn unchanged, so paging keys must already be in it.
        SignInService.teamSignIn(map).subscribe(new DefaultLoyoSubscriber<XPagination<SigninNewListModel>>(crolView.getLoadingView()) {

            @Override
            public void onNext(XPagination<SigninNewListModel> t) {
                crolView.getListDataSuccesseEmbl(t);
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's own error handling runs before the view's error callback.
                super.onError(e);
                crolView.getListDataErrorEmbl(e);
            }
        });
    }
}
