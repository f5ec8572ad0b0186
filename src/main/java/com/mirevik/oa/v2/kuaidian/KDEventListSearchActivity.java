/*
 * Searches the event list through KDService and shows the results in KDListItemVIewHolder rows,
 * using the paging and adapter that BaseSearchActivity provides. onCreate reads the list type from
 * the intent and puts fixed query parameters into the shared map. Each getData call then adds the
 * current keyword and page and passes the result to success or fail. Row taps go through
 * ListItemClickAction, finish actions open KDSubmitActivity, and a FlowChangeEvent carrying the
 * current click session updates matching rows in place. A back press closes an open
 * ListItemClickAction popup before it leaves the screen.
 */
package com.mirevik.oa.v2.kuaidian;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseSearchActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventInFlowModel;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class KDEventListSearchActivity extends BaseSearchActivity<KDEventListModel> implements
        KDListItemVIewHolder.FinishAction, KDListItemVIewHolder.ItemClickListener {

    /**
     * Intent extra key holding TYPE_MY_EXE_EVENT or TYPE_ALL_EVENT; any other value, including 0
     * when the extra is absent, makes onCreate show an error and finish.
     */
    public static final String EXTRA_TYPE = "formPageDecideGetDataMethod";

    /**
     * 我的执行
     */
    public static final int TYPE_MY_EXE_EVENT = 1;

    /**
     * 全部事件
     */
    public static final int TYPE_ALL_EVENT = 2;

    /**
     * Request parameters reused across every getData call: keys put in onCreate stay in the map,
     * while keyWord, pageIndex and pageSize are overwritten on each request.
     */
    public HashMap<String, Object> map = new HashMap<>();

    /**
     * Besides setting isAll in onCreate, this also picks which bind method onBindViewHolder uses.
     */
    public int type = 0;//类型

    @Override
    protected void initSearchRecordFragment() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edt_search.setHint("搜索流程名称/事件详情/客户名称/订单标题/执行者名称/组织者名称");
        // A missing extra defaults to 0, which falls into the error branch below.
        this.type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        searchType = SearchRecordModel.Type.OTHER;
        SearchRecordModel.Type.OTHER.setSearchHint("搜索流程名称/事件详情/客户名称/订单标题/执行者名称/组织者名称");

        map.put("qTime", "1");
        //分页
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());

        //类型
        if (1 == type) {
            // Type 1 sends isAll false and type 2 sends isAll true; no other value sets the key.
            map.put("isAll", false);
        } else if (2 == type) {
            map.put("isAll", true);
        } else {
            // finish() does not return from onCreate by itself, but nothing follows this branch,
            // so the map is simply left without isAll.
            Toast("参数错误");
            finish();
        }
    }

    @Override
    public void getData() {
        // strSearch comes from the base class and is put again on each call, so a new query
        // replaces the previous keyword.
        map.put("keyWord", strSearch);//搜索关键字

        // Re-read on every call so the request follows paginationX's current page instead of the
        // one captured in onCreate.
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());

        KDService.getEventList(map)
                .compose(this.<PaginationX<KDEventListModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<KDEventListModel>>() {
                    @Override
                    public void onNext(PaginationX<KDEventListModel> eventList) {
                        success(eventList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.kd_list_item, viewGroup, false);
        return new KDListItemVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, KDEventListModel item, int position) {
        KDListItemVIewHolder kdListItemVIewHolder = (KDListItemVIewHolder) viewHolder;
        // Holders are recycled, so both listeners are set again on every bind; this activity
        // handles finish actions as well as item clicks.
        kdListItemVIewHolder.actionListener = this;
        kdListItemVIewHolder.mItemClickListener = this;
        // An unrecognised type leaves the holder unbound; onCreate already finishes the activity
        // in that case.
        if (TYPE_MY_EXE_EVENT == type) {
            kdListItemVIewHolder.bindMyExeEventData(item, position);
        } else if (TYPE_ALL_EVENT == type) {
            kdListItemVIewHolder.bindAllEventData(item, position);
        }
    }

    public void onListItemClick(View view, int position) {
        // position is used as an index into paginationX.getRecords(), so it must refer to the same
        // list the adapter shows.
        ListItemClickAction clickAction = ListItemClickAction.getInstanceForEvent(this, getWindow().getDecorView(),
                paginationX.getRecords().get(position), null);
        clickAction.onClick(view);
    }

    @Override
    public void onSearchRecordClick(SearchRecordModel record) {

    }

    /**
     * Click target of the binding class; it goes through onBackPressed so that an open popup
     * closes first.
     */
    void back() {
        onBackPressed();
    }
    @Override
    public void onFinishEvent(KDEventListModel eventModel) {
        // Starts KDSubmitActivity for a result with request code 100, passing the event id and the
        // same click session id that onEventChange checks.
        KDSubmitActivity.builder()
                .setEventId(eventModel.id)
                .setSession(ListItemClickAction.getClickSessionId())
                .setType(1)
                .start(this, 100);
    }

    @Override
    public void onFinishFlow(KDFlowListModel flowModel) {

    }

    /**
     * 事件状态更改订阅
     */
    @Subscribe
    public void onEventChange(FlowChangeEvent event) {

        // Only events whose session equals the current click session id are applied; a null
        // session is always ignored.
        if (event.session == null || !event.session.equals(ListItemClickAction.getClickSessionId())) {
            return;
        }

        KDFlowDetailModel flow = event.data;
        // Nothing to update when there is no flow or no event nodes.
        if (flow == null || flow.eventNodes == null) {
            return;
        }
        // Every node is compared against every loaded record, and each record whose id matches is
        // updated, duplicates included; each record id must be non-null for equals to be called.
        for (KDEventInFlowModel eventInFlow : flow.eventNodes) {

            for (KDEventListModel eventModel : paginationX.getRecords()) {
                if (eventModel.id.equals(eventInFlow.id)) {
                    eventModel.updateBy(eventInFlow);
                }
            }

        }
        // A full refresh is used because any number of rows may have changed.
        adapter.notifyDataSetChanged();

    }

    /**
     * Checks the sign-in popup first, then the follow-up popup, so one press closes at most one
     * popup; the activity only goes back when neither is showing.
     */
    @Override
    public void onBackPressed() {
        //判断各个弹框，然后分布关闭对应的弹框
        if (ListItemClickAction.kdSignInDetailPopWin != null&&ListItemClickAction.kdSignInDetailPopWin.isShowing()) {
            //签到详情弹框
            ListItemClickAction.kdSignInDetailPopWin.hidden();
        } else if (ListItemClickAction.kdFollowUpDetailPopWin != null&&ListItemClickAction.kdFollowUpDetailPopWin.isShowing()) {
            //填写跟进内容弹框
            ListItemClickAction.kdFollowUpDetailPopWin.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Item clicks from the holder are handled the same way as onListItemClick.
        onListItemClick(view,position);


    }
}
