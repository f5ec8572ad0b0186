/*
 * Presenter for the follow-up detail screen: each method sends one request through
 * FollowUpService, subscribes with a DefaultLoyoSubscriber, and passes the result back to the
 * FollowUpDetailView given at construction. Every callback checks that view for null before using
 * it. Only getListData ties its subscription to a lifecycle, which it does by casting the view to
 * FollowupDetailFragment.
 */
package com.mirevik.oa.v2.activityui.followup.persenter.impl;

import android.content.Context;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.activityui.followup.FollowupDetailFragment;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowUpDetailView;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

public class FollowUpDetailPresenterImpl implements FollowUpFragPresenter{
    private FollowUpDetailView crolView;
    private Context mContext;

    public FollowUpDetailPresenterImpl(FollowUpDetailView crolView, Context mContext) {
        this.crolView = crolView;
        this.mContext = mContext;
    }

    @Override
    public void deleteComment(final NestListView list, final int post, final String commentId) {
        // On success the view is told to refresh the list at position post; onError is not
        // overridden, so failures get only the subscriber's default handling.
        FollowUpService.deleteComment(commentId).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                if (crolView != null) {
                    crolView.rushListData(list, post);
                }
            }
        });
    }
    @Override
    public void requestComment(HashMap<String, Object> map) {
        FollowUpService.requestComment(map).subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
            @Override
            public void onNext(BaseBeanT<CommentModel> baseBeanT) {
                if (crolView != null) {
                    // Only the data payload of the response wrapper is handed to the view.
                    crolView.commentSuccessEmbl(baseBeanT.data);
                }
            }
        });
    }

    @Override
    public void getListData(HashMap<String, Object> map) {
        // The cast throws ClassCastException if the view is any other FollowUpDetailView
        // implementation, so this presenter must be built with that fragment.
        FollowupDetailFragment fragment =(FollowupDetailFragment) crolView;
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so results arriving
        // after the fragment is gone are not delivered to it.
        FollowUpService.getFollowUpDetails(map).compose(fragment.bindToLifecycle()).subscribe(new DefaultLoyoSubscriber<BaseBeanT<FollowUpListModel>>() {
            @Override
            public void onError(Throwable throwable) {
                // The base handling runs first, then the view gets the same throwable.
                super.onError(throwable);
                if (crolView != null) {
                    crolView.getListDataErrorEmbl(throwable);
                }
            }

            @Override
            public void onNext(BaseBeanT<FollowUpListModel> followUpListModelBaseBeanT) {
                if (crolView != null) {
                    // Unlike requestComment, the whole BaseBeanT wrapper is passed on.
                    crolView.getDataSuccesseEmbl(followUpListModelBaseBeanT);
                }
            }
        });
    }

}
