/*
 * Shows sign-in records in a paginated list with voice comments, built on the follow-up fragment
 * base. onCreateView inflates the layout once, wires the presenter, loading layout, recycler view
 * and comment recorder, then starts the first page. Each load goes through getData, which fills
 * the shared params and asks the presenter. The presenter reports back through
 * getListDataSuccesseEmbl, which merges the page into mPagination and rebinds. commentEmbl stores
 * the row index in commentPosition, and commentSuccessEmbl later adds the new comment to that row.
 */
package com.mirevik.oa.v2.activityui.signin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.AudioPlayCallBack;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.event.SigninRushEvent;
import com.mirevik.oa.v2.activityui.signin.persenter.SigninDetailFragPresenterImpl;
import com.mirevik.oa.v2.activityui.signin.viewcontrol.SigninListView;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.tool.AnimationUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新版签到详情列表
 */
public class SigninDetailFragment extends BaseFollowUpFragment<SigninNewListModel> implements SigninListView, AudioPlayCallBack {

    /**
     * Shared by every request: split is set once; id and the page keys are put on each load.
     */
    HashMap<String, Object> params = new HashMap<>();

    private View mView;

    /**
     * This comes from the hosting activity's intent extra "id" and is put into params before every
     * list request.
     */
    private String id;

    /**
     * Passes null or zero for every base argument.
     */
    public SigninDetailFragment() {
        super(null, 0, null, null);
    }

    public SigninDetailFragment(Customer customer, int position, final CustomerChildFragment.OnTotalCountChangeListener listener, String uuid) {
        super(customer, position, listener, uuid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read in onCreate, before onCreateView starts the first load, so that load
        // already has the id.
        id = getActivity().getIntent().getStringExtra("id");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached. If the fragment's view is created again, the same layout
        // comes back and nothing is reloaded or rewired.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_newsignin_detail, null);
            // This must be in params before initPageData so the first request carries it.
            params.put("split", true);
            initView(mView);
            initPageData();
        }
        return mView;
    }

    @Override
    public void initView(View view) {
        // mPresenter must exist before any load, because getData calls it directly.
        fragment = this;
        mPresenter = new SigninDetailFragPresenterImpl(this);
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload from the loading layout requests the first page again, using the same
                // shared params.
                initPageData();
            }
        });
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        // Pull-to-refresh and load-more are both off. New data arrives only through the initial
        // load, a reload, or a SigninRushEvent.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(ll_loading);

        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        mCommentRecordView.setRecordCompleteGone(false);
    }

    @Override
    protected void initAdapter() {
        // The adapter and layout manager are attached only once, over followUpList. Later calls
        // only ask the adapter to redraw that same list.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData() {
        // The presenter takes "id" out of params, so each request puts it back (a reload sends it too).
        params.put("id", id);
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        mPresenter.getListData(params);
    }

    @Override
    public void commentEmbl(FollowUp followUp) {
        // The index found by equals stays in commentPosition until the presenter reports success.
        // commentSuccessEmbl then uses it to pick the row.
        commentPosition = followUpList.indexOf(followUp);
        mCommentRecordView.commentSuccess();
        mCommentRecordView.setVisibility(View.VISIBLE);
        // Before the comment recorder is shown, any recording or playback is stopped, and the
        // animation on MainApp.lastView is halted.
        stopRecords();
        if (MainApp.lastView != null)
            AnimationUtil.stopF2FAnim(MainApp.lastView);
    }

    @Override
    public void commentSuccessEmbl(CommentModel commentModel) {
        // Adds the comment to the row chosen in commentEmbl, then redraws the whole list.
        followUpList.get(commentPosition).getComments().add(commentModel);
        mAdapter.notifyDataSetChanged();
        mCommentRecordView.commentSuccess();
    }

    @Override
    public void getListDataSuccesseEmbl(XPagination<SigninNewListModel> pagination) {
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pagination);
        // totalCount mirrors the pagination total after each merged page.
        totalCount = mPagination.totalRecords;
        bindData();
        // The status is reset to 0 after every page. It is switched to 1 only when the pagination
        // holds no records.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty()) {
            ll_loading.setStatus(1);
        }
    }

    @Override
    public void loadFilterOptions() {

    }

    @Override
    public LoadingLayout getLoadingView() {
        return ll_loading;
    }

    /**
     * 新的数据刷新
     */
    @Subscribe
    public void onSigninNewRushEvent(SigninRushEvent event) {
        LogUtil.d("onFollowUpRushEvent");
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        final SigninNewListModel  model = event.data;
        // A full reload from the first page happens in three cases: the list is empty, the event
        // has no model, or the model's customerId is empty. setFirstPage resets paging before
        // getData builds the request.
        if (mPagination.totalRecords == 0 || model == null|| TextUtils.isEmpty(model.customerId)) {
            mPagination.setFirstPage();
            stopRecords();
            getData();
            return;
        }
        // Otherwise the record is prepended locally, with no request. For example, totalRecords 5
        // becomes 6, the model goes to index 0, and totalCount follows.
        mPagination.totalRecords = mPagination.totalRecords + 1;
        mPagination.records.add(0,model);
        totalCount = mPagination.totalRecords;
        bindData();
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

}
