/*
 * Presenter for a clue's follow-up list that calls the follow-up and clue services and reports
 * each result to the ClueFollowUpView. Deleting a comment asks the view to refresh the affected
 * row. Posting a comment hands the returned comment to the view. Loading a page delivers either
 * the pagination result or the error. The page load is bound to the view's fragment lifecycle, so
 * the view must be an RxFragment.
 */
package com.mirevik.oa.v2.activityui.clue.presenter.impl;

import android.content.Context;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.clue.api.ClueService;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.ClueFollowUpView;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;

public class ClueFollowUpListPresenterImpl implements FollowUpFragPresenter {

	private ClueFollowUpView crolView;
	private Context mContext;
	public ClueFollowUpListPresenterImpl(ClueFollowUpView clueFollowUpView , Context mContext) {
		this.crolView = clueFollowUpView;
		this.mContext = mContext;
	}

	@Override
	public void deleteComment(final NestListView list, final int position, String saleId) {
		// The list and position are captured from the arguments and handed back on success, so the
		// view can update that entry.
		FollowUpService.deleteComment(saleId)
			.subscribe(new DefaultLoyoSubscriber<Object>(){
			@Override
			public void onNext(Object o) {
				if(crolView != null){
					crolView.rushListData(list, position);
				}
			}
		});

	}

	@Override
	public void requestComment(HashMap<String, Object> hashMap) {
		FollowUpService.requestComment(hashMap)
				.subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
					@Override
					public void onNext(BaseBeanT<CommentModel> commentModelT) {
						crolView.commentSuccessEmbl(commentModelT.data);
					}
				});
	}

	@Override
	public void getListData(HashMap<String, Object> hashMap) {
		// The saleId key is removed from the map and passed separately, so only the remaining
		// entries go as the other parameters. The caller's map loses that key, and a missing key
		// passes null. Casting the view to RxFragment throws ClassCastException for any other view
		// type.
		ClueService.followUp((String) hashMap.remove("saleId"), hashMap)
			.compose(((RxFragment) crolView).<XPagination<CustomerFollowUpmodel>>bindToLifecycle())
			.subscribe(new DefaultLoyoSubscriber<XPagination<CustomerFollowUpmodel>>() {
			@Override
			public void onNext(XPagination<CustomerFollowUpmodel> customerModel) {

				// A null page or a null view is ignored, so nothing is shown.
				if(customerModel != null && crolView != null){
					crolView.getListDataSuccesseEmbl(customerModel);
				}
			}

			@Override
			public void onError(Throwable e) {
				// The default error handling runs first, then the view receives the throwable.
				super.onError(e);
				if(crolView != null){
					crolView.getListDataErrorEmbl(e);
				}
			}
		});

	}
}
