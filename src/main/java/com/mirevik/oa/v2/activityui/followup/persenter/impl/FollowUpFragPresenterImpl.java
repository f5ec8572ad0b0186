package com.mirevik.oa.v2.activityui.followup.persenter.impl;

import android.content.Context;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.CustomerFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

/**
 * 跟进动态各频道（快速记录、商务电话、智能办公电话、回拨、SIP、智能话机、通讯助手）的列表、评论与删除评论
 */
public class FollowUpFragPresenterImpl implements FollowUpFragPresenter {

    private CustomerFollowUpView crolView;
    private Context mContext;

    /**
     * The view must be an RxFragment, because getListData casts it to bind the request to its
     * lifecycle.
     */
    public FollowUpFragPresenterImpl(CustomerFollowUpView crolView, Context mContext) {
        this.crolView = crolView;
        this.mContext = mContext;
    }

    @Override
    public void getListData(HashMap<String, Object> map) {
        // The cast throws ClassCastException if the view is not an RxFragment. Binding stops
        // delivery once the fragment's lifecycle ends.
        FollowUpService.getFollowUpList(map)
                .compose(((RxFragment) crolView).<XPagination<CustomerFollowUpmodel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<XPagination<CustomerFollowUpmodel>>() {
                    @Override
                    public void onNext(XPagination<CustomerFollowUpmodel> pagination) {
                        if (crolView != null) {
                            crolView.getListDataSuccesseEmbl(pagination);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view shows the failure (loading layout or toast, by what is listed).
                        if (crolView != null) {
                            crolView.getListDataErrorEmbl(e);
                        }
                    }
                });
    }

    @Override
    public void deleteComment(final NestListView listView, final int position, String id) {
        // This request is not bound to a lifecycle, so the null check on the view is its only
        // guard. On success the view gets the list and position back to refresh.
        FollowUpService.deleteComment(id).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                if (crolView != null) {
                    crolView.rushListData(listView, position);
                }
            }
        });
    }

    @Override
    public void requestComment(HashMap<String, Object> map) {
        FollowUpService.requestComment(map).subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
            @Override
            public void onNext(BaseBeanT<CommentModel> response) {
                // A response without data shows nothing. Failures are left to the default
                // subscriber.
                if (crolView != null && response.data != null) {
                    crolView.commentSuccessEmbl(response.data);
                }
            }
        });
    }
}
