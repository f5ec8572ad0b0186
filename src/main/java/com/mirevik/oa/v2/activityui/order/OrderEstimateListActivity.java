package com.mirevik.oa.v2.activityui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.tool.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单的回款记录及合计。"orderId" 订单 id；"com.mirevik.OrderEstimateListActivity.KEY_GET_DATA" 为 true 时从服务器取，
 * 否则用 "data" 传入的回款记录
 */
public class OrderEstimateListActivity extends BaseActivity {

    /**
     * Intent flag: when true, the records and deal amount come from the order detail request; when
     * false, they come from the "data" and "dealMoney" extras.
     */
    public static final String KEY_GET_DATA = "com.mirevik.OrderEstimateListActivity.KEY_GET_DATA";

    private String orderId;
    private LoadingLayout ll_loading;
    private TextView tvDeal, tvBack, tvNotBack, tvRate, tvBilling;
    private ArrayList<EstimateAdd> records = new ArrayList<>();
    /**
     * The adapter reads records directly, so bindData refills this same list rather than replacing
     * it.
     */
    private EstimateAdapter adapter = new EstimateAdapter();
    private double dealMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_estimate_list);
        orderId = getIntent().getStringExtra("orderId");
        ((TextView) findViewById(R.id.tv_title)).setText("回款记录");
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
                getData();
            }
        });
        tvDeal = (TextView) findViewById(R.id.tv_estimate_deal);
        tvBack = (TextView) findViewById(R.id.tv_estimate_back);
        tvNotBack = (TextView) findViewById(R.id.tv_estimate_not_back);
        tvRate = (TextView) findViewById(R.id.tv_estimate_rate);
        tvBilling = (TextView) findViewById(R.id.tv_estimate_billing);
        ((ListView) findViewById(R.id.lv_estimate)).setAdapter(adapter);

        if (getIntent().getBooleanExtra(KEY_GET_DATA, false)) {
            getData();
        } else {
            // A missing "data" extra gives null, which bindData treats as an empty list. A missing
            // "dealMoney" defaults to 0, so the rate shows "--".
            ArrayList<EstimateAdd> data = (ArrayList<EstimateAdd>) getIntent().getSerializableExtra("data");
            dealMoney = getIntent().getDoubleExtra("dealMoney", 0);
            bindData(data);
        }
    }

    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        OrderService.getOrderDetails(orderId, new HashMap<String, Object>())
                .compose(this.<OrderDetail>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<OrderDetail>(ll_loading) {
                    @Override
                    public void onNext(OrderDetail detail) {
                        // A null amount from the server becomes 0, so the rate shows "--" instead
                        // of dividing by zero.
                        dealMoney = detail.dealMoney == null ? 0 : detail.dealMoney;
                        bindData(detail.paymentRecords);
                    }
                });
    }

    private void bindData(ArrayList<EstimateAdd> data) {
        // Cleared first so that a reload replaces the old records instead of adding to them and
        // double-counting the totals.
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        double back = 0, billing = 0;
        for (EstimateAdd e : records) {
            back += e.receivedMoney;
            billing += e.billingMoney;
        }
        tvDeal.setText("成交金额：¥" + NumberFormatTool.format(dealMoney));
        tvBack.setText("已回款：¥" + NumberFormatTool.format(back));
        // Clamped at 0 so overpayment never shows a negative amount; for example, a deal of 1000
        // with 1200 received shows 0.
        tvNotBack.setText("未回款：¥" + NumberFormatTool.format(Math.max(dealMoney - back, 0)));
        // Computed only for a positive deal amount. For example, a deal of 2000 with 500 received
        // shows 25%. It is not capped, so overpayment can exceed 100%.
        tvRate.setText("回款率：" + (dealMoney > 0 ? NumberFormatTool.format(back * 100 / dealMoney) + "%" : "--"));
        tvBilling.setText("开票金额：¥" + NumberFormatTool.format(billing));
        // Both the request path and the extras path end here, so this is where the loading state
        // ends either way.
        ll_loading.setStatus(LoadingLayout.Success);
        adapter.notifyDataSetChanged();
    }

    private class EstimateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every field and the click listener below are set on every
                // bind. This keeps values from a previous record from carrying over.
                convertView = LayoutInflater.from(OrderEstimateListActivity.this).inflate(R.layout.item_order_estimate, parent, false);
            }
            final EstimateAdd e = records.get(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_index)).setText("回款" + (position + 1));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_date)).setText("回款日期：" + (e.receivedAt > 0 ? DateTool.getDateReal(e.receivedAt) : ""));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_money)).setText("回款金额：¥" + NumberFormatTool.format(e.receivedMoney));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_billing_money)).setText("开票金额：¥" + NumberFormatTool.format(e.billingMoney));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_payee)).setText("收款人：" + (e.payeeUserName == null ? "" : e.payeeUserName));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_method)).setText("付款方式：" + (e.payeeMethodName == null ? "" : e.payeeMethodName));
            ((TextView) ViewHolder.get(convertView, R.id.tv_estimate_remark)).setText("备注：" + (e.remark == null ? "" : e.remark));
            TextView attachment = ViewHolder.get(convertView, R.id.tv_estimate_attachment);
            attachment.setText("附件（" + e.attachmentCount + "）");
            attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when there is no attachment UUID, even though the count
                    // is still shown.
                    if (TextUtils.isEmpty(e.attachmentUUId)) {
                        return;
                    }
                    Intent intent = new Intent(OrderEstimateListActivity.this, AttachmentActivity.class);
                    intent.putExtra("uuid", e.attachmentUUId);
                    // Opens the attachment screen with adding disabled.
                    intent.putExtra("isOver", true);
                    intent.putExtra("canAdd", false);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
