package com.mirevik.oa.v2.activityui.wfinstance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.sale.SaleDetailsActivity;
import com.mirevik.oa.v2.activityui.wfinstance.api.WfinstanceService;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WfInstance;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfInstanceStatus;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.ListView_inScrollView;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 审批详情：表单内容、关联的机会/订单/回款、附件、客户和项目、审批流程；当前审批人可同意或驳回，
 * 申请人在还没人审批时可撤销，审批结束后可删除。extras：extra_id 审批 id。有改动时 RESULT_OK。
 */
public class WfinstanceInfoActivity extends BaseActivity {

    /**
     * Request code for the attachment page; the result is handled in onActivityResult.
     */
    public static final int REQUEST_ATTACHMENT = 200;

    protected TextView tvTitle1;
    protected LinearLayout imgTitleLeft;
    protected RelativeLayout imgTitleRight;
    protected TextView tvTitleCreator;
    protected TextView tvStatus;
    protected LinearLayout layoutCreator;
    protected TextView tvTimeCreator;
    protected TextView tvSale;
    protected LinearLayout llSale;
    protected LinearLayout layoutWfinstanceContent;
    protected LinearLayout llOrderContent;
    protected TextView tvProduct;
    protected LinearLayout llProduct;
    protected TextView tvPlanReturnMoney;
    protected TextView tvPlanValueReturnMoney;
    protected LinearLayout llPlanReturnMoney;
    protected TextView tvPlan;
    protected TextView tvPlanValue;
    protected LinearLayout llPlan;
    protected LinearLayout llOrderLayout;
    protected LinearLayout llPaymentContent;
    protected LinearLayout llPaymentLayout;
    protected TextView tvMemo;
    protected LinearLayout layoutMemo;
    protected TextView tvAttachmentCount;
    protected LinearLayout layoutAttachFile;
    protected TextView tvProjectName;
    protected LinearLayout llProject;
    protected TextView tvCustomerName;
    protected LinearLayout llCustomer;
    protected TextView tvWfnodesTitle;
    protected ListView_inScrollView listViewWorkflowNodes;
    protected ScrollView scrollView;
    protected LoadingLayout llLoading;
    protected LinearLayout layoutPass;
    protected LinearLayout layoutNopass;
    protected LinearLayout layoutBottom;
    protected TextView tvLastowrk;
    protected LinearLayout layoutLastwork;
    protected DynamicPropertyTable cellsContainer;
    protected LinearLayout layoutOption;
    protected LinearLayout llOrderRemark;
    protected DynamicPropertyTable cellsSaleContainer;

    /**
     * Comes from the "extra_id" extra. When it is empty, getData shows a toast and closes the page
     * without sending a request.
     */
    protected String mId;
    protected WfInstance mWfInstance;
    /** 只看不能操作（从项目打开） */
    protected boolean justRead;
    /** 附件页返回的附件 uuid，优先于审批自己的 uuid */
    protected String AttachmentUUId;
    /**
     * Reads mWfInstance directly and reports zero rows until the first load finishes.
     */
    private final NodeAdapter nodeAdapter = new NodeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wfinstance_detail);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("extra_id");
        tvTitle1.setText("审批详情");
        imgTitleRight.setVisibility(View.GONE);
        // Stays hidden until bindOption knows whether this user has any action to take.
        layoutBottom.setVisibility(View.GONE);
        cellsSaleContainer.setVisibility(View.GONE);
        listViewWorkflowNodes.setAdapter(nodeAdapter);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    /**
     * 是否从项目打开（只读查看）
     */
    protected boolean getSource() {
        return false;
    }

    /**
     * 只读：去掉菜单和审批操作
     */
    protected void readOnly() {
        justRead = true;
        imgTitleRight.setVisibility(View.GONE);
        layoutOption.setVisibility(View.GONE);
    }

    /**
     * Also called after approving and from the reload button, so everything it binds must cope
     * with being bound again.
     */
    private void getData() {
        if (TextUtils.isEmpty(mId)) {
            Toast("参数错误");
            finish();
            return;
        }
        llLoading.setStatus(LoadingLayout.Loading);
        WfinstanceService.getWfInstance(mId)
                .compose(this.<WfInstance>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WfInstance>(llLoading) {
                    @Override
                    public void onNext(WfInstance data) {
                        llLoading.setStatus(LoadingLayout.Success);
                        mWfInstance = data;
                        // bindData calls status.getName() and bindOption compares status, so a
                        // missing status is treated as waiting for approval before anything is
                        // bound.
                        if (mWfInstance.status == null) {
                            mWfInstance.status = WfInstanceStatus.WAIT_APPROVE;
                        }
                        bindData();
                        // Must come after bindData, or bindOption would show the buttons again.
                        if (getSource()) {
                            readOnly();
                        }
                    }
                });
    }

    /**
     * With no creator, the user is never treated as the applicant.
     */
    private boolean isCreator() {
        return mWfInstance.creator != null && mWfInstance.creator.isCurrentUser();
    }

    /**
     * currentNode is null unless the status is WAIT_APPROVE or APPROVING, so nobody can approve
     * once the flow has ended.
     */
    private boolean isCurrentApprover() {
        WfInstance.WfNode node = mWfInstance.currentNode();
        return node != null && node.executorUser != null && node.executorUser.isCurrentUser();
    }

    private void bindData() {
        WfInstance wf = mWfInstance;
        tvTitleCreator.setText(wf.title);
        tvStatus.setText(wf.status.getName());
        tvStatus.setTextColor(getResources().getColor(wf.status.getColorRes()));
        tvTimeCreator.setText((wf.creator == null ? "" : "申请人: " + wf.creator.getRealname() + "  ")
                + DateTool.getDateTimeFriendly(wf.createdAt));

        // The form table is shown only when the form has fields. It is made read-only after
        // reload.
        if (wf.bizForm != null && wf.bizForm.fields != null && !wf.bizForm.fields.isEmpty()) {
            layoutWfinstanceContent.setVisibility(View.VISIBLE);
            cellsContainer.setAdapter(new DefaultDynamicTableAdapter<WfInstance>(this, BusinessDomain.DIY_TYPE, wf.bizForm.fields, wf));
            cellsContainer.reload();
            cellsContainer.setReadOnly(true);
        } else {
            layoutWfinstanceContent.setVisibility(View.GONE);
        }

        // The row's visibility depends on saleId, because the click opens the sale by id. The same
        // holds for customerId below.
        llSale.setVisibility(TextUtils.isEmpty(wf.saleId) ? View.GONE : View.VISIBLE);
        tvSale.setText(wf.saleName);
        bindOrder();
        bindPayments();

        layoutMemo.setVisibility(TextUtils.isEmpty(wf.memo) ? View.GONE : View.VISIBLE);
        tvMemo.setText(wf.memo);
        tvAttachmentCount.setText(String.valueOf(wf.attachments == null ? 0 : wf.attachments.size()));
        llProject.setVisibility(TextUtils.isEmpty(wf.projectTitle) ? View.GONE : View.VISIBLE);
        tvProjectName.setText(wf.projectTitle);
        llCustomer.setVisibility(TextUtils.isEmpty(wf.customerId) ? View.GONE : View.VISIBLE);
        tvCustomerName.setText(wf.customerName);

        tvWfnodesTitle.setText("审批流程");
        // The adapter reads mWfInstance itself, so this is enough to show the newly loaded nodes.
        nodeAdapter.notifyDataSetChanged();
        bindOption();
    }

    private void bindOrder() {
        WfInstance.OrderInfo order = mWfInstance.order;
        if (order == null) {
            llOrderLayout.setVisibility(View.GONE);
            return;
        }
        llOrderLayout.setVisibility(View.VISIBLE);
        // Shows the order title and deal amount, or "无" when productInfo is empty. The full
        // productInfo opens from the ll_product click.
        tvProduct.setText(TextUtils.isEmpty(order.productInfo) ? "无" : order.title + "  成交金额 " + order.dealMoney);
        tvPlanReturnMoney.setText("计划回款");
        tvPlanValueReturnMoney.setText(String.valueOf(order.planMoney));
        tvPlan.setText("回款计划");
        tvPlanValue.setText(order.planNum + "期");
        llOrderRemark.setVisibility(TextUtils.isEmpty(order.remark) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_order_remark)).setText(order.remark);
    }

    private void bindPayments() {
        // Cleared first so that a reload does not add the same rows twice.
        llPaymentContent.removeAllViews();
        if (mWfInstance.payments == null || mWfInstance.payments.isEmpty()) {
            llPaymentLayout.setVisibility(View.GONE);
            return;
        }
        llPaymentLayout.setVisibility(View.VISIBLE);
        for (WfInstance.PaymentInfo p : mWfInstance.payments) {
            TextView tv = new TextView(this);
            // setPadding takes pixels, not dp.
            tv.setPadding(0, 8, 0, 8);
            tv.setTextColor(getResources().getColor(R.color.text33));
            // Example: "<date>  回款 1500.0  收款人 <name>", then the remark on a new line. money is a
            // double, so it always prints with a decimal point.
            tv.setText(DateTool.getDateReal(p.receivedAt) + "  回款 " + p.money
                    + (TextUtils.isEmpty(p.payeeName) ? "" : "  收款人 " + p.payeeName)
                    + (TextUtils.isEmpty(p.remark) ? "" : "\n" + p.remark));
            llPaymentContent.addView(tv);
        }
    }

    /**
     * 当前审批人：同意/驳回；申请人：没人审批前可撤销，结束后可删除
     */
    private void bindOption() {
        boolean approver = !getSource() && !justRead && isCurrentApprover();
        boolean withdraw = !getSource() && !justRead && isCreator() && mWfInstance.status == WfInstanceStatus.WAIT_APPROVE && !anyHandled();
        layoutPass.setVisibility(approver ? View.VISIBLE : View.GONE);
        layoutNopass.setVisibility(approver ? View.VISIBLE : View.GONE);
        layoutLastwork.setVisibility(withdraw ? View.VISIBLE : View.GONE);
        tvLastowrk.setText("撤销申请");
        layoutBottom.setVisibility(approver || withdraw ? View.VISIBLE : View.GONE);
        boolean finished = mWfInstance.status == WfInstanceStatus.APPROVED || mWfInstance.status == WfInstanceStatus.UNAPPROVED
                || mWfInstance.status == WfInstanceStatus.FINISHED;
        // In source mode, readOnly hides the menu after this runs.
        if (!getSource()) {
            imgTitleRight.setVisibility(!justRead && isCreator() && finished ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A nonzero result means the node was agreed (1) or rejected (2). An empty node list returns
     * false.
     */
    private boolean anyHandled() {
        for (WfInstance.WfNode node : mWfInstance.workflowNodes) {
            if (node.result != 0) return true;
        }
        return false;
    }

    protected void onClick(View view) {
        int id = view.getId();
        // Back works even before the data has loaded. Every other click is ignored until then.
        if (id == R.id.img_title_left) {
            onBackPressed();
            return;
        }
        if (mWfInstance == null) return;
        if (id == R.id.img_title_right) {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    confirmDelete("确认要删除审批\"" + mWfInstance.title + "\"吗？删除后不可恢复！");
                }
            });
            dialog.show();
        } else if (id == R.id.layout_lastwork) {
            // Withdrawing sends the same delete request as the menu item. Only the confirmation
            // text differs.
            confirmDelete("确认撤销这个申请吗？");
        } else if (id == R.id.layout_pass) {
            showApproveDialog(true);
        } else if (id == R.id.layout_nopass) {
            showApproveDialog(false);
        } else if (id == R.id.ll_sale) {
            Intent intent = new Intent(this, SaleDetailsActivity.class);
            intent.putExtra("id", mWfInstance.saleId);
            startActivity(intent);
        } else if (id == R.id.ll_customer) {
            Intent intent = new Intent(this, CustomerDetailActivity.class);
            intent.putExtra(CustomerDetailActivity.KEY_ID, mWfInstance.customerId);
            startActivity(intent);
        } else if (id == R.id.ll_product) {
            if (mWfInstance.order != null) {
                showText("产品", mWfInstance.order.productInfo);
            }
        } else if (id == R.id.ll_plan || id == R.id.ll_plan_return_money) {
            if (mWfInstance.order != null) {
                showText("回款计划", mWfInstance.order.planNum + "期，共 " + mWfInstance.order.planMoney);
            }
        } else if (id == R.id.layout_AttachFile) {
            Intent intent = new Intent(this, AttachmentActivity.class);
            intent.putExtra("data", mWfInstance.attachments);
            // A uuid returned by the attachment page takes priority, so attachments added there
            // stay under the same uuid.
            intent.putExtra("uuid", TextUtils.isEmpty(AttachmentUUId) ? mWfInstance.uuid : AttachmentUUId);
            // Only the applicant can add attachments, and only while the status is waiting.
            intent.putExtra("canAdd", !justRead && isCreator() && mWfInstance.status == WfInstanceStatus.WAIT_APPROVE);
            intent.putExtra("isOver", mWfInstance.status != WfInstanceStatus.WAIT_APPROVE);
            intent.putExtra("bizType", 12);
            startActivityForResult(intent, REQUEST_ATTACHMENT);
        }
    }

    private void showText(String title, String text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(text) ? "无" : text)
                .setPositiveButton("确定", null)
                .show();
    }

    private void showApproveDialog(final boolean agree) {
        final EditText edt = new EditText(this);
        edt.setHint(agree ? "审批意见（选填）" : "驳回原因（必填）");
        edt.setMinLines(3);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(agree ? "同意" : "驳回")
                .setView(edt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The handler is set in onShow because getButton works only after the dialog is
                // shown. Replacing the default handler keeps the dialog open when a rejection has
                // no reason.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed, so a reason of only spaces counts as empty. When agreeing, the
                        // comment may be empty.
                        String comment = edt.getText().toString().trim();
                        if (!agree && TextUtils.isEmpty(comment)) {
                            Toast("请填写驳回原因");
                            return;
                        }
                        dialog.dismiss();
                        approve(agree, comment);
                    }
                });
            }
        });
        dialog.show();
    }

    private void approve(boolean agree, String comment) {
        HashMap<String, Object> map = new HashMap<>();
        // 1 means agree and 2 means reject, as in IWfinstance.approve.
        map.put("type", agree ? 1 : 2);
        map.put("comment", comment);
        showCommitLoading();
        WfinstanceService.approve(mId, map)
                .compose(this.<WfInstance>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<WfInstance>(hud, agree ? "已同意" : "已驳回") {
                    @Override
                    public void onNext(WfInstance data) {
                        // RESULT_OK lets the caller refresh its list. The page then reloads to
                        // show the new status and nodes and to recompute the buttons.
                        setResult(RESULT_OK);
                        getData();
                    }
                });
    }

    /**
     * Shared by delete and withdraw. On success the page closes with RESULT_OK.
     */
    private void confirmDelete(String message) {
        sweetAlertDialogView.confirm("提示", message, () -> {
            showCommitLoading();
            WfinstanceService.deleteWfInstance(mId)
                    .compose(WfinstanceInfoActivity.this.<Object>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                        @Override
                        public void onNext(Object o) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored until the instance has loaded, because the count and list belong to it.
        if (requestCode == REQUEST_ATTACHMENT && resultCode == RESULT_OK && data != null && mWfInstance != null) {
            ArrayList<Attachment> attachments = (ArrayList<Attachment>) data.getSerializableExtra("data");
            // The list is kept when none is returned.
            if (attachments != null) {
                mWfInstance.attachments = attachments;
                tvAttachmentCount.setText(String.valueOf(attachments.size()));
            }
            // Stored even when null. In that case the next attachment click falls back to the
            // instance uuid.
            AttachmentUUId = data.getStringExtra("uuid");
        }
    }

    /**
     * 流程节点：审批人、结果、意见、时间
     */
    private class NodeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mWfInstance == null ? 0 : mWfInstance.workflowNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return mWfInstance.workflowNodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(WfinstanceInfoActivity.this).inflate(R.layout.item_wf_node, parent, false);
            }
            WfInstance.WfNode node = mWfInstance.workflowNodes.get(position);
            ((TextView) convertView.findViewById(R.id.tv_wf_node_name)).setText(
                    node.executorUser == null ? "" : node.executorUser.getRealname());
            TextView result = (TextView) convertView.findViewById(R.id.tv_wf_node_result);
            if (node.result == 1) {
                result.setText("同意");
                result.setTextColor(getResources().getColor(R.color.isfinish));
            } else if (node.result == 2) {
                result.setText("驳回");
                result.setTextColor(getResources().getColor(R.color.wfinstance_notagree));
            } else {
                // The identity check marks only the first unhandled node, and only while the flow
                // is open. Later unhandled nodes show "未处理".
                result.setText(node == mWfInstance.currentNode() ? "审批中" : "未处理");
                result.setTextColor(getResources().getColor(R.color.text99));
            }
            ((TextView) convertView.findViewById(R.id.tv_wf_node_comment)).setText(node.comment == null ? "" : node.comment);
            ((TextView) convertView.findViewById(R.id.tv_wf_node_time)).setText(
                    node.result != 0 && node.updatedAt > 0 ? DateTool.getDateTimeFriendly(node.updatedAt) : "");
            return convertView;
        }
    }
}
