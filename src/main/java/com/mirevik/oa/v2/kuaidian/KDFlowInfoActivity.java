/*
 * Shows one workflow's details for the flow id passed in the launching intent. onCreate reads the
 * extras, binds the views and requests the detail model from KDService.getFlowInfo. When it
 * arrives, bindData fills the labels, shows or hides rows by status and start type, and lists the
 * attachments. Taps on the related order or customer check a permission code before opening their
 * detail screens. The add-description icon opens KDSubmitActivity, and a RESULT_OK reply or an
 * OrderRushEvent with code 2 reloads the page. The title dialog sends the new title and posts
 * FlowTitleEditedEvent on AppBus, while readOnly hides editing and disables the links.
 */
package com.mirevik.oa.v2.kuaidian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.order.OrderDetailActivity;
import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.event.OrderRushEvent;
import com.mirevik.oa.v2.activityui.other.PreviewFileScanUtil;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseLoadingActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.event.FlowTitleEditedEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.order.api.OrderService;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快点工作流 流程信息
 * KDFlowInfoActivity
 */
public class KDFlowInfoActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * Request code passed to KDSubmitActivity from the add-description icon; onActivityResult
     * matches it so that only that screen's OK result reloads the flow.
     */
    public static final int REQUEST_DES = 1;
    /**
     * These views are assigned by KDFlowInfoActivity_ViewBinding during ButterKnife.bind in
     * initView, and are null before that call and after unbind; clicking mImgTitleRight calls
     * edit().
     */
    RelativeLayout mImgTitleRight;
    ViewGroup img_title_left;
    TextView tv_title_1;
    TextView titleText;
    TextView status1;
    TextView organizerText;
    TextView triggerTypeText;
    TextView orderText;
    TextView customerText;
    TextView executorText;
    TextView startTime;
    TextView finishedTime;
    TextView terminatedTime;
    ViewGroup finishedTimeContainer;
    ViewGroup terminatedTimeContainer;
    ViewGroup orderContainer;
    ViewGroup launcherContainer;
    TextView launcher;
    TextView customerName;
    ViewGroup customerContainer;
    ImageView ivDesAdd;
    TextView tvDesText;
    TextView tvDesNote;
    LinearLayout llDesContainer;
    NestListView nestListView;

    /**
     * Read from KEY_FLOW_ID and used for the detail fetch, the title edit and as the event id
     * handed to KDSubmitActivity.
     */
    private String flowId;
    /**
     * Holds the latest server response and stays null until the first onNext in requestData; the
     * click and edit handlers dereference it, so they assume a load has finished.
     */
    private KDFlowDetailModel mDetailModel;
    /**
     * False unless the launcher passed true under KEY_READ_READONLY; bindData uses it to override
     * canEdit and the tappable links.
     */
    private boolean readOnly;
    public static final String KEY_FLOW_ID = "KDFlowInfoActivity.KEY_FLOW_ID";
    public static final String KEY_READ_READONLY = "KDFlowInfoActivity.KEY_READ_READONLY";

    /**
     * Entry point for callers: set the flow id and readOnly on the Builder, then call start.
     */
    public static KDFlowInfoActivity.Builder builder() {
        return new KDFlowInfoActivity.Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the binding looks views up from the window's decor view, so
        // the content layout must already be set when bind runs.
        initView();
    }

    @Override
    public void setLayoutView() {
        setContentView(R.layout.kd_flow_info_activity);
    }

    /**
     * 获取页面数据
     */
    @Override
    public void getPageData() {
        // Called from initView, onActivityResult and orderRushEvent; each call starts a fresh
        // request, and bindData re-applies every visibility it sets.
        requestData();
    }

    void getParams_2() {
        // readOnly defaults to false when the extra is absent, and flowId becomes null when
        // KEY_FLOW_ID is not given.
        if (getIntent() != null) {
            this.flowId = getIntent().getExtras().getString(KEY_FLOW_ID);
            this.readOnly = getIntent().getExtras().getBoolean(KEY_READ_READONLY, false);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // Parameters are read before getPageData at the end of this method, so flowId is set when
        // the request is built.
        getParams_2();
        ButterKnife.bind(this);
        this.img_title_left.setOnClickListener(this);
        this.orderText.setOnClickListener(this);
        this.customerText.setOnClickListener(this);
        // The back, order, customer and add views share onClick, which switches on the view id;
        // the edit button's listener is attached by the binding instead.
        this.ivDesAdd.setOnClickListener(this);
        Global.SetTouchView(ivDesAdd);
        tv_title_1.setText("流程信息");
        // The request starts only after every listener is in place.
        getPageData();
    }

    private void bindData() {
        ll_loading.setStatus(0);
        // Returns before touching any field when no model has loaded, so a reload with a null
        // response leaves the previous text in place.
        if (mDetailModel == null) return;
        this.titleText.setText(mDetailModel.getFlowTitle());
        this.status1.setText(mDetailModel.status.getFilterName());
        this.organizerText.setText(mDetailModel.getOrganizerNames());
        // An operateType of 1 shows the timed-start label; every other value, including 0, shows
        // the sequential label.
        if (mDetailModel.operateType == 1) {
            this.triggerTypeText.setText("定时开始");
        } else {
            this.triggerTypeText.setText("按照顺序");
        }
        this.orderText.setText(mDetailModel.orderTitle);
        this.customerText.setText(mDetailModel.customerName);
        this.executorText.setText(mDetailModel.executorName);
        this.startTime.setText(DateTool.getDateTimeFriendly(mDetailModel.startAt));
        // Status chooses the end-time row: FINISH shows finishedAt, STOP shows updatedAt as the
        // termination time, and any other status hides both. Every branch sets both containers, so
        // a reload after a status change leaves no stale row visible.
        if (mDetailModel.status == FlowStatus.FINISH) {
            this.finishedTime.setText(DateTool.getDateTimeFriendly(mDetailModel.finishedAt));
            finishedTimeContainer.setVisibility(View.VISIBLE);
            terminatedTimeContainer.setVisibility(View.GONE);
        } else if (mDetailModel.status == FlowStatus.STOP) {
            this.terminatedTime.setText(DateTool.getDateTimeFriendly(mDetailModel.updatedAt));
            finishedTimeContainer.setVisibility(View.GONE);
            terminatedTimeContainer.setVisibility(View.VISIBLE);
        } else {
            finishedTimeContainer.setVisibility(View.GONE);
            terminatedTimeContainer.setVisibility(View.GONE);
        }

        // Only for startType 2: the order row shows only when orderTitle is non-empty, the
        // launcher row always shows initiatorName, and the customer row is hidden when customerId
        // is empty. For other start types these containers keep their earlier visibility.
        if (mDetailModel.startType == 2) {
            if (!TextUtils.isEmpty(mDetailModel.orderTitle)) {
                orderContainer.setVisibility(View.VISIBLE);
                this.orderText.setText(mDetailModel.orderTitle);
            } else {
                orderContainer.setVisibility(View.GONE);
            }
            launcherContainer.setVisibility(View.VISIBLE);
            this.launcher.setText(mDetailModel.initiatorName);
            if (TextUtils.isEmpty(mDetailModel.customerId)) {
                customerContainer.setVisibility(View.GONE);
            } else {
                customerName.setText("关联客户：");
            }
        }

        // The add icon is hidden first and then shown only when there is no remark, no attachment,
        // and the current user is an organizer or the initiator. Example: remark empty,
        // attachments null, and the user's id in getOrganizerIds gives a visible icon; any remark
        // hides it.
        ivDesAdd.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mDetailModel.remark) && (mDetailModel.attachments == null || mDetailModel.attachments.size() == 0)
                && (mDetailModel.getOrganizerIds().contains(UserManager.getInstance().getUser().id)
                || TextUtils.equals(mDetailModel.initiatorId, UserManager.getInstance().getUser().id))) {
            ivDesAdd.setVisibility(View.VISIBLE);
            tvDesNote.setTextColor(Color.parseColor("#333333"));
        }
        // The remark and the attachments each make llDesContainer visible on their own, so either
        // one is enough to show the section.
        if (!TextUtils.isEmpty(mDetailModel.remark)) {
            llDesContainer.setVisibility(View.VISIBLE);
            tvDesText.setVisibility(View.VISIBLE);
            tvDesText.setText(mDetailModel.remark);
        }
        if (mDetailModel.attachments != null && mDetailModel.attachments.size() > 0) {
            llDesContainer.setVisibility(View.VISIBLE);
            nestListView.setVisibility(View.VISIBLE);
            List<String> url = new ArrayList<>();
            for (int i = 0; i < mDetailModel.attachments.size(); i++) {
                Attachment att = mDetailModel.attachments.get(i);
                if (!TextUtils.isEmpty(att.getUrl()) && att.getAttachmentType() == Attachment.AttachmentType.IMAGE) {
                    url.add(att.getUrl());
                }
            }
            // Each row shows the name and formatted size, and picks an icon by type: images load
            // through Glide with a placeholder, office files use Global.getAttachmentIcon on the
            // URL, and any other type gets the unknown-file icon.
            nestListView.setAdapter(new NestListViewAdapter<Attachment>(R.layout.kd_flow_info_attachment_item, mDetailModel.attachments) {
                @Override
                public void onBind(int pos, final Attachment attachment, NestViewHolder helper) {
                    helper.setText(R.id.kd_flow_info_att_name, attachment.getOriginalName());
                    helper.setText(R.id.kd_flow_info_att_size, attachment.getSizeFormat());
                    if (attachment.getAttachmentType() == Attachment.AttachmentType.IMAGE) {
                        Glide.with(MainApp.getMainApp())
                                .load(attachment.getUrl())
                                .placeholder(R.drawable.default_image)
                                .into((ImageView) helper.getView(R.id.kd_flow_info_att_img));
                    } else if (attachment.getAttachmentType() == Attachment.AttachmentType.OFFICE) {
                        helper.setImageResource(R.id.kd_flow_info_att_img, Global.getAttachmentIcon(attachment.getUrl()));
                    } else {
                        helper.setImageResource(R.id.kd_flow_info_att_img, R.drawable.annex_icon_unknown);
                    }
                    // Tapping a row opens the preview with the tapped attachment and the full
                    // attachment list, so the viewer can page through all of them.
                    helper.setOnClickListener(R.id.ll_attachment_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreviewFileScanUtil.scanAll((Activity) mContext, null, attachment,
                                    mDetailModel.attachments, false);
                        }
                    });
                }
            });
        }
        // The edit button needs both the server's canEdit flag and a non-readOnly launch; either
        // one alone hides it.
        if (mDetailModel.canEdit && !readOnly) {
            mImgTitleRight.setVisibility(View.VISIBLE);
        } else {
            mImgTitleRight.setVisibility(View.GONE);
        }
        // Runs last so that it overrides the earlier rules: the links lose their listeners and
        // plain text color, and the add icon is hidden even when the ownership rule showed it.
        if (readOnly) {
            customerText.setTextColor(Color.parseColor("#333333"));
            customerText.setOnClickListener(null);
            orderText.setTextColor(Color.parseColor("#333333"));
            orderText.setOnClickListener(null);
            ivDesAdd.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a response
        // arriving after the screen ends does not reach bindData.
        KDService.getFlowInfo(flowId)
                .compose(this.<KDFlowDetailModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(ll_loading) {
                    @Override
                    public void onNext(KDFlowDetailModel detailModel) {
                        // The model is stored before binding because the click handlers and the
                        // title edit read it later.
                        mDetailModel = detailModel;
                        bindData();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                this.onBackPressed();
                break;
            case R.id.tv_related_order:
                // Each link checks its own permission code first; without it an alert is shown and
                // nothing else happens.
                if (!PermissionManager.getInstance().hasPermission("0216")) {
                    sweetAlertDialogView.alertIcon(null, "此功能权限已关闭\n请联系管理员开启后再试!");
                    return;
                }
                // The order is fetched first to confirm that it still exists: a null result or
                // empty id shows a toast, otherwise OrderDetailActivity opens with orderId under
                // "extra_id".
                OrderService.getOrderDetails(mDetailModel.orderId, new HashMap())
                        .compose(this.<OrderDetail>bindToLifecycle())
                        .subscribe(new DefaultLoyoSubscriber<OrderDetail>() {
                            @Override
                            public void onNext(OrderDetail orderDetailObj) {
                                if (orderDetailObj == null || TextUtils.isEmpty(orderDetailObj.id)) {
                                    Toast("订单不存在或已删除");
                                    return;
                                }
                                Intent intent = new Intent(KDFlowInfoActivity.this, OrderDetailActivity.class);
                                intent.putExtra("extra_id", mDetailModel.orderId);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.tv_related_customer:
                if (!PermissionManager.getInstance().hasPermission("0205")) {
                    sweetAlertDialogView.alertIcon(null, "此功能权限已关闭\n请联系管理员开启后再试!");
                    return;
                }
                // The customer screen opens directly with customerId and no existence check,
                // unlike the order link.
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", mDetailModel.customerId);
                startActivity(intent);
                break;
            case R.id.kd_des_add:
                // Opens the submit screen with type 4 and the flow id as the event id, expecting a
                // result under REQUEST_DES.
                KDSubmitActivity.builder()
                        .setType(4)
                        .setEventId(flowId)
                        .start(this, REQUEST_DES);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the submit screen does not
        // reload.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == REQUEST_DES) {
            getPageData();
        }
    }

    /**
     * Collects the flow id and readOnly flag and writes them under the same keys that getParams_2
     * reads; an unset flowId is sent as a null extra.
     */
    public static class Builder {
        private String flowId;
        private boolean readOnly;

        public Builder setFlowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        /**
         * Starts the screen with plain startActivity, so the caller gets no result back.
         */
        public void start(Activity activity) {
            activity.startActivity(getIntent(activity));
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, KDFlowInfoActivity.class);
            intent.putExtra(KEY_FLOW_ID, flowId);
            intent.putExtra(KEY_READ_READONLY, readOnly);
            return intent;
        }
    }

    /**
     * Runs when the title-right button is clicked. The dialog is prefilled with the shown title;
     * an empty entry shows a toast and keeps the dialog open, and a non-empty entry sends the
     * request and closes the dialog without waiting for the server.
     */
    public void edit() {
        final SweetAlertDialog dailog = new SweetAlertDialog(this);
        dailog.setTitleText("修改流程名称")
                .setContentText(titleText.getText().toString(), 30)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setContentTextEditAble(true, "请输入流程名称");

        dailog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                String value = sweetAlertDialog.getContentText();
                if (!TextUtils.isEmpty(value)) {
                    editFlowTitle(value);
                    dailog.dismiss();
                } else {
                    Toast("请填写流程名称");
                }
            }
        });
        dailog.show();
        dailog.setContentText(titleText.getText().toString(), 30);
    }

    /**
     * On success the local model (titleUserEdited set to true), the label and an AppBus
     * FlowTitleEditedEvent carrying the title and model id are all updated; on failure nothing
     * local changes. The hud is handed to the subscriber after showCommitLoading.
     */
    private void editFlowTitle(final String contentText) {
        showCommitLoading();
        KDService.editFlowTitle(flowId, contentText).subscribe(new DefaultLoyoSubscriber<Object>(hud) {
            @Override
            public void onNext(Object o) {
                mDetailModel.titleUserEdited = true;
                mDetailModel.flowTitle = contentText;
                titleText.setText(contentText);
                FlowTitleEditedEvent event = new FlowTitleEditedEvent();
                event.title = contentText;
                event.id = mDetailModel.id;
                AppBus.getInstance().post(event);
            }
        });
    }

    /**
     * Delivered on the main thread because getPageData leads to bindData, which touches views;
     * event codes other than 2 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderRushEvent(OrderRushEvent orderRushEvent) {
        if (orderRushEvent.eventCode == 2) {
            getPageData();
        }
    }
}
