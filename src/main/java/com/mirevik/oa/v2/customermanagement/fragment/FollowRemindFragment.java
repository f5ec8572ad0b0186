/*
 * Shows a customer's follow-up reminders in a paged, pull-to-refresh list and lets the user add
 * one when the customer's state is 1. getData asks FollowUpService for the page xPagination says
 * to load next, filtered by the customer's id and buzzType 1. The subscriber built on xPagination
 * handles each page, then totalCount takes the server's total and notifyTotalCountChange passes it
 * on. Refresh restarts from the first page while load more continues. EventBus events about newly
 * added reminders either insert the reminder locally or reload the list.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.followup.FollowUpRemindAddActivity;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowRemindAdapter;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowRemindAddSucessEvent;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowRemindFragment extends CustomerChildFragment implements XRecyclerView.LoadingListener {

    /**
     * Page size 10; xPagination holds the loaded records and the index of the page to request
     * next, and the adapter is given its record list.
     */
    private XPagination<FollowRemindModel> xPagination = new XPagination<>(10);
    private Customer mCustomer;
    LoyoRecyclerView mRecycleRemind;
    LinearLayout mLayoutAdd;
    LoadingLayout mLlLoading;

    FollowRemindAdapter mListAdapter;

    Unbinder unbinder;

    public FollowRemindFragment() {
    }

    public FollowRemindFragment(Customer customer, Integer tabPos, OnTotalCountChangeListener onTotalCountChangeListener, String title) {
        super(customer, tabPos, onTotalCountChangeListener, title);
    }

    void onAdd(View view) {
        if (mCustomer != null) {
            // buzzType 1 matches the type getData queries, so a reminder added here belongs to
            // this customer's list.
            FollowUpRemindAddActivity.builder()
                    .setAddType(FollowUpRemindAddActivity.REMIND_ADD)
                    .setBuzzId(mCustomer.id)
                    .setBuzzType(1)
                    .start(getActivity());
        } else {
            ToastUtil.toast("没有获取到客户信息");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow_remind, container, false);
        unbinder = ButterKnife.bind(this, view);
        xPagination.setupLoyoRecyclerView(mRecycleRemind);
        xPagination.setupWithLoadingLayout(mLlLoading);
        mListAdapter = new FollowRemindAdapter(getContext());
        mListAdapter.setModels(xPagination.getRecords());
        mRecycleRemind.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleRemind.setEmptyView(null);
        mRecycleRemind.setAdapter(mListAdapter);
        mRecycleRemind.setPullRefreshEnabled(true);
        mRecycleRemind.setLoadingMoreEnabled(true);
        mRecycleRemind.setLoadingListener(this);
        mLlLoading.setStatus(4);
        // The first page is requested on every view creation; the reload listener below repeats
        // the same request.
        getData();
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLoading.setStatus(4);
                getData();
            }
        });
        // Only a customer with state 1 gets the add button; a null customer hides it.
        boolean isOpenCustomer = mCustomer != null
                && mCustomer.state == 1;
        if (isOpenCustomer == false) {
            mLayoutAdd.setVisibility(View.GONE);
        } else {
            mLayoutAdd.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @Override
    public void setCustomer(Customer customer) {
        mCustomer = customer;
        // The count shown before any page arrives comes from the customer's counter, so customer
        // and counter must be non-null.
        totalCount = customer.counter.getFollowRemindNum();
    }

    @Override
    public void reloadWithCustomer(Customer customer) {
        // Needs a bound view, since mLayoutAdd is used, and a non-null customer, since its counter
        // is read after the visibility check.
        mCustomer = customer;
        boolean isOpenCustomer = mCustomer != null
                && mCustomer.state == 1;
        if (isOpenCustomer == false) {
            mLayoutAdd.setVisibility(View.GONE);
        } else {
            mLayoutAdd.setVisibility(View.VISIBLE);
        }
        totalCount = mCustomer.counter.getFollowRemindNum();
        notifyTotalCountChange();
    }

    private void getData() {
        if (mCustomer != null) {
            HashMap<String, Object> map = new HashMap<>();
            // After setFirstPage this yields the first page; otherwise it is the index xPagination
            // keeps for load more.
            map.put("pageIndex", xPagination.getShouldLoadPageIndex());
            map.put("pageSize", xPagination.getPageSize());
            map.put("buzzId", mCustomer.getId());
            map.put("buzzType", 1);
            FollowUpService.followRemindList(map)
                    .subscribe(new XPaginationLoyoSubscriber<FollowRemindModel>(xPagination) {
                        @Override
                        public void onNext(XPagination<FollowRemindModel> data) {
                            super.onNext(data);
                            // The server's totalRecords replaces the local count, overriding any
                            // local increments made by the event handler.
                            FollowRemindFragment.this.totalCount = data.totalRecords;
                            FollowRemindFragment.this.notifyTotalCountChange();
                        }
                    });
        } else {
            ToastUtil.toast("没有获取到客户信息");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the fields stay null until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting to the first page makes getData fetch from the top; onLoadMore skips the reset
        // so the next page is requested.
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRemindAddSucess(FollowRemindAddSucessEvent event) {
        // Both branches act only on reminders whose business id equals this customer's id;
        // mCustomer must be set, since its id is read.
        if (event.eventCode == FollowRemindAddSucessEvent.CUSTOMER_ADD_FOLOW_REMIND) {
            FollowRemindModel followRemindModel = event.data;
            if (followRemindModel != null && TextUtils.equals(followRemindModel.getBuzzId(), mCustomer.id)) {
                mLlLoading.setStatus(0);
                List<FollowRemindModel> list = xPagination.getRecords();
                // The new reminder goes to index 0 so it shows first, and the count rises by one
                // locally, e.g. 7 becomes 8, without a request.
                list.add(0, followRemindModel);
                mListAdapter.setModels(list);
                mListAdapter.notifyDataSetChanged();
                ++totalCount;
                notifyTotalCountChange();
            }
        } else if (event.eventCode == FollowRemindAddSucessEvent.ADDITION_FOLLOW_ADD_FOLLOW_REMIND) {
            String buzzId = event.bundle.getString("buzzId");
            if (TextUtils.equals(buzzId, mCustomer.id)) {
                // This event carries only a buzzId in its bundle, so the list reloads from the
                // first page instead of inserting.
                xPagination.setFirstPage();
                getData();
            }
        }
    }
}
