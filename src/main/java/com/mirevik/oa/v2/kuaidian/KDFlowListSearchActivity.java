/*
 * Runs a paged keyword search over one of four flow lists, chosen by an int intent extra, and
 * shows the results as KDListItemVIewHolder rows. getData fills a shared request map from the base
 * class's search text and pagination, adds keys for the chosen type, and sends it to the matching
 * KDService call, whose page goes to success and whose error goes to fail. An unknown type shows
 * an error toast and closes the screen. Row clicks go through ListItemClickAction, finishing a
 * flow updates the server and then the local record, and a title-edit bus event patches the
 * matching loaded record on the main thread.
 */
package com.mirevik.oa.v2.kuaidian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.FlowTitleEditedEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KDFlowListSearchActivity extends BaseSearchActivity<KDFlowListModel> implements KDListItemVIewHolder.FinishAction, KDListItemVIewHolder.ItemClickListener {
    /**
     * Intent extra key read in onCreate; its value must be one of the four TYPE_ constants below,
     * or getData reports a parameter error and finishes.
     */
    public final static String EXTRA_TYPE = "formPageDecideGetDataMethod";//入参：type

    public final static int TYPE_MY_ORGANIZE = 1;
    public final static int TYPE_MY_EXE_FLOW = 2;
    public final static int TYPE_ALL_FLOW = 3;
    public final static int TYPE_MY_LAUNCH = 4;

    /**
     * Request parameters reused by every getData call and never cleared, so keys put by one call
     * stay for the next; each call rewrites the keys its type needs.
     */
    public HashMap<String, Object> map = new HashMap<>();
    /**
     * Stays 0 until onCreate reads the extra; 0 matches no TYPE_ constant.
     */
    public int type = 0;

    @Override
    protected void initSearchRecordFragment() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to 0, which getData treats as invalid.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        edt_search.setHint("搜索流程名称/事件详情/客户名称/订单标题/执行者名称/组织者名称");
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel storedProcedure) {

    }

    @Override
    public void getData() {
        // Hands each loaded page to the base class's success and any error to its fail.
        DefaultLoyoSubscriber<PaginationX<KDFlowListModel>> subscriber =
                new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>() {

                    @Override
                    public void onNext(PaginationX<KDFlowListModel> o) {
                        success(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                };
        map.put("keyWord", strSearch);
        // The base pagination decides which page this call asks for, so the same method serves
        // both a first load and a later page.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        map.put("qTime", "1");

        // Only the executed-flow type uses source 0 and never sets isAll; organize and all-flows
        // share one endpoint and differ only by isAll false versus true.
        if (TYPE_MY_EXE_FLOW == type) {
            map.put("source", 0);
            KDService.getMyExeFlowList(map)
                    .compose(bindToLifecycle())
                    .subscribe(subscriber);
        } else if (TYPE_MY_ORGANIZE == type) {
            map.put("isAll", false);
            map.put("source", 2);
            KDService.getMyOrganizeOrAllFlowList(map)
                    .compose(bindToLifecycle())
                    .subscribe(subscriber);
        } else if (TYPE_ALL_FLOW == type) {
            map.put("isAll", true);
            map.put("source", 2);
            KDService.getMyOrganizeOrAllFlowList(map)
                    .compose(bindToLifecycle())
                    .subscribe(subscriber);
        } else if (TYPE_MY_LAUNCH == type) {
            // The launched-flow list has its own endpoint but sends the same isAll true and source
            // 2 as the all-flows case.
            map.put("isAll", true);
            map.put("source", 2);
            KDService.getMyLaunchFlowList(map)
                    .compose(bindToLifecycle())
                    .subscribe(subscriber);
        } else {
            // Reached for type 0 or any value outside 1 to 4: shows a "parameter error" toast and
            // closes the screen without loading.
            Toast("参数错误");
            finish();
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.kd_list_item, parent, false);
        return new KDListItemVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, KDFlowListModel model, int position) {
        KDListItemVIewHolder viewHolder = (KDListItemVIewHolder) holder;
        // Both listeners are set again on every bind, so a reused holder always reports to this
        // activity.
        viewHolder.actionListener = this;
        viewHolder.mItemClickListener = this;
        // Executed-flow rows use their own binder; the other three types share one.
        if (TYPE_MY_EXE_FLOW == type) {
            viewHolder.bindMyExeFlowData(model, position);
        } else {
            viewHolder.bindAllOrMyOrganizeOrLaunchFLowData(model, position);
        }
    }

    /**
     * Routes through onBackPressed so a showing detail popup is closed before the screen itself.
     */
    void back() {
        onBackPressed();
    }

    @Override
    public void onItemClick(View v, int pos) {
        onListItemClick(v, pos);
    }

    @Override
    public void onFinishEvent(KDEventListModel event) {

    }

    @Override
    public void onFinishFlow(KDFlowListModel flow) {
        // Asks the server to set status 1; the in-memory record becomes FlowStatus.FINISH and the
        // list redraws only in onNext, so a failed call leaves the row unchanged.
        showLoading2("");
        KDService.updateFlowStatus(flow.id, 1)
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
                    @Override
                    public void onNext(KDFlowDetailModel model) {
                        flow.status = FlowStatus.FINISH;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void onListItemClick(View v, int pos) {
        // pos indexes the loaded records directly, so it must be a position in
        // paginationX.getRecords(); the window's decor view is passed to the click action with the
        // record.
        ListItemClickAction.getInstanceForFlow(KDFlowListSearchActivity.this,
                KDFlowListSearchActivity.this.getWindow().getDecorView(),
                paginationX.getRecords().get(pos), null)
                .onClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowTitleEdited(FlowTitleEditedEvent event) {
        // A null or empty list does nothing; otherwise ids are compared with the null-safe
        // TextUtils.equals, and only the first match gets the new title, is marked user-edited and
        // triggers one refresh.
        ArrayList<KDFlowListModel> list = paginationX.getRecords();
        if (list != null && list.size() > 0) {
            for (KDFlowListModel x : list) {
                if (TextUtils.equals(event.id, x.id)) {
                    x.titleUserEdited = true;
                    x.flowTitle = event.title;
                    changeAdapter();
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Popups are checked in order through static fields on ListItemClickAction: a showing
        // sign-in popup is hidden, else a showing follow-up popup is dismissed, else normal back
        // runs; one press closes at most one popup.
        if (null != ListItemClickAction.kdSignInDetailPopWin && ListItemClickAction.kdSignInDetailPopWin.isShowing()) {
            ListItemClickAction.kdSignInDetailPopWin.hidden();
        } else if (null != ListItemClickAction.kdFollowUpDetailPopWin && ListItemClickAction.kdFollowUpDetailPopWin.isShowing()) {
            ListItemClickAction.kdFollowUpDetailPopWin.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
