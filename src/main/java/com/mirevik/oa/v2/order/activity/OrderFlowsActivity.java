/*
 * Lists the flows of an order passed in the intent extras as a paged, pull-to-refresh list.
 * onCreate checks the order, initView builds an adapter that reads directly from the shared
 * paginationX, and getData fetches pages and merges them in success. Pull-down resets paging
 * before fetching, while pull-up fetches the next page. Tapping a row opens the flow detail with a
 * fresh session ID, and a matching FlowChangeEvent later updates that row in place. Launching a
 * new flow returns here through onActivityResult, and an AddFlowSuccessfulEvent of the order type
 * reloads from the first page.
 */
package com.mirevik.oa.v2.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecycleView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.base.BaseLoadingActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.kuaidian.KDFlowDetailForEventActivity;
import com.mirevik.oa.v2.kuaidian.KDLaunchFlowActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.event.AddFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.viewholder.KDListItemVIewHolder;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class OrderFlowsActivity extends BaseLoadingActivity implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * Both views are assigned by the matching ViewBinding class during ButterKnife.bind.
     */
    @BindView(R.id.lv_list)
    PullToRefreshRecycleView pullToRefreshRecycleView;
    @BindView(R.id.ll_add_flow)
    LinearLayout llAddFlow;

    private boolean isPullDown = true;
    private Bundle mBundle;
    private OrderDetail detail;
    private int status;
    /**
     * Single store behind the adapter: loaded pages are merged into it, and its loaded total is
     * the item count.
     */
    public PaginationX<KDFlowListModel> paginationX = new PaginationX<>();

    private RecyclerView recyclerView;
    /**
     * Session of the detail screen opened most recently from this list; change events with any
     * other session are ignored.
     */
    private String sessionId;

    /**
     * Matched in onActivityResult to recognise the return from the launch-flow screen.
     */
    private static final int REQUEST_LAUNCH_FLOW = 1;

    @OnClick(R.id.ll_add_flow)
    void addFlow() {
        // Starts the launch screen for a result, passing this order so the new flow belongs to it.
        KDLaunchFlowActivity.Builder()
                .setRequestCode(REQUEST_LAUNCH_FLOW)
                .setOrder(detail)
                .start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mBundle = getIntent().getExtras();
        detail = (OrderDetail) mBundle.getSerializable("extra_obj");
        status = mBundle.getInt("extra_id");
        // Without an order ID no request can be made, so the activity closes before any views or
        // loading state are set up.
        if (detail == null || detail.id == null) {
            Toast("参数错误");
            finish();
            return;
        }
        initView();
        ll_loading.setStatus(4);
        // First fetch; later fetches come from the refresh callbacks and the add-flow event.
        getPageData();
    }

    @Override
    public void setLayoutView() {
        setContentView(R.layout.layout_order_flow);
    }

    @Override
    public void getPageData() {
        getData();
    }

    void initView() {
        setTitle("售后流程");
        findViewById(2131296965).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The add button is shown only when this permission code is granted; otherwise GONE keeps
        // it from taking any space.
        if (PermissionManager.getInstance().hasPermission("0415")) {
            llAddFlow.setVisibility(View.VISIBLE);
        } else {
            llAddFlow.setVisibility(View.GONE);
        }
        pullToRefreshRecycleView.setOnRefreshListener(this);
        // BOTH enables the pull-down and pull-up callbacks below.
        pullToRefreshRecycleView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView = pullToRefreshRecycleView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no copy of the data, so any change to paginationX must be followed by
        // notifyDataSetChanged.
        RecyclerView.Adapter<KDListItemVIewHolder> adapter = new RecyclerView.Adapter<KDListItemVIewHolder>() {
            @Override
            public KDListItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(OrderFlowsActivity.this).inflate(R.layout.kd_list_item, parent, false);
                return new KDListItemVIewHolder(view);
            }

            @Override
            public void onBindViewHolder(KDListItemVIewHolder holder, int position) {
                // Positions index getRecords directly, which assumes it holds at least
                // getLoadedTotalRecords items.
                KDFlowListModel flowListModel = paginationX.getRecords().get(position);
                Global.SetTouchView(holder.itemView);
                holder.bindMyExeFlowData(flowListModel, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new UUID for each tap means only the detail screen opened last can
                        // update this list through FlowChangeEvent.
                        sessionId = StringUtil.getUUID();
                        KDFlowDetailForEventActivity.builder()
                                .setFlowId(flowListModel.id)
                                .setSession(sessionId)
                                .start(OrderFlowsActivity.this);
                    }
                });
                // The finish button is always hidden in this list.
                holder.btnFinish.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return paginationX.getLoadedTotalRecords();
            }
        };
        recyclerView.setAdapter(adapter);

    }

    protected void getData() {
        // bindToLifecycle drops the request when the activity's lifecycle ends, so no callback
        // reaches a destroyed screen.
        KDService.getOrderFlows(detail.id)
                .compose(this.<PaginationX<KDFlowListModel>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<KDFlowListModel>>(ll_loading) {
                    @Override
                    public void onError(Throwable e) {
                        fail(e);
                    }

                    @Override
                    public void onNext(PaginationX<KDFlowListModel> kdFlowListModelPaginationX) {
                        success(kdFlowListModelPaginationX);
                    }
                });
    }

    public void success(PaginationX<KDFlowListModel> result) {
        // The refresh indicator is stopped first on both the success and failure paths so it never
        // keeps spinning.
        pullToRefreshRecycleView.onRefreshComplete();
        paginationX.loadRecords(result);
        // An empty result only changes the loading status; the adapter is refreshed only when
        // records exist.
        if (paginationX.isEmpty()) {
            ll_loading.setStatus(1);
        } else {
            ll_loading.setStatus(0);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void fail(Throwable error) {
        pullToRefreshRecycleView.onRefreshComplete();
        // The status passed on depends on whether any records are loaded: 4 when the list is
        // empty, 2 otherwise.
        LoyoErrorChecker.checkLoyoError(error, paginationX.isEmpty() ? 4 : 2, ll_loading);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        isPullDown = true;
        // Paging is reset before fetching so the reload starts from the first page; pull-up below
        // skips this and continues from the current page.
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isPullDown = false;
        getData();
    }

    @Subscribe
    public void onEventChange(FlowChangeEvent event) {
        // Events from detail screens opened elsewhere, or opened from here before the latest tap,
        // fail this check and are ignored.
        if (event.session != null && event.session.equals(sessionId)) {
            final KDFlowDetailModel data = event.data;
            if (data == null) return;
            for (KDFlowListModel model : paginationX.getRecords()) {
                // Every loaded record with a matching ID is updated, not just the first.
                if (model.id.equals(data.id)) {
                    model.updateBy(data);
                }
            }

            // The whole list is refreshed even when no ID matched.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_LAUNCH_FLOW) {
            // A missing flow in the "data" extra ends handling without a dialog.
            final KDFlowListModel flow = (KDFlowListModel) data.getSerializableExtra("data");
            if (flow == null) {
                return;
            }
            // Confirmation dialog: the first button only dismisses it, and the second dismisses it
            // and opens the new flow's detail.
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                                 @Override
                                                 public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                     sweetAlertDialog.dismiss();
                                                 }
                                             },
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            KDFlowDetailForEventActivity.builder()
                                    .setFlowId(flow.id)
                                    .setSession(flow.id)
                                    .start(OrderFlowsActivity.this);
                        }
                    },
                    "提示", "发起成功！",
                    "关闭", "查看详情");
        }
    }

    @Subscribe
    public void AddFlowSuccessfulEvent(AddFlowSuccessfulEvent aEvent) {
        // Only order-type events reload from the first page; other types are ignored.
        if (aEvent.type == AddFlowSuccessfulEvent.TYPE_ORDER) {
            paginationX.setFirstPage();
            getData();
        }
    }

}
