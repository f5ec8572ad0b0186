package com.mirevik.oa.v2.activityui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.order.bean.EstimateAdd;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.bean.PlanEstimateAdd;
import com.mirevik.oa.v2.activityui.order.common.DynamicPropertyContainerView;
import com.mirevik.oa.v2.activityui.order.common.OrderStatus2;
import com.mirevik.oa.v2.activityui.order.event.OrderRushEvent;
import com.mirevik.oa.v2.activityui.product.IntentionProductActivity;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.activity.OrderAddOrEditActivity;
import com.mirevik.oa.v2.order.activity.OrderFlowsActivity;
import com.mirevik.oa.v2.order.activity.OrderLogActivity;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情。"extra_id" 订单 id。已完成或意外终止的订单只读（readOnly，子类可改写）。
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the attachment screen. onActivityResult reads a result only for this code.
     */
    private static final int REQUEST_ATTACHMENT = 150;

    @BindView(R.id.tv_participant)
    TextView mTvParticipant;
    @BindView(R.id.img_participant)
    ImageView mImgParticipant;
    @BindView(R.id.ll_participant)
    LinearLayout mLlParticipant;

    /**
     * Null until the first load answers, and the click handlers return early while it is null.
     */
    protected OrderDetail mData;
    protected String orderId;

    protected LoadingLayout ll_loading;
    protected ViewGroup img_title_right;
    protected TextView tv_customer;
    protected TextView tv_wfname;
    protected ViewGroup ll_wf_terminate;
    protected TextView tv_wf_terminate_name;
    protected ViewGroup ll_enclosure;
    protected ViewGroup ll_flow;
    protected ImageView flowArrow;

    private TextView tv_order_title, tv_order_status, tv_deal_money, tv_order_num, tv_start, tv_end,
            tv_product, tv_plan, tv_payment, tv_enclosure, tv_remark, tv_creator, tv_created;
    private LinearLayout ll_ext;
    /**
     * Set by readOnly() and never cleared, so a reload cannot make the order editable again on
     * this screen.
     */
    private boolean isReadOnly;
    /**
     * Fresh for each pick, so that picker results meant for other screens are ignored.
     */
    private int membersRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Kept apart from mData so that reloads and event matching work before the first load.
        orderId = getIntent().getStringExtra("extra_id");
        initView();
        getData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.img_title_left).setOnClickListener(this);
        img_title_right = (ViewGroup) findViewById(R.id.img_title_right);
        img_title_right.setOnClickListener(this);
        ll_loading = (LoadingLayout) findViewById(R.id.ll_loading);
        // The reload button reruns the whole load.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        tv_order_title = (TextView) findViewById(R.id.tv_order_title);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_deal_money = (TextView) findViewById(R.id.tv_order_deal_money);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_start = (TextView) findViewById(R.id.tv_order_start);
        tv_end = (TextView) findViewById(R.id.tv_order_end);
        tv_product = (TextView) findViewById(R.id.tv_order_product);
        tv_plan = (TextView) findViewById(R.id.tv_order_plan);
        tv_payment = (TextView) findViewById(R.id.tv_order_payment);
        tv_enclosure = (TextView) findViewById(R.id.tv_order_enclosure);
        tv_remark = (TextView) findViewById(R.id.tv_order_remark);
        tv_creator = (TextView) findViewById(R.id.tv_order_creator);
        tv_created = (TextView) findViewById(R.id.tv_order_created);
        ll_ext = (LinearLayout) findViewById(R.id.ll_order_ext);
        tv_wfname = (TextView) findViewById(R.id.tv_wfname);
        ll_wf_terminate = (ViewGroup) findViewById(R.id.ll_wf_terminate);
        tv_wf_terminate_name = (TextView) findViewById(R.id.tv_wf_terminate_name);
        ll_enclosure = (ViewGroup) findViewById(R.id.ll_enclosure);
        ll_flow = (ViewGroup) findViewById(R.id.ll_flow);
        flowArrow = (ImageView) findViewById(R.id.img_flow_arrow);

        tv_customer.setOnClickListener(this);
        tv_wfname.setOnClickListener(this);
        ll_wf_terminate.setOnClickListener(this);
        ll_enclosure.setOnClickListener(this);
        ll_flow.setOnClickListener(this);
        findViewById(R.id.ll_order_product).setOnClickListener(this);
        findViewById(R.id.ll_order_payment).setOnClickListener(this);
        findViewById(R.id.ll_order_log).setOnClickListener(this);
        Global.SetTouchView(img_title_right);
    }

    private void getData() {
        // Shows the loading state on each call, including reloads after edits, until the answer
        // binds.
        ll_loading.setStatus(LoadingLayout.Loading);
        // Bound to this activity's lifecycle, so an answer that arrives after close is not
        // delivered.
        OrderService.getOrderDetails(orderId, new HashMap<String, Object>())
                .compose(this.<OrderDetail>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<OrderDetail>(ll_loading) {
                    @Override
                    public void onNext(OrderDetail detail) {
                        mData = detail;
                        ll_loading.setStatus(LoadingLayout.Success);
                        bindData();
                    }
                });
    }

    /**
     * Runs on every load. Views are overwritten, not appended, except ll_ext, which is cleared
     * first.
     */
    private void bindData() {
        tv_order_title.setText(mData.title);
        tv_order_status.setText(mData.status == null ? "" : mData.status.getFilterName());
        tv_customer.setText(mData.customerName);
        // A null deal money shows an empty field, not ¥0.
        tv_deal_money.setText(mData.dealMoney == null ? "" : "¥" + NumberFormatTool.format(mData.dealMoney));
        tv_order_num.setText(mData.orderNum);
        // Zero, negative or null timestamps show blank.
        tv_start.setText(mData.startAt == null || mData.startAt <= 0 ? "" : DateTool.getDateReal(mData.startAt));
        tv_end.setText(mData.endAt == null || mData.endAt <= 0 ? "" : DateTool.getDateReal(mData.endAt));

        // Product names are joined with "、": products A and B show "A、B".
        StringBuilder products = new StringBuilder();
        if (mData.proInfo != null) {
            for (SaleIntentionalProduct p : mData.proInfo) {
                if (products.length() > 0) {
                    products.append("、");
                }
                products.append(p.name);
            }
        }
        tv_product.setText(products.toString());

        // Example: planned payments of 1000 and 500.5 show "¥" plus NumberFormatTool's form of
        // 1500.5. With no plan the field is empty.
        double plan = 0;
        if (mData.planPayments != null) {
            for (PlanEstimateAdd p : mData.planPayments) {
                plan += p.planMoney;
            }
        }
        tv_plan.setText(mData.planPayments == null || mData.planPayments.isEmpty() ? "" : "¥" + NumberFormatTool.format(plan));
        double back = 0;
        if (mData.paymentRecords != null) {
            for (EstimateAdd e : mData.paymentRecords) {
                back += e.receivedMoney;
            }
        }
        // Unlike the plan, received money always shows, as the ¥ form of 0 when there are no
        // records.
        tv_payment.setText("¥" + NumberFormatTool.format(back));
        tv_enclosure.setText("附件（" + mData.attachmentCount + "）");
        tv_remark.setText(mData.remark);
        tv_creator.setText(mData.creatorName);
        // createdAt is a primitive, so 0 or less shows blank.
        tv_created.setText(mData.createdAt > 0 ? DateTool.getDateTimeReal(mData.createdAt) : "");
        tv_wfname.setText(TextUtils.isEmpty(mData.wfName) ? "无" : mData.wfName);
        // Only a terminated order shows its reason. Other orders show the action label.
        if (mData.status == OrderStatus2.TERMINATED) {
            tv_wf_terminate_name.setText("已意外终止" + (TextUtils.isEmpty(mData.terminateReason) ? "" : "：" + mData.terminateReason));
        } else {
            tv_wf_terminate_name.setText("意外终止");
        }
        // 审批通过后才有售后流程
        ll_flow.setVisibility(mData.status == OrderStatus2.PROCESSING || mData.status == OrderStatus2.FINISHED
                || mData.status == OrderStatus2.TERMINATED ? View.VISIBLE : View.GONE);

        StringBuilder members = new StringBuilder();
        if (mData.members != null) {
            for (OrderDetail.OrderMember m : mData.members) {
                if (members.length() > 0) {
                    members.append("、");
                }
                members.append(m.name);
            }
        }
        mTvParticipant.setText(members.length() == 0 ? "无" : members.toString());

        // Cleared first so that a reload does not stack a second set of extra fields.
        ll_ext.removeAllViews();
        if (mData.extDatas != null) {
            for (DynamicModel model : mData.extDatas) {
                ll_ext.addView(new DynamicPropertyContainerView(this, model));
            }
        }
        // 进行中的订单可以意外终止，已终止的显示终止原因
        ll_wf_terminate.setVisibility(mData.status == OrderStatus2.PROCESSING || mData.status == OrderStatus2.TERMINATED ? View.VISIBLE : View.GONE);
        // Finished and terminated orders become read-only. This runs after all views are bound.
        if (mData.status == OrderStatus2.FINISHED || mData.status == OrderStatus2.TERMINATED) {
            readOnly();
        }
    }

    /**
     * 只读：不能编辑、删除、终止或改参与人
     */
    protected void readOnly() {
        // Hides the edit menu and participant editing, and detaches the terminate row. An override
        // that skips super leaves isReadOnly false, so participants and attachments stay editable.
        isReadOnly = true;
        img_title_right.setVisibility(View.GONE);
        mImgParticipant.setVisibility(View.GONE);
        ll_wf_terminate.setOnClickListener(null);
    }

    @OnClick(R.id.img_participant)
    void onParticipantClick() {
        if (mData == null || isReadOnly || ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Only members found in the local organization data are preselected. Unknown ids are left
        // out of the picker's starting state.
        List<DBUser> users = new ArrayList<>();
        if (mData.members != null) {
            for (OrderDetail.OrderMember m : mData.members) {
                DBUser user = OrganizationManager.shareManager().getUser(m.id);
                if (user != null) {
                    users.add(user);
                }
            }
        }
        // A new code per pick lets onMembersPicked tell its answer apart from other screens' picks
        // on the shared bus.
        membersRequestCode = ContactPickManager.getRequestCode();
        ContactPickManager.startMultiChooseUsers(0, this, membersRequestCode, users);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMembersPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        // Picks with another request code, or with no data, are not meant for this screen.
        if (event.requestCode != membersRequestCode || event.data == null) {
            return;
        }
        // An empty pick sends an empty memberIds list.
        ArrayList<String> ids = new ArrayList<>();
        if (event.data.getUsers() != null) {
            for (DBUser u : event.data.getUsers()) {
                ids.add(u.id);
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberIds", ids);
        showCommitLoading();
        // The order is reloaded after a successful update instead of using the returned detail.
        OrderService.updateMembers(mData.id, map).subscribe(new DefaultLoyoSubscriber<OrderDetail>(hud) {
            @Override
            public void onNext(OrderDetail detail) {
                getData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Double taps are dropped before anything else, including back.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Back is handled before the data check so that it works while loading.
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                return;
        }
        if (mData == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.img_title_right:
                showMenu();
                break;
            case R.id.tv_customer:
                // Without permission "0205", the customer screen is not opened and an alert is
                // shown.
                if (!PermissionManager.getInstance().hasPermission("0205")) {
                    sweetAlertDialogView.alertIcon(null, "此功能权限已关闭\n请联系管理员开启后再试!");
                    return;
                }
                intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", mData.customerId);
                startActivity(intent);
                break;
            case R.id.ll_order_product:
                intent = new Intent(this, IntentionProductActivity.class);
                intent.putExtra("extra_data", mData.proInfo);
                intent.putExtra(IntentionProductActivity.KEY_CAN_EDIT, false);
                intent.putExtra(IntentionProductActivity.KEY_CAN_DELETE, false);
                startActivity(intent);
                break;
            case R.id.ll_order_payment:
                intent = new Intent(this, OrderEstimateListActivity.class);
                intent.putExtra("orderId", mData.id);
                intent.putExtra("data", mData.paymentRecords);
                // A null deal money is sent as 0.
                intent.putExtra("dealMoney", mData.dealMoney == null ? 0d : mData.dealMoney);
                startActivity(intent);
                break;
            case R.id.ll_enclosure:
                intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("uuid", mData.uuid);
                // Read-only orders open attachments for viewing only.
                intent.putExtra("canAdd", !isReadOnly);
                intent.putExtra("isOver", isReadOnly);
                startActivityForResult(intent, REQUEST_ATTACHMENT);
                break;
            case R.id.tv_wfname:
                // With no approval id, nothing opens.
                if (!TextUtils.isEmpty(mData.wfId)) {
                    intent = new Intent(this, WfinstanceInfoActivity.class);
                    intent.putExtra("extra_id", mData.wfId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_wf_terminate:
                terminate();
                break;
            case R.id.ll_flow:
                intent = new Intent(this, OrderFlowsActivity.class);
                intent.putExtra("extra_obj", mData);
                // The flow screen gets the status code, or 0 when the status is null.
                intent.putExtra("extra_id", mData.status == null ? 0 : mData.status.code);
                startActivity(intent);
                break;
            case R.id.ll_order_log:
                OrderLogActivity.builder().getOrderId(mData.id).start(this);
                break;
        }
    }

    private void showMenu() {
        // Orders under approval open no menu at all.
        if (mData.status == OrderStatus2.APPROVE_PROCESSING) {
            Toast("订单审批中，不能修改");
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Delete is offered only in WAIT_APPROVE and NOT_APPROVED. Edit is offered in every state
        // that reaches here.
        final boolean canDelete = mData.status == OrderStatus2.WAIT_APPROVE || mData.status == OrderStatus2.NOT_APPROVED;
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                OrderAddOrEditActivity.builder().setType(OrderAddOrEditActivity.ORDER_EDIT).setOrderDetail(mData).start(OrderDetailActivity.this);
            }
        });
        if (canDelete) {
            dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Deletion needs a second confirmation that names the order.
                    sweetAlertDialogView.confirm("提示", "确认删除订单\"" + mData.title + "\"吗？删除后不可恢复！", () -> delete());
                }
            });
        }
        dialog.show();
    }

    private void delete() {
        showCommitLoading();
        OrderService.deleteOrder(mData.id).subscribe(new DefaultLoyoSubscriber<Object>(hud, "删除成功") {
            @Override
            public void onNext(Object o) {
            }

            // Runs only when the delete finishes without error, after the base subscriber's own
            // handling.
            @Override
            public void onComplete() {
                super.onComplete();
                // The delete event carries this order so other screens can match it, and then this
                // screen closes.
                OrderRushEvent event = new OrderRushEvent(mData);
                event.eventCode = OrderRushEvent.EVENT_CODE_DELETE_ORDER;
                AppBus.getInstance().post(event);
                finishWithDelay();
            }
        });
    }

    private void terminate() {
        final EditText input = new EditText(this);
        input.setHint("请输入意外终止的原因");
        new AlertDialog.Builder(this)
                .setTitle("意外终止")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on this button even when the reason is blank. A blank
                        // reason only toasts and sends nothing.
                        String reason = input.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            Toast("请输入意外终止的原因");
                            return;
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("terminateReason", reason);
                        showCommitLoading();
                        OrderService.terminateOrder(mData.id, map).subscribe(new DefaultLoyoSubscriber<OrderDetail>(hud) {
                            @Override
                            public void onNext(OrderDetail detail) {
                                // onOrderRushEvent reloads this order
                                OrderRushEvent event = new OrderRushEvent(detail);
                                event.eventCode = OrderRushEvent.EVENT_CODE_EDIT_ORDER;
                                AppBus.getInstance().post(event);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful attachment result updates the count. A canceled one keeps the old
        // count.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && mData != null) {
            ArrayList list = (ArrayList) data.getSerializableExtra("data");
            // The count is the size of the returned list, or 0 if the list is missing.
            mData.attachmentCount = list == null ? 0 : list.size();
            tv_enclosure.setText("附件（" + mData.attachmentCount + "）");
        }
    }

    /**
     * Receives this screen's own terminate events as well as edits made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRushEvent(OrderRushEvent event) {
        // Reloads only for edit events about this order id. Delete events and other orders are
        // ignored.
        if (event.eventCode == OrderRushEvent.EVENT_CODE_EDIT_ORDER && event.data != null && TextUtils.equals(event.data.id, orderId)) {
            getData();
        }
    }
}
