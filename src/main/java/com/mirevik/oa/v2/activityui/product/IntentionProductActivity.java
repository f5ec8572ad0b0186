package com.mirevik.oa.v2.activityui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.ActionCode;
import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 意向产品（或订单的购买产品）列表。"extra_data" 传入产品；KEY_CAN_EDIT 可添加和修改，KEY_CAN_DELETE 可删除；
 * 可编辑时确定以 "result_data" 返回列表。从消息进入时按 "saleId" 取数据（"data" 为 ActionCode.ORDER_DETAIL 时它是订单 id）
 */
public class IntentionProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Commit shows when either flag is set; add and item editing need KEY_CAN_EDIT, and the row
     * delete button needs KEY_CAN_DELETE.
     */
    public static final String KEY_CAN_EDIT = "IntentionProductActivity.KEY_CAN_EDIT";
    public static final String KEY_CAN_DELETE = "IntentionProductActivity.KEY_CAN_DELETE";

    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private boolean canEdit;
    private boolean canDelete;
    private ArrayList<SaleIntentionalProduct> products = new ArrayList<>();
    /**
     * -1 means no row is being edited. It is checked against the list size on return, because rows
     * may be deleted or reloaded while the editor is open.
     */
    private int editIndex = -1;

    private LoadingLayout ll_loading;
    private TextView tvTotal;
    private ProductAdapter adapter = new ProductAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intention_product);
        Intent intent = getIntent();
        canEdit = intent.getBooleanExtra(KEY_CAN_EDIT, false);
        canDelete = intent.getBooleanExtra(KEY_CAN_DELETE, false);
        // Chooses both the title and which service load() calls; the same "saleId" extra holds an
        // order id in the order case.
        final boolean isOrder = intent.getIntExtra("data", 0) == ActionCode.ORDER_DETAIL;

        ((TextView) findViewById(R.id.tv_title)).setText(isOrder ? "购买产品" : "意向产品");
        findViewById(R.id.img_title_left).setOnClickListener(this);
        View commit = findViewById(R.id.tv_intention_commit);
        commit.setOnClickListener(this);
        commit.setVisibility(canEdit || canDelete ? View.VISIBLE : View.GONE);
        View add = findViewById(R.id.ll_intention_add);
        add.setOnClickListener(this);
        add.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        tvTotal = (TextView) findViewById(R.id.tv_intention_total);
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        ListView listView = (ListView) findViewById(R.id.lv_intention_product);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The double-click guard stops two editors opening for one tap.
                if (!canEdit || ClickUtil.isFastDoubleClick()) {
                    return;
                }
                editIndex = position;
                Intent edit = new Intent(IntentionProductActivity.this, ProductDealActivity.class);
                // The returned product replaces the row at editIndex; it is not merged.
                edit.putExtra("data", products.get(position));
                startActivityForResult(edit, REQUEST_EDIT);
            }
        });

        // With a non-empty saleId the list comes from the server and the reload button retries the
        // same request. Otherwise it comes from "extra_data".
        final String saleId = intent.getStringExtra("saleId");
        if (!TextUtils.isEmpty(saleId)) {
            ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    load(saleId, isOrder);
                }
            });
            load(saleId, isOrder);
        } else {
            ArrayList<SaleIntentionalProduct> data = (ArrayList<SaleIntentionalProduct>) intent.getSerializableExtra("extra_data");
            // A missing extra gives an empty list shown with the Empty status.
            bindData(data);
        }
    }

    private void load(String id, boolean isOrder) {
        ll_loading.setStatus(LoadingLayout.Loading);
        if (isOrder) {
            OrderService.getOrderDetails(id, new HashMap<String, Object>())
                    .compose(this.<OrderDetail>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<OrderDetail>(ll_loading) {
                        @Override
                        public void onNext(OrderDetail detail) {
                            bindData(detail.proInfo);
                        }
                    });
        } else {
            SaleService.getSaleDetails(id)
                    .compose(this.<SaleDetails>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<SaleDetails>(ll_loading) {
                        @Override
                        public void onNext(SaleDetails detail) {
                            bindData(detail.product);
                        }
                    });
        }
    }

    /**
     * Replaces the whole list; null is treated as empty.
     */
    private void bindData(ArrayList<SaleIntentionalProduct> data) {
        products.clear();
        if (data != null) {
            products.addAll(data);
        }
        refresh();
    }

    private void refresh() {
        // The footer total is the sum of each row's totalMoney, e.g. rows of 100.5 and 200 give
        // 300.5; it is not recomputed from price and quantity.
        double total = 0;
        for (SaleIntentionalProduct p : products) {
            total += p.totalMoney;
        }
        tvTotal.setText("共" + products.size() + "个产品，合计：¥" + NumberFormatTool.format(total));
        // Also switches to Empty after the last row is deleted.
        ll_loading.setStatus(products.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.tv_intention_commit:
                Intent result = new Intent();
                // Returns the whole current list, including deletions, even if nothing changed;
                // the caller replaces its list with it.
                result.putExtra("result_data", products);
                setResult(RESULT_OK, result);
                finish();
                break;
            case R.id.ll_intention_add:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                startActivityForResult(new Intent(this, ProductDealActivity.class), REQUEST_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the list untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        SaleIntentionalProduct product = (SaleIntentionalProduct) data.getSerializableExtra("data");
        if (product == null) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            // New products go to the end of the list.
            products.add(product);
        } else if (requestCode == REQUEST_EDIT && editIndex >= 0 && editIndex < products.size()) {
            products.set(editIndex, product);
        }
        refresh();
    }

    private class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(IntentionProductActivity.this).inflate(R.layout.item_intention_product, parent, false);
            }
            SaleIntentionalProduct p = products.get(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_intention_name)).setText(p.name);
            ((TextView) ViewHolder.get(convertView, R.id.tv_intention_price)).setText("销售单价：¥" + NumberFormatTool.format(p.salePrice)
                    + "（原价¥" + NumberFormatTool.format(p.costPrice) + "）");
            ((TextView) ViewHolder.get(convertView, R.id.tv_intention_quantity)).setText("数量：" + NumberFormatTool.format(p.quantity, 2, true)
                    + (p.unit == null ? "" : p.unit) + "    折扣：" + NumberFormatTool.format(p.discount) + "%");
            ((TextView) ViewHolder.get(convertView, R.id.tv_intention_total_money)).setText("小计：¥" + NumberFormatTool.format(p.totalMoney));
            TextView memo = ViewHolder.get(convertView, R.id.tv_intention_memo);
            // Hidden when the memo is null or empty; ProductDealActivity stores a blank memo as
            // null.
            memo.setVisibility(TextUtils.isEmpty(p.memo) ? View.GONE : View.VISIBLE);
            memo.setText("备注：" + (p.memo == null ? "" : p.memo));
            View delete = ViewHolder.get(convertView, R.id.tv_intention_delete);
            delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound. refresh() rebinds every
                    // row, so later taps see the new positions.
                    products.remove(position);
                    refresh();
                }
            });
            return convertView;
        }
    }
}
