/*
 * Shows a paged list of follow-up reminders for one clue, whose id comes from the "clueId" intent
 * extra. An XPagination with page size 20 drives the recycler view, its loading layout and a
 * header count. getData sends the page index, page size and clue filters to FollowUpService, and
 * XPaginationLoyoSubscriber feeds each result back into the pagination. Pull-down refresh goes
 * back to the first page and pull-up asks for the next one. When a reminder-added event for this
 * clue arrives, the new reminder is put at the top and the count goes up, with no reload.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.adapter.FollowRemindAdapter;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowRemindAddSucessEvent;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClueFollowRemindListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Package-private so the binding class in this package can assign these views; they stay null
     * until ButterKnife.bind runs.
     */
    TextView mTvTitle1;
    LoyoRecyclerView mRecycleRemind;
    FollowRemindAdapter mListAdapter;
    LoadingLayout mLlLoading;
    LinearLayout mLayoutAdd;

    String clueId;
    /**
     * Page size is 20, which getData sends as pageSize.
     */
    private XPagination<FollowRemindModel> xPagination = new XPagination<>(20);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_follow_remind_list);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reached through the binding's click listener. Without a clue id it shows a toast instead of
     * opening the add screen.
     */
    void onAdd(View v) {
        if (!TextUtils.isEmpty(clueId)) {
            // Business type 2 matches the buzzType filter in getData, so the new reminder belongs
            // to this list.
            FollowUpRemindAddActivity.builder().setAddType(FollowUpRemindAddActivity.REMIND_ADD).setBuzzId(clueId).setBuzzType(2)
                    .start(this);
        } else {
            ToastUtil.toast("没有获取到线索信息");
        }
    }

    public void exit(View v) {
        finish();
    }

    private void init() {
        mTvTitle1.setText("跟进提醒");
        Intent intent = getIntent();
        clueId = intent.getStringExtra("clueId");

        // Lets the pagination control the list's refresh and load-more states and the loading
        // layout's status.
        xPagination.setupLoyoRecyclerView(mRecycleRemind);
        xPagination.setupWithLoadingLayout(mLlLoading);
        mListAdapter = new FollowRemindAdapter(this);
        // The adapter gets the pagination's records list, which the add-event handler later
        // changes directly.
        mListAdapter.setModels(xPagination.getRecords());
        mRecycleRemind.setLayoutManager(new LinearLayoutManager(this));
        mRecycleRemind.setEmptyView(null);
        mRecycleRemind.setAdapter(mListAdapter);
        mRecycleRemind.setPullRefreshEnabled(true);
        mRecycleRemind.setLoadingMoreEnabled(true);
        mRecycleRemind.setLoadingListener(this);
        // Adds a header row whose text view the pagination fills from the "共%s条跟进提醒" template with
        // the total count.
        mRecycleRemind.addHeaderView(getListNumView());

        xPagination.setTvListNum(getListNumTextView(), "共%s条跟进提醒");

        mLlLoading.setStatus(4);
        // The first request runs here, and the reload listener below repeats it with the same
        // loading status.
        getData();

        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLoading.setStatus(4);
                getData();
            }
        });

    }

    private void getData() {
        // With no clue id, no request is sent; the loading layout only changes status, and refresh
        // and load-more end up here too.
        if (TextUtils.isEmpty(clueId)) {
            mLlLoading.setStatus(1);
        } else {
            HashMap<String, Object> filters = new HashMap<>();
            // The pagination picks the page index: the first page after setFirstPage, otherwise
            // the next unloaded page.
            filters.put("pageIndex", xPagination.getShouldLoadPageIndex());
            filters.put("pageSize", xPagination.getPageSize());
            filters.put("buzzId", clueId);
            filters.put("buzzType", 2);
            FollowUpService.followRemindList(filters).subscribe(new XPaginationLoyoSubscriber(xPagination));
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before the request, so a pull-down reloads from the top instead
        // of appending.
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followRemindAddSucess(FollowRemindAddSucessEvent followRemindAdd) {
        // Only clue reminder-add events whose buzzId equals this screen's clue id change the list;
        // all others are ignored.
        if (followRemindAdd.eventCode == FollowRemindAddSucessEvent.CULE_ADD_FOLLOW_REMIND) {
            FollowRemindModel followRemindModel = followRemindAdd.data;
            if (followRemindModel != null && TextUtils.equals(followRemindModel.getBuzzId(), clueId)) {
                mLlLoading.setStatus(0);
                List<FollowRemindModel> models = xPagination.getRecords();
                // Inserts at index 0 of the pagination's own records, so the newest reminder shows
                // first without a network reload.
                models.add(0, followRemindModel);
                mListAdapter.setModels(models);
                mListAdapter.notifyDataSetChanged();
                // Raises the total by one and rewrites the header, e.g. 5 becomes "共6条跟进提醒".
                xPagination.totalRecords = xPagination.totalRecords + 1;
                getListNumTextView().setText(String.format("共%d条跟进提醒", xPagination.totalRecords));
            }

        }

    }

}
