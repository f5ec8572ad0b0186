package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowUpAdapter;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.fragment.BaseFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.persenter.FollowUpFragPresenter;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.customview.CommentRecordView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情中可评论、播放录音的记录 tab（跟进、拜访）：本客户的记录分页列表，底部按钮新建一条。
 */
public abstract class CustomerFollowListFragment<T extends FollowUp> extends BaseFollowUpFragment<T> {

    public CustomerFollowListFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    /** 底部按钮的文字 */
    protected abstract String addText();

    /** 底部按钮：新建一条 */
    protected abstract void onAdd();

    /** 客户计数里本 tab 的记录数 */
    protected abstract int countOf(Customer customer);

    /** 本客户记录的一页 */
    protected abstract Observable<XPagination<T>> request(HashMap<String, Object> params);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation. initView runs once, and later calls only look up the
        // recycler view again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_customer_followup_tab, container, false);
            initView(mView);
        } else {
            mRecyclerView = (LoyoRecyclerView) mView.findViewById(R.id.lv_list);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested each time the view is created.
        initPageData();
    }

    @Override
    public void initView(View view) {
        isCustomer = true;
        mPresenter = new ListPresenter();
        ll_loading = (LoadingLayout) view.findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(v -> initPageData());
        layout_bottom_voice = (LinearLayout) view.findViewById(R.id.layout_bottom_voice);
        mRecyclerView = (LoyoRecyclerView) view.findViewById(R.id.lv_list);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        // ll_loading acts as the list's empty view.
        mRecyclerView.setEmptyView(ll_loading);
        mCommentRecordView = (CommentRecordView) view.findViewById(R.id.commentRecordView);
        mCommentRecordView.setRecordUUID(uuid);
        mCommentRecordView.setOnCommentCallBackListener(this);
        layout_add = (ViewGroup) view.findViewById(R.id.layout_add);
        ((TextView) view.findViewById(R.id.tv_add)).setText(addText());
        layout_add.setOnClickListener(v -> {
            // A fast second tap is ignored, so onAdd never opens twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            onAdd();
        });
        showAdd();
    }

    private void showAdd() {
        // canAdd needs neither state 2 nor customerType 3, plus permission "0229". The comment
        // flow reads it later to restore the button.
        canAdd = customer != null && customer.state != 2 && customer.customerType != 3
                && PermissionManager.getInstance().hasPermission("0229");
        // layout_add is null until initView has run.
        if (layout_add != null) {
            layout_add.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCustomer(Customer customer) {
        this.customer = customer;
        // This runs from the base constructor too. countOf must rely only on its argument.
        totalCount = countOf(customer);
    }

    @Override
    public void reloadWithCustomer(Customer customer) {
        setCustomer(customer);
        notifyTotalCountChange();
        showAdd();
    }

    @Override
    protected void initAdapter() {
        // The adapter is created once over followUpList. Later calls only redraw it.
        if (mAdapter == null) {
            mAdapter = new FollowUpAdapter(false, (BaseActivity) getActivity(), this, this, followUpList);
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
        HashMap<String, Object> params = new HashMap<>();
        // Every page is filtered by this customer's id and keeps the current sort field and order.
        params.put("customerId", customer.getId());
        params.put("field", field);
        params.put("orderBy", orderBy);
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        mPresenter.getListData(params);
    }

    public void getListDataSuccesseEmbl(XPagination<T> data) {
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(data);
        // The server total replaces the count taken from the customer counter.
        totalCount = mPagination.totalRecords;
        notifyTotalCountChange();
        bindData();
        ll_loading.setStatus(mPagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
    }

    @Override
    public void commentEmbl(FollowUp item) {
        commentPosition = followUpList.indexOf(item);
        mCommentRecordView.setVisibility(View.VISIBLE);
        // The add button hides while the comment box is open. commentSuccessEmbl shows it again
        // only when canAdd.
        layout_add.setVisibility(View.GONE);
        stopRecords();
        if (MainApp.lastView != null) {
            AnimationUtil.stopF2FAnim(MainApp.lastView);
        }
    }

    @Override
    public void commentSuccessEmbl(CommentModel comment) {
        super.commentSuccessEmbl(comment);
        if (canAdd) {
            layout_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新建的记录属于本客户时插到最前；列表还是空的就重新取
     */
    protected void onRecordCreated(T record) {
        // Records for another customer are ignored, as is anything that arrives before the view
        // exists.
        if (mRecyclerView == null || record == null || !TextUtils.equals(record.getCustomerId(), customer.getId())) {
            return;
        }
        mCommentRecordView.setVisibility(View.GONE);
        // With an empty list, the first page is reloaded from the server instead of inserting into
        // it.
        if (mPagination.isEmpty()) {
            stopRecords();
            initPageData();
        } else {
            // The new record goes first and the total grows by one, e.g. 5 becomes 6. The tab
            // title follows.
            mPagination.totalRecords++;
            mPagination.records.add(0, record);
            totalCount = mPagination.totalRecords;
            notifyTotalCountChange();
            bindData();
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
        // Every new record can change the drop reminder, so the host refetches it.
        notifyDropRemindRefresh();
    }

    /**
     * 列表与评论的请求
     */
    private class ListPresenter implements FollowUpFragPresenter {

        @Override
        public void getListData(HashMap<String, Object> params) {
            request(params)
                    .compose(CustomerFollowListFragment.this.<XPagination<T>>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<XPagination<T>>() {
                        @Override
                        public void onNext(XPagination<T> data) {
                            getListDataSuccesseEmbl(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getListDataErrorEmbl(e);
                        }
                    });
        }

        @Override
        public void deleteComment(final NestListView listView, final int position, String id) {
            FollowUpService.deleteComment(id).subscribe(new DefaultLoyoSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    // On success, the comment list at that position is refreshed.
                    rushListData(listView, position);
                }
            });
        }

        @Override
        public void requestComment(HashMap<String, Object> map) {
            FollowUpService.requestComment(map).subscribe(new DefaultLoyoSubscriber<BaseBeanT<CommentModel>>() {
                @Override
                public void onNext(BaseBeanT<CommentModel> comment) {
                    commentSuccessEmbl(comment.data);
                }
            });
        }
    }
}
