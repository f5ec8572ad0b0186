/*
 * Loads the user's own sign-in list page by page and handles deleting and posting comments,
 * passing each server result to the SigninListView. Each method starts one request through the
 * service layer and answers through a DefaultLoyoSubscriber. The page from selfSignIn goes to the
 * view unchanged. Only getListData reports failures to the view.
 */
package com.mirevik.oa.v2.activityui.signin.persenter;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.signin.api.SignInService;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.viewcontrol.SigninListView;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class SigninListFragPresenterImpl implements SigninListFragPresenter {
    private SigninListView crolView;

    public SigninListFragPresenterImpl(SigninListView crolView) {
        this.crolView = crolView;
    }

    @Override
    public void deleteComment(final NestListView list, final int position, final String id) {
        FollowUpService.deleteComment(id).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                // The list and position captured at call time are passed back, so the view knows
                // which row the deleted comment came from.
                crolView.rushListData(list, position);
            }
        });
    }

    @Override
    public void requestComment(HashMap<String, Object> map) {
        FollowUpService.requestComment(map).subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
            @Override
            public void onNext(BaseBeanT<CommentModel> baseBeanT) {
                // Only the data field of the response wrapper reaches the view.
                crolView.commentSuccessEmbl(baseBeanT.data);
            }
        });
    }

    @Override
    public void getListData(HashMap<String, Object> map, final int parseType) {
        //全部签到   我的签到
        SignInService.selfSignIn(map).subscribe(new DefaultLoyoSubscriber<XPagination<SigninNewListModel>>(crolView.getLoadingView()) {
            // super.onError is not called here, unlike the detail and team presenters, so only the
            // view's error callback runs.
            @Override
            public void onError(Throwable e) {
                crolView.getListDataErrorEmbl(e);
            }

            @Override
            public void onNext(XPagination<SigninNewListModel> signinNewListModelXPagination) {
                crolView.getListDataSuccesseEmbl(signinNewListModelXPagination);
            }
        });
    }

}
