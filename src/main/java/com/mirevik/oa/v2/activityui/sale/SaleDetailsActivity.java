package com.mirevik.oa.v2.activityui.sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.common.DynamicPropertyContainerView;
import com.mirevik.oa.v2.activityui.product.IntentionProductActivity;
import com.mirevik.oa.v2.activityui.sale.Event.SaleRushEvent;
import com.mirevik.oa.v2.activityui.sale.api.SaleService;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售机会详情。"id" 机会 id；"is_team" 为 true 时只读
 */
public class SaleDetailsActivity extends BaseActivity implements View.OnClickListener {

    private String saleId;
    private boolean isTeam;
    private SaleDetails mData;

    private LoadingLayout ll_loading;
    private View img_title_right;
    private TextView tv_name, tv_customer, tv_stage, tv_lose_reason, tv_amount, tv_time, tv_products,
            tv_type, tv_source, tv_memo, tv_creator, tv_created;
    private View ll_lose_reason;
    private LinearLayout ll_ext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_details);
        saleId = getIntent().getStringExtra("id");
        // Defaults to false: the record can be edited unless the caller marks it as a team record.
        isTeam = getIntent().getBooleanExtra("is_team", false);
        initView();
        getData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("机会详情");
        findViewById(R.id.img_title_left).setOnClickListener(this);
        img_title_right = findViewById(R.id.img_title_right);
        img_title_right.setOnClickListener(this);
        // Team records get no menu, so there is no edit or delete.
        img_title_right.setVisibility(isTeam ? View.GONE : View.VISIBLE);
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        tv_name = (TextView) findViewById(R.id.tv_sale_name);
        tv_customer = (TextView) findViewById(R.id.tv_sale_customer);
        tv_stage = (TextView) findViewById(R.id.tv_sale_stage);
        ll_lose_reason = findViewById(R.id.ll_sale_lose_reason);
        tv_lose_reason = (TextView) findViewById(R.id.tv_sale_lose_reason);
        tv_amount = (TextView) findViewById(R.id.tv_sale_amount);
        tv_time = (TextView) findViewById(R.id.tv_sale_time);
        tv_products = (TextView) findViewById(R.id.tv_sale_products);
        tv_type = (TextView) findViewById(R.id.tv_sale_type);
        tv_source = (TextView) findViewById(R.id.tv_sale_source);
        tv_memo = (TextView) findViewById(R.id.tv_sale_memo);
        tv_creator = (TextView) findViewById(R.id.tv_sale_creator);
        tv_created = (TextView) findViewById(R.id.tv_sale_created);
        ll_ext = (LinearLayout) findViewById(R.id.ll_sale_ext);
        tv_customer.setOnClickListener(this);
        findViewById(R.id.ll_sale_products).setOnClickListener(this);
        Global.SetTouchView(img_title_right);
    }

    /**
     * mData stays null until the first success; the click handlers check it before using it.
     */
    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        SaleService.getSaleDetails(saleId)
                .compose(this.<SaleDetails>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<SaleDetails>(ll_loading) {
                    @Override
                    public void onNext(SaleDetails details) {
                        mData = details;
                        ll_loading.setStatus(LoadingLayout.Success);
                        bindData();
                    }
                });
    }

    private void bindData() {
        tv_name.setText(mData.name);
        tv_customer.setText(mData.cusName);
        // Stage and probability together, e.g. stageName "A" and prob 60 give "A(60%)". An empty
        // stage name blanks the probability as well.
        tv_stage.setText(TextUtils.isEmpty(mData.stageName) ? "" : mData.stageName + "(" + mData.prob + "%)");
        // Lose reasons show only at probability 0 with at least one reason. Otherwise the row is
        // hidden, which also clears it when a reload after an edit changes the stage.
        if (mData.prob == 0 && mData.loseReason != null && mData.loseReason.size() > 0) {
            ll_lose_reason.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (CommonTag tag : mData.loseReason) {
                // Names are joined with "、", e.g. reasons X and Y give "X、Y".
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(tag.getName());
            }
            tv_lose_reason.setText(sb.toString());
        } else {
            ll_lose_reason.setVisibility(View.GONE);
        }
        // A null amount shows blank; any other amount gets a ¥ prefix, including 0.
        tv_amount.setText(mData.estimatedAmount == null ? "" : "¥" + NumberFormatTool.format(mData.estimatedAmount));
        // A null, zero or negative time shows blank instead of a date.
        tv_time.setText(mData.estimatedTime == null || mData.estimatedTime <= 0 ? "" : DateTool.getDateReal(mData.estimatedTime));
        StringBuilder products = new StringBuilder();
        if (mData.product != null) {
            for (SaleIntentionalProduct p : mData.product) {
                if (products.length() > 0) {
                    products.append("、");
                }
                products.append(p.name);
            }
        }
        tv_products.setText(products.toString());
        tv_type.setText(mData.chanceType);
        tv_source.setText(mData.chanceSource);
        tv_memo.setText(mData.memo);
        tv_creator.setText(mData.creatorName);
        // createdAt is primitive; 0 or below shows blank.
        tv_created.setText(mData.createdAt > 0 ? DateTool.getDateTimeReal(mData.createdAt) : "");
        // Cleared first so that reloading after an edit does not add the extension rows twice.
        ll_ext.removeAllViews();
        if (mData.extDatas != null) {
            for (DynamicModel model : mData.extDatas) {
                ll_ext.addView(new DynamicPropertyContainerView(this, model));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.img_title_right:
                // The menu waits for the data, because both edit and delete use mData.
                if (mData != null) {
                    showMenu();
                }
                break;
            case R.id.tv_sale_customer:
                // Opens the customer only when there is a customer id. Quick repeat taps are
                // dropped so one tap opens one page.
                if (mData == null || TextUtils.isEmpty(mData.customerId) || ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", mData.customerId);
                startActivity(intent);
                break;
            case R.id.ll_sale_products:
                if (mData == null || ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The product list opens read-only: neither edit nor delete.
                Intent products = new Intent(this, IntentionProductActivity.class);
                products.putExtra("extra_data", mData.product);
                products.putExtra(IntentionProductActivity.KEY_CAN_EDIT, false);
                products.putExtra(IntentionProductActivity.KEY_CAN_DELETE, false);
                startActivity(products);
                break;
        }
    }

    private void showMenu() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The editor gets the loaded record. This page refreshes when a SaleRushEvent with
                // code 2 arrives.
                SaleAddOrEditActivity.builder().setSaleDetail(mData).setType(SaleAddOrEditActivity.SALE_EDIT).start(SaleDetailsActivity.this);
            }
        });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Deletes only after the user confirms; the message names the record being
                // deleted.
                sweetAlertDialogView.confirm("提示", "确认删除销售机会\"" + mData.name + "\"吗？删除后不可恢复！", () -> delete());
            }
        });
        dialog.show();
    }

    /**
     * onNext ignores the response. On completion, after super.onComplete, it posts code 3 so lists
     * can drop the record, then closes.
     */
    private void delete() {
        showCommitLoading();
        SaleService.deleteSaleOpportunity(mData.id).subscribe(new DefaultLoyoSubscriber<Object>(hud, "删除成功") {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                SaleRushEvent event = new SaleRushEvent();
                // 3 means deleted.
                event.eventCode = 3;
                AppBus.getInstance().post(event);
                finishWithDelay();
            }
        });
    }

    /**
     * Only code 2 (edited) reloads this page; codes 1 and 3 are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaleRushEvent(SaleRushEvent event) {
        if (event.eventCode == 2) {
            getData();
        }
    }
}
