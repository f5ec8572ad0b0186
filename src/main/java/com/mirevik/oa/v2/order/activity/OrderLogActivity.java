/*
 * Shows the paged operation log for one order. The order id arrives as an intent extra, and each
 * page is requested from OrderService. The page's records are flattened into the static mData
 * list, with a date string inserted before every run of records that share a date. paginationX
 * carries the paging state between requests: pull-down resets it to the first page and pull-up
 * fetches onward. The right title button opens the search screen for the same order.
 */
package com.mirevik.oa.v2.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.order.binder.OrderLogBinder;
import com.mirevik.oa.v2.order.binder.OrderLogTimeBinder;
import com.mirevik.oa.v2.order.model.OrderLogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The activity is its own click listener for both title buttons and its own pull-to-refresh
 * listener for both directions.
 */
public class OrderLogActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.img_title_left)
    LinearLayout imgTitleLeft;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.img_title_right)
    RelativeLayout imgTitleRight;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.lv_recycleView)
    PullToRefreshRecyclerView2 lvRecycleView;

    /**
     * Intent extra key read by getIntentData; the Builder below writes the order id under it.
     */
    public static final String BUS_ID = "busId";
    private String busId;
    /**
     * A page size of 20, sent as pageSize with every request.
     */
    private PaginationX<OrderLogBean> paginationX = new PaginationX<>(20);
    private MultiTypeAdapter mlogAdapter;

    /**
     * The adapter's backing list, mixing date strings and OrderLogBean records, which are the only
     * two types registered in initView. Because it is static, every instance of this screen shares
     * the same list.
     */
    public static List<Object> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        ButterKnife.bind(this);

        initView();
        // busId has to be read before getData, because the request sends it as busId.
        getIntentData();
        paginationX.setFirstPage();
        getData();

    }

    private void getIntentData() {
        busId = getIntent().getStringExtra(BUS_ID);
    }

    private void initView() {
        tvTitle1.setText("操作日志");
        llLoading.setStatus(4);
        lvRecycleView.setMode(PullToRefreshBase.Mode.BOTH);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                paginationX.setFirstPage();
                getData();
            }
        });
        mlogAdapter = new MultiTypeAdapter();
        // Date strings and log records render through different binders, so the order of items in
        // mData decides where each date header appears.
        mlogAdapter.register(String.class, new OrderLogTimeBinder(this));
        mlogAdapter.register(OrderLogBean.class, new OrderLogBinder(this));
        mlogAdapter.setItems(mData);
        lvRecycleView.setAdapter(mlogAdapter);
        lvRecycleView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        lvRecycleView.setOnRefreshListener(this);
        imgTitleRight.setOnClickListener(this);
        Global.SetTouchView(imgTitleLeft, imgTitleRight);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_right:
                // Passes this screen's order id, so the search is limited to the same order's log.
                OrderLogSearchActivity.builder().getOrderId(busId).start(this);
                break;
        }
    }

    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // logtype is fixed at 2 for every request from this screen.
        params.put("logtype", 2);
        params.put("busId", busId);
        // paginationX decides which page to fetch, so a fresh load only needs setFirstPage before
        // getData.
        params.put("pageIndex", paginationX.getShouldLoadPageIndex());
        params.put("pageSize", paginationX.getPageSize());
        OrderService.getOrderLogList(params).subscribe(new DefaultLoyoSubscriber<PaginationX<OrderLogBean>>(llLoading) {
            @Override
            public void onNext(PaginationX<OrderLogBean> pagination) {
                // This runs before loadRecords merges the new page. A response at page index 0
                // that carries a records list replaces mData; any later page is appended.
                if (paginationX.getPageIndex() == 0 && pagination.getRecords() != null) {
                    mData.clear();
                }
                paginationX.loadRecords(pagination);
                if (paginationX.isEmpty()) {
                    llLoading.setStatus(1);
                } else {
                    String oldTime = null;
                    // oldTime starts as null for each page, so the first record of every page gets
                    // its date string, and after that a string is added only when the date
                    // changes. Example: records whose dates map to d1, d1, d2 add d1, r1, r2, d2,
                    // r3.
                    for (OrderLogBean data : pagination.getRecords()) {
                        String time = DateTool.getDateReal2(data.getCreatedAt());
                        if (!TextUtils.equals(time, oldTime)) {
                            mData.add(time);
                            mData.add(data);
                            oldTime = time;
                        } else {
                            mData.add(data);
                        }
                    }
                    mlogAdapter.notifyDataSetChanged();
                    lvRecycleView.onRefreshComplete();
                    llLoading.setStatus(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                lvRecycleView.onRefreshComplete();
                // The refresh indicator is stopped either way; the error status passed is 4 while
                // nothing has loaded and 2 once records exist.
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, llLoading);
            }
        });
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the intent that opens this screen; if getOrderId is never called, busId arrives as
     * null.
     */
    public static class Builder {
        private String orderId;

        public Builder getOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public void start(BaseActivity context) {
            Intent intent = new Intent(context, OrderLogActivity.class);
            intent.putExtra(BUS_ID, orderId);
            context.startActivity(intent);
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Nothing is reset here, so the page paginationX computes next is fetched and appended to
        // mData.
        getData();
    }
}
