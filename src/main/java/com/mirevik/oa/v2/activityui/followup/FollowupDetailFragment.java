/*
 * Shows a single follow-up record as a one-item list, with commenting by text or voice record. The
 * record id is read from the hosting activity, and the request is made through the presenter. The
 * presenter calls back into getDataSuccesseEmbl, which wraps the result in a one-record pagination
 * before binding. Two bus events trigger a reload and a reminder-refresh notice.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.MsgAudiomMenu;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.event.MessageFollowUpAdditionalSuccessEvent;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.followup.persenter.impl.FollowUpDetailPresenterImpl;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.FollowUpDetailView;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class FollowupDetailFragment extends BaseFollowUpFragment<FollowUpListModel> implements FollowUpDetailView, MsgAudiomMenu.MsgAudioMenuCallBack, AudioPlayCallBack {
    private String id;

    /**
     * Passes the customer, count, total-count listener and record uuid to the base follow-up
     * fragment.
     */
    public FollowupDetailFragment(Customer mCustomer, Integer count, CustomerChildFragment.OnTotalCountChangeListener listener, String uuid) {
        super(mCustomer, count, listener, uuid);
    }

    public FollowupDetailFragment() {
        super(null, 0, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across calls, so a recreated view reuses the inflated layout and initView
        // runs only once.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_followups_detail, container, false);
            initView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads data each time the view is created, even when the view is reused.
        initPageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mRecyclerView) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    @Override
    public void initView(View mView) {

        fragment = this;
        ll_loading = (LoadingLayout) mView.findViewById(R.id.ll_loading);
        ll_loading.setStatus(LoadingLayout.Loading);
        // The reload action repeats the same load as the first open.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initPageData();
            }
        });
        mPresenter = new FollowUpDetailPresenterImpl(this, getActivity());
        layout_bottom_voice = (LinearLayout) mView.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        // Pull refresh and load-more are both off because only one record is shown.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);

        // The loading layout also serves as the list's empty view.
        mRecyclerView.setEmptyView(ll_loading);

        mCommentRecordView = (CommentRecordView) mView.findViewById(R.id.commentRecordView);
        // The uuid given to the constructor tags voice records made in the comment box.
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        mCommentRecordView.setRecordCompleteGone(false);
    }

    @Override
    protected void initAdapter() {
        if (mAdapter == null) {
            // Before the adapter is first created, every item is marked showDetailKind. Later
            // loads only notify the existing adapter.
            for (FollowUp followUp : followUpList) {
                followUp.showDetailKind = true;
            }
            mAdapter = new FollowUpAdapter(false , (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFilterOptions() {
    }

    @Override
    public void getData() {
        // The host must be FollowUpDetailsActivity, otherwise this cast throws.
        id = ((FollowUpDetailsActivity)getActivity()).id;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends the record id together with split set to true.
        params.put("split", true);
        LogUtil.d("发送数据:" + MainApp.gson.toJson(params));
        mPresenter.getListData(params);
    }

    @Subscribe
    public void onFollowUpRushEvent(FollowUpRushEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        // Events that arrive before the view exists are ignored.
        if (mView == null) return;
        onRefresh();
        notifyDropRemindRefresh();
    }
    @Subscribe
    public void onRushEvent(MessageFollowUpAdditionalSuccessEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        if (mView == null) return;
        onRefresh();
        notifyDropRemindRefresh();
    }
    @Override
    public void sendMsg(EditText msgEdit) {
        // Input that is only whitespace is rejected. Otherwise the untrimmed text is sent.
        if (TextUtils.isEmpty(msgEdit.getText().toString()
                .trim())) {
            Toast("请输入评论内容!");
            return;
        } else {
            requestComment(msgEdit
                    .getText().toString());
        }
    }

    @Override
    public void sebdRecordInfo(Record redord) {
        requestComment(redord);
    }


    @Override
    public void commentEmbl(FollowUp followUp) {
        // Remembers which item is being commented on. Any playing audio is stopped and its
        // animation halted before the comment box opens.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.commentSuccess();
        mCommentRecordView.setVisibility(View.VISIBLE);

        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }


    @Override
    public void commentSuccessEmbl(CommentModel mCommentModel) {
        // The new comment is appended to the first item, which is the single record on this
        // screen.
        followUpList.get(0).getComments().add(mCommentModel);
        mAdapter.notifyDataSetChanged();
        mCommentRecordView.commentSuccess();
    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    @Override
    public void getDataSuccesseEmbl(BaseBeanT<FollowUpListModel> response) {
        mRecyclerView.refreshComplete();

        // 填充页面
        XPagination pagination = new XPagination<>();
        // A synthetic page of one record is built, so the base pagination flow can be reused for a
        // single response.
        pagination.totalRecords = 1;
        pagination.pageIndex = 1;
        pagination.pageSize = 1;
        pagination.records.add(response.data);
        mPagination.loadRecords(pagination);
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(LoadingLayout.Success);
        // Success is set first, then replaced by Empty when the response carried no record.
        if(response.data ==null) {
            ll_loading.setStatus(LoadingLayout.Empty);
        }
    }


    public void getIntentData() {
        id = getActivity().getIntent().getStringExtra("id");
    }
}
