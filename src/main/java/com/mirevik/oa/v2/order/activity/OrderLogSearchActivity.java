/*
 * Searches one order's operation log by keyword. The order id arrives as an intent extra. Each
 * text change restarts paging and fetches the first page with the current keyword. Results are
 * flattened into the static mData list, with a date string before each run of same-date records.
 * Emptying the box reloads the unfiltered log. Pull-down restarts paging and pull-up fetches
 * onward. The clean icon empties the box, which goes through the same text-watcher path.
 */
package com.mirevik.oa.v2.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.mirevik.oa.v2.order.binder.OrderLogSearchTimeBinder;
import com.mirevik.oa.v2.order.model.OrderLogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class OrderLogSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {


    @BindView(R.id.img_title_left)
    RelativeLayout imgTitleLeft;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.lv_search)
    PullToRefreshRecyclerView2 lvSearch;

    private MultiTypeAdapter adapter;
    private PaginationX<OrderLogBean> paginationX = new PaginationX<>(20);
    /**
     * The adapter's items, shared statically, holding only date strings and OrderLogBean records.
     */
    public static List<Object> mData = new ArrayList<>();

    private String busId;
    /**
     * The key under which this class's Builder writes the order id; OrderLogActivity opens this
     * screen through that Builder.
     */
    private static final String BUS_ID = "busId";
    /**
     * Gates the reload of the unfiltered log when the search box becomes blank.
     */
    private boolean loadDefaultData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log_search);
        ButterKnife.bind(this);

        init();
        paginationX.setFirstPage();
        // The first load runs before the watcher is attached, so no text event repeats it; it
        // sends the box's initial text as the keyword.
        getData();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框为空时重新加载默认数据，否则加载搜索数据
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // Only paginationX's records are cleared here; mData itself is emptied in
                    // onNext once the first page comes back.
                    paginationX.getRecords().clear();
                    adapter.notifyDataSetChanged();
                    llLoading.setStatus(0);
                    if (loadDefaultData) {
                        paginationX.setFirstPage();
                        // Set after the status 0 above, so the reload shows status 4 until its
                        // response arrives.
                        llLoading.setStatus(4);
                        getData();
                    }
                } else {
                    // Each change that leaves non-blank text resets to the first page and sends a
                    // new request with the full current text.
                    paginationX.setFirstPage();
                    paginationX.getRecords().clear();
                    getData();
                }
            }
        });
    }

    private void init() {
        busId = getIntent().getStringExtra(BUS_ID);
        Global.SetTouchView(imgTitleLeft, ivClean);
        llLoading.setStatus(4);
        lvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        lvSearch.setOnRefreshListener(this);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                paginationX.setFirstPage();
                getData();
            }
        });

        adapter = new MultiTypeAdapter();
        // The search screen uses its own date-header binder; the record rows share OrderLogBinder
        // with the main log screen.
        adapter.register(String.class, new OrderLogSearchTimeBinder());
        adapter.register(OrderLogBean.class, new OrderLogBinder(this));
        adapter.setItems(mData);
        lvSearch.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        lvSearch.setAdapter(adapter);
    }

    public void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logtype", 2);
        params.put("busId", busId);
        params.put("pageIndex", paginationX.getShouldLoadPageIndex());
        params.put("pageSize", paginationX.getPageSize());
        // The keyword is sent untrimmed, and only the emptiness check trims it. Example: text of
        // two spaces takes the blank branch, and that reload still sends the two spaces as the
        // keyword.
        params.put("keyword", edtSearch.getText().toString());
        OrderService.getOrderLogList(params).subscribe(new DefaultLoyoSubscriber<PaginationX<OrderLogBean>>() {
            @Override
            public void onNext(PaginationX<OrderLogBean> pagination) {
                // This runs before loadRecords merges the page, so a first-page response with
                // records replaces mData instead of appending to it.
                if (paginationX.getPageIndex() == 0 && pagination.getRecords() != null) {
                    mData.clear();
                }
                paginationX.loadRecords(pagination);
                if (paginationX.isEmpty()) {
                    // An empty result still refreshes the adapter and stops the indicator, so rows
                    // emptied from mData disappear before status 1 is shown.
                    adapter.notifyDataSetChanged();
                    lvSearch.onRefreshComplete();
                    llLoading.setStatus(1);
                } else {
                    // oldTime resets for each page. Example: records mapping to d1, d1, d2 add d1,
                    // r1, r2, d2, r3 to mData.
                    String oldTime = null;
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
                    adapter.notifyDataSetChanged();
                    lvSearch.onRefreshComplete();
                    llLoading.setStatus(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                lvSearch.onRefreshComplete();
                // The status passed is 4 while nothing has loaded and 2 once records exist, and
                // the refresh indicator is stopped first.
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, llLoading);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.iv_clean:
                // Setting empty text fires afterTextChanged's blank branch, which clears the list
                // and reloads the unfiltered log.
                edtSearch.setText("");
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With no reset, the page paginationX computes next is fetched with the current keyword
        // and appended.
        getData();
    }


    /**
     * Opens this screen with the order id under BUS_ID; without getOrderId the search runs with a
     * null busId.
     */
    public static class Builder {
        private String orderId;

        public Builder getOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public void start(BaseActivity context) {
            Intent intent = new Intent(context, OrderLogSearchActivity.class);
            intent.putExtra(BUS_ID, orderId);
            context.startActivity(intent);
        }
    }

    public static OrderLogSearchActivity.Builder builder() {
        return new OrderLogSearchActivity.Builder();
    }


}
