package com.mirevik.oa.v2.activityui.product;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.product.api.ProductService;
import com.mirevik.oa.v2.activityui.product.event.SelectProductEvent;
import com.mirevik.oa.v2.activityui.product.model.ProductListModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.HashMap;

/**
 * 选择一个产品（可按名称搜索）。选中后发出 SelectProductEvent：bundle 里 "product" 为所选产品、
 * "stockEnabled" 为是否启用库存；event.request 带回打开时传入的 "request"
 */
public class SelectProductActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    private LoadingLayout ll_loading;
    private PullToRefreshListView lv_product;
    private EditText edt_search;
    /**
     * 20 products per page.
     */
    private PaginationX<ProductListModel.ProductList> paginationX = new PaginationX<>(20);
    private boolean stockEnabled;
    /**
     * An empty keyword sends no keyWords parameter, so the whole product list is loaded.
     */
    private String keyword = "";
    private ProductAdapter adapter = new ProductAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        ((TextView) findViewById(R.id.tv_title)).setText("选择产品");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        edt_search = (EditText) findViewById(R.id.edt_product_search);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the keyboard's search action, or on a hardware Enter key-down. The
                // key-up returns false, so one Enter press starts one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Trimmed, so input of spaces only lists everything.
                    keyword = edt_search.getText().toString().trim();
                    hideInputKeyboard(edt_search);
                    reload();
                    return true;
                }
                return false;
            }
        });
        lv_product = (PullToRefreshListView) findViewById(R.id.lv_product);
        lv_product.setMode(PullToRefreshBase.Mode.BOTH);
        lv_product.setOnRefreshListener(this);
        lv_product.setAdapter(adapter);
        lv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position counts header views. Subtracting them gives the index into
                // records; positions outside the records, such as a header, are ignored.
                int index = position - lv_product.getRefreshableView().getHeaderViewsCount();
                if (index < 0 || index >= paginationX.getRecords().size()) {
                    return;
                }
                SelectProductEvent event = new SelectProductEvent();
                // The caller's "request" goes back unchanged so the receiver can tell which
                // request this answers.
                event.request = getIntent().getStringExtra("request");
                event.bundle = new Bundle();
                event.bundle.putSerializable("product", paginationX.getRecords().get(index));
                // Stock flag of the latest page loaded.
                event.bundle.putBoolean("stockEnabled", stockEnabled);
                AppBus.getInstance().post(event);
                // The result goes back only through the event; this page closes right after
                // posting it.
                finish();
            }
        });
        reload();
    }

    /**
     * Back to the first page with the full-screen loading state. Used for the first load, for
     * retry and for each new search.
     */
    private void reload() {
        ll_loading.setStatus(LoadingLayout.Loading);
        paginationX.setFirstPage();
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", paginationX.getShouldLoadPageIndex());
        params.put("pageSize", paginationX.getPageSize());
        if (keyword.length() > 0) {
            params.put("keyWords", keyword);
        }
        ProductService.getProductList(params)
                .compose(this.<ProductListModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ProductListModel>() {
                    @Override
                    public void onNext(ProductListModel model) {
                        // Called on both success and error so the pull indicator always stops.
                        lv_product.onRefreshComplete();
                        // Missing records count as stock disabled.
                        stockEnabled = model.records != null && model.records.stockEnabled;
                        paginationX.loadRecords(model.toPagination());
                        // The empty state shows only when nothing is listed after this page.
                        ll_loading.setStatus(paginationX.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        lv_product.onRefreshComplete();
                        // With nothing listed, the error goes to the loading layout so retry is
                        // offered. Otherwise it shows as a toast and the loaded rows stay visible.
                        LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, ll_loading);
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts from the first page without the full-screen loading state.
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the page paginationX reports as the one to load next.
        getData();
    }

    /**
     * Reads straight from paginationX; notifyDataSetChanged must follow every change to its
     * records.
     */
    private class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paginationX.getRecords().size();
        }

        @Override
        public Object getItem(int position) {
            return paginationX.getRecords().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectProductActivity.this).inflate(R.layout.item_product_list, parent, false);
            }
            ProductListModel.ProductList product = paginationX.getRecords().get(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_name)).setText(product.name);
            ((TextView) ViewHolder.get(convertView, R.id.tv_price)).setText("价格：" + NumberFormatTool.format(product.unitPrice));
            ((TextView) ViewHolder.get(convertView, R.id.tv_classfiy_name)).setText("分类：" + (product.category == null ? "" : product.category));
            return convertView;
        }
    }
}
