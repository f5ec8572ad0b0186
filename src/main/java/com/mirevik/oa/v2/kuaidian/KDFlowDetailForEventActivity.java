/*
 * Shows one after-sales flow as a header plus a list of its event nodes, and lets the current user
 * act on those nodes according to their role. getData loads the flow through KDService, stores it
 * in flowModel, and bindData redraws the header and every row from it. Row buttons go through
 * ClickListener, which records the tapped node in clickEvent and then opens a submit or detail
 * screen, or a contact picker. Picker results come back as bus events to onContactPicked, which
 * calls the service, replaces flowModel, redraws, and posts a FlowChangeEvent tagged with
 * sessionId. Screens that share that session id keep each other in sync through onStatusChange and
 * onCommentChange.
 */
package com.mirevik.oa.v2.kuaidian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.library.view.nestlistview.NestListViewAdapter;
import com.mirevik.library.view.nestlistview.NestViewHolder;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.kuaidian.api.KDService;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;
import com.mirevik.oa.v2.kuaidian.event.DeleteFlowSuccessfulEvent;
import com.mirevik.oa.v2.kuaidian.event.EventCommentChange;
import com.mirevik.oa.v2.kuaidian.event.FlowChangeEvent;
import com.mirevik.oa.v2.kuaidian.event.FlowTitleEditedEvent;
import com.mirevik.oa.v2.kuaidian.model.KDEventInFlowModel;
import com.mirevik.oa.v2.kuaidian.model.KDExecutor;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is held in fields. Every server response or matching bus event replaces flowModel
 * as a whole and is then redrawn by bindData. clickEvent must be set by a row click before a
 * picker or sub-screen result arrives, because those handlers act on it.
 */
public class KDFlowDetailForEventActivity extends BaseActivity {
    public static final String PEOPLE_CHOSE = "KDFlowDetailForEventActivity.PEOPLE_CHOSE";
    /**
     * These intent extra keys are written by Builder.getIntent and read in onCreate, so both sides
     * must use the same constants.
     */
    public static final String KEY_FLOW_ID = "KEY_FLOW_ID";
    public static final String KEY_SESSION = "KEY_SESSION";
    public static final String MASS_DISTRIBUTE = "MASS_DISTRIBUTE";
    /**
     * KDSubmitActivity is started with this request code for redo, submit-complete and additional
     * comment alike. onActivityResult acts only on this code, and only with RESULT_OK.
     */
    public static final int FOR_RESULT_REQUEST = 100;
    TextView tvTitle;
    TextView tvOrganizer;
    TextView tvStatus;
    TextView tvNum;
    TextView tvLauncher;
    TextView kdFlowForMassDistribute;
    Button btnFinish;
    ViewGroup optionBtn;
    protected NestListView nestListView;
    LoadingLayout ll_loading;
    protected String flowId;
    protected KDFlowDetailModel flowModel;
    private KDEventInFlowModel clickEvent;
    protected String sessionId;
    /**
     * Set to true only after a batch distribution succeeds. From then on, each getData response is
     * also broadcast as a FlowChangeEvent when a session id exists.
     */
    public boolean mass_distribute = false;//群发
    /**
     * Holds a fresh picker request code taken on every transfer click, so onContactPicked can tell
     * that picker's result apart.
     */
    private int requestCode;
    /**
     * Set when any event node has no executors. Combined with the flow status and the user's role,
     * it decides whether the batch-distribute entry is shown.
     */
    private boolean haveNoDistribute;
    /**
     * Both codes are taken from ContactPickManager once, when the activity is constructed.
     * onContactPicked uses them to route single-assignment results and batch results.
     */
    private final int requesDtistributeCode = ContactPickManager.getRequestCode();//分配执行人
    private final int requesBatchDtistributeCode = ContactPickManager.getRequestCode();//批量分配执行人
    /**
     * Forwarded as the read-only flag when flowDetail opens the flow info screen.
     */
    protected boolean justRead = false;
    /**
     * Serves as the picker preselection for a transfer, and is replaced by the users the picker
     * returns.
     */
    List<DBUser> executorUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_flow_for_event_activity);
        ButterKnife.bind(this);
        super.setTitle("流程事件");
        // Stays hidden until bindData has checked the user's role against the loaded flow.
        optionBtn.setVisibility(View.GONE);
        flowId = getIntent().getStringExtra(KEY_FLOW_ID);
        sessionId = getIntent().getStringExtra(KEY_SESSION);
        // After a failed load, the reload action retries with the same flow id from the intent.
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(flowId);
            }
        });
        // Without a flow id nothing can be loaded, so the screen shows an error toast and closes.
        if (flowId != null) {
            getData(flowId);
        } else {
            Toast("参数错误");
            finish();
        }
    }

    private void getData(String flowId) {
        ll_loading.setStatus(4);//加载中
        // bindToLifecycle ties the subscription to the activity lifecycle, so onNext is not
        // delivered after the screen is gone.
        KDService.getEventInFlow(flowId)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(ll_loading) {
                    @Override
                    public void onNext(KDFlowDetailModel flowModel) {
                        ll_loading.setStatus(0);//加载成功
                        KDFlowDetailForEventActivity.this.flowModel = flowModel;
                        bindData();
                        // Only after a batch distribution is the fresh model pushed to other
                        // screens with the same session.
                        if (mass_distribute) {
                            if (!TextUtils.isEmpty(sessionId)) {
                                FlowChangeEvent event = new FlowChangeEvent();
                                event.session = sessionId;
                                event.data = flowModel;
                                AppBus.getInstance().post(event);
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds executorUsers from the node's executorsInfo by looking each id up in the local
     * organization database. Ids with no local user are dropped, so the preselection can be
     * shorter than executorsInfo. A null node or a null executorsInfo leaves the list empty.
     */
    private void setExecutors(KDEventInFlowModel clickEvent) {
        executorUsers.clear();
        if (clickEvent != null && clickEvent.executorsInfo != null) {
            for (KDExecutor executor : clickEvent.executorsInfo) {
                DBUser user = OrganizationManager.shareManager().getUser(executor.id);
                if (user != null) {
                    executorUsers.add(user);
                }
            }
        }
    }

    /**
     * Opens the multi-user picker under the batch request code with no preselection. The chosen
     * users reach onContactPicked.
     */
    void massDistribute() {
        ContactPickManager.startMultiChooseUsers(
                3, this,
                requesBatchDtistributeCode, null);
    }

    /**
     * Redraws the header, the action buttons and the whole list from flowModel, and is called
     * after every model change. For example, with an organizer as the user, status DOING and one
     * node without executors: the batch entry is shown, the option button is shown and the finish
     * button is hidden.
     */
    private void bindData() {
        User user = UserManager.getInstance().getUser();
        tvTitle.setText(flowModel.getFlowTitle());
        tvStatus.setText(flowModel.status.getFilterName());
        tvStatus.setBackgroundResource(flowModel.status.getBackgroundRes());
        tvOrganizer.setText("组织者：" + flowModel.getOrganizerNames());
        // With startType 2 the launcher line is shown. There is no else branch, so a line made
        // visible stays visible on later redraws.
        if (flowModel.startType == 2) {
            tvLauncher.setText("发起人：" + flowModel.initiatorName);
            tvLauncher.setVisibility(View.VISIBLE);
        }
        // For example, finishCount 2 and totalEventCount 5 give "完成度(2/5)".
        tvNum.setText("完成度(" + flowModel.finishCount + "/" + flowModel.totalEventCount + ")");

        // A status with an empty filter name hides the badge, and nothing in this method shows it
        // again.
        if (TextUtils.isEmpty(flowModel.status.getFilterName()))
            tvStatus.setVisibility(View.GONE);
        // Any node whose executors list is null or empty sets the flag. This loop never clears it;
        // that only happens in updateFlowStatus for type 2 and in the batch and assignment result
        // handlers.
        for (KDEventInFlowModel kdEventInFlowModel : flowModel.eventNodes) {
            if (kdEventInFlowModel.executors == null || kdEventInFlowModel.executors.size() == 0) {
                haveNoDistribute = true;
            }
        }
        // The batch entry needs three things: the flow is not stopped, at least one node is
        // unassigned, and the user is the initiator or an organizer.
        if (flowModel.status != FlowStatus.STOP && haveNoDistribute && (user.id.equals(flowModel.initiatorId) || flowModel.getOrganizerIds().contains(user.id))) {
            kdFlowForMassDistribute.setVisibility(View.VISIBLE);
        } else {
            kdFlowForMassDistribute.setVisibility(View.GONE);
        }
        // The branches are checked in order. A finished flow hides the menu. A stopped flow shows
        // it only to the initiator or a super user, so organizers of a stopped flow do not see it,
        // because the third branch excludes STOP.
        if (FlowStatus.FINISH == flowModel.status) {//完成
            optionBtn.setVisibility(View.GONE);
        } else if (FlowStatus.STOP == flowModel.status && (user.id.equals(flowModel.initiatorId) || user.isSuperUser)) {//终止
            //此时条件一:是发起人
            //条件二:是超管（超管来终止流程的时候,可能不是发起人）
            optionBtn.setVisibility(View.VISIBLE);
        } else if ((user.id.equals(flowModel.initiatorId) || flowModel.getOrganizerIds().contains(user.id)) && FlowStatus.STOP != flowModel.status) {//发起人或组织者
            optionBtn.setVisibility(View.VISIBLE);
        } else {
            optionBtn.setVisibility(View.GONE);
        }
        // The confirm-completion button appears only while the flow awaits confirmation, and only
        // for organizers or the initiator.
        if (FlowStatus.MAKESURE == flowModel.status && (flowModel.getOrganizerIds().contains(user.id) || user.id.equals(flowModel.initiatorId))) {//确认完成
            btnFinish.setVisibility(View.VISIBLE);
        } else {
            btnFinish.setVisibility(View.GONE);
        }
        // A new adapter is built on every redraw. Each row first fills its content and then sets
        // its buttons; both methods are protected, so subclasses can override them.
        nestListView.setAdapter(new NestListViewAdapter<KDEventInFlowModel>(R.layout.kd_list_event_in_flow, flowModel.eventNodes) {
            @Override
            public void onBind(int position, KDEventInFlowModel bean, NestViewHolder holder) {
                bindListItemData(position, bean, holder);
                setupOperation(bean, holder, position);
            }
        });
        // This runs last, so an override can hide controls after all the visibility choices above
        // have been made.
        readOnly();
    }

    protected void readOnly() {
    }

    /**
     * Runs on the main thread so the title view can be updated directly. It edits the loaded model
     * in place instead of fetching it again, so flowModel must already be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlowTitleEdited(FlowTitleEditedEvent event) {
        flowModel.flowTitle = event.title;
        flowModel.titleUserEdited = true;
        tvTitle.setText(flowModel.getFlowTitle());
    }

    /**
     * With operateType 1 the order badge is hidden. Otherwise it shows the 1-based position, so
     * position 0 shows "1".
     */
    protected void bindListItemData(int position, KDEventInFlowModel event, NestViewHolder holder) {
        int operateType = flowModel.operateType;
        if (1 == operateType) {
            holder.setVisible(R.id.kd_item_fe_order, false);
        } else {
            holder.setVisible(R.id.kd_item_fe_order, true);
            holder.setText(R.id.kd_item_fe_order, "" + (position + 1));
        }

        // A finished node shows only the stage image: the overdue picture when isDelay is true,
        // otherwise the complete picture.
        if (EventStatus.FINISH == event.status) {
            holder.setVisible(R.id.kd_item_fe_overdue, false);
            holder.setVisible(R.id.kd_item_fe_stage_point, false);
            holder.setVisible(R.id.kd_item_fe_stage, false);
            holder.setVisible(R.id.kd_item_fe_stage_img, true);
            if (event.isDelay)
                holder.setImageResource(R.id.kd_item_fe_stage_img, R.drawable.kd_overdue);
            else
                holder.setImageResource(R.id.kd_item_fe_stage_img, R.drawable.kd_complete);
        } else if (EventStatus.ASSIGNMENT == event.status || EventStatus.DEFAULT == event.status) {
            holder.setVisible(R.id.kd_item_fe_stage_img, false);
            holder.setVisible(R.id.kd_item_fe_stage, false);
            holder.setVisible(R.id.kd_item_fe_stage_point, false);
            holder.setVisible(R.id.kd_item_fe_overdue, false);
        } else {
            holder.setVisible(R.id.kd_item_fe_stage_img, false);
            holder.setVisible(R.id.kd_item_fe_stage, true);
            holder.setText(R.id.kd_item_fe_stage, event.status.getFilterName());
            holder.setTextColor(R.id.kd_item_fe_stage, event.status.getColor());
            holder.setVisible(R.id.kd_item_fe_stage_point, true);
            holder.setImageResource(R.id.kd_item_fe_stage_point, event.status.getBackgroundRes());
            if (event.isDelay) {
                holder.setText(R.id.kd_item_fe_overdue, "(已逾期)");
                holder.setVisible(R.id.kd_item_fe_overdue, true);
            } else
                holder.setVisible(R.id.kd_item_fe_overdue, false);
        }
        // Only the first executor's avatar is loaded. When executorsInfo is empty the image view
        // is not touched here.
        if (event.executorsInfo != null && event.executorsInfo.size() > 0) {
            CircleImageView imageView = (CircleImageView) holder.getView(R.id.kd_item_fe_headimg);
            ImageLoadUtil.load(event.executorsInfo.get(0).avatar, imageView);
        }
        // The title checks the executors list, while the avatar checks executorsInfo. A node with
        // no executors is titled "待分派".
        holder.setText(R.id.kd_item_fe_title, event.executors != null && event.executors.size() != 0 ? event.getExecutorNames() : "待分派");
        holder.setText(R.id.kd_item_fe_content, event.detail);
        // The start time is shown alone, or as "start|finish" when a finish time is present.
        holder.setText(R.id.kd_item_fe_time, event.getStartTime() + (!TextUtils.isEmpty(event.getFinishTime()) ? "|" + event.getFinishTime() : ""));
        holder.setText(R.id.kd_item_fe_comment, event.commentCount + "条评论");
    }

    /**
     * First every operation child is hidden and its listener removed, so no button or click
     * handler is left from an earlier bind. Then buttons are added by node status and user role.
     * The bottom container is shown only if at least one child ended up visible.
     */
    protected void setupOperation(final KDEventInFlowModel event, final NestViewHolder holder, int eventPosition) {
        final User user = UserManager.getInstance().getUser();
        LinearLayout opBox = (LinearLayout) holder.getView(R.id.kd_item_fe_bottom);
        holder.setVisible(R.id.kd_item_fe_bottom_container, false);
        for (int i = 0; i < opBox.getChildCount(); ++i) {
            opBox.getChildAt(i).setVisibility(View.GONE);
            opBox.getChildAt(i).setOnClickListener(null);
        }
        boolean isLastExector;
        // Gives the previous node's executor the same rights as an organizer, but only in
        // operateType 2. For example, at position 2 the value is true if node 1's executors
        // include the user. At position 0 it is always false.
        if (flowModel.operateType == 2 && eventPosition > 0
                && flowModel.eventNodes.get(eventPosition - 1).getExecutorIds().contains(user.id)) {
            isLastExector = true;//operateType 为 2 且前一个事件的执行人包含当前用户
        } else {
            isLastExector = false;
        }
        // A single listener serves the row and all its buttons, and dispatches on the view id.
        ClickListener l = new ClickListener(event, isLastExector);
        holder.setOnClickListener(R.id.kd_item_fe_container, l);
        // The row tap to open details is set before this return, so stopped or default nodes, and
        // stopped or finished flows, still open details but get no buttons.
        if (event.status == EventStatus.STOP || event.status == EventStatus.DEFAULT
                || flowModel.status == FlowStatus.STOP || flowModel.status == FlowStatus.FINISH) {
            return;
        }
        // The box is made visible here, but whether the bottom area shows is still decided by the
        // final loop.
        opBox.setVisibility(View.VISIBLE);
        // For a finished node, organizers and the initiator may redo it and its executors may add
        // a comment. The divider appears only when both buttons are shown.
        if (EventStatus.FINISH == event.status) {
            if (flowModel.getOrganizerIds().contains(user.id) || user.id.equals(flowModel.initiatorId)) {//重做(组织者可以操作)
                holder.setVisible(R.id.kd_item_fe_redo, true);
                holder.setOnClickListener(R.id.kd_item_fe_redo, l);
            }
            if (event.getExecutorIds().contains(user.id)) {//追加评论
                holder.setVisible(R.id.kd_item_fe_additional, true);
                holder.setOnClickListener(R.id.kd_item_fe_additional, l);
            }
            if (holder.getView(R.id.kd_item_fe_redo).getVisibility() == View.VISIBLE
                    && holder.getView(R.id.kd_item_fe_additional).getVisibility() == View.VISIBLE) {
                holder.setVisible(R.id.kd_item_fe_split2, true);
            }
        } else if (EventStatus.DOING == event.status) {
            if (flowModel.getOrganizerIds().contains(user.id) || user.id.equals(flowModel.initiatorId) || isLastExector) {//转交(组织者可以操作)
                holder.setVisible(R.id.kd_item_fe_transfer, true);
                holder.setOnClickListener(R.id.kd_item_fe_transfer, l);
            }
            if (event.getExecutorIds().contains(user.id)) {//提交完成
                holder.setVisible(R.id.kd_item_fe_submitcomplete, true);
                holder.setOnClickListener(R.id.kd_item_fe_submitcomplete, l);
            }
            if (holder.getView(R.id.kd_item_fe_transfer).getVisibility() == View.VISIBLE
                    && holder.getView(R.id.kd_item_fe_submitcomplete).getVisibility() == View.VISIBLE) {
                holder.setVisible(R.id.kd_item_fe_split1, true);
            }
        } else if (EventStatus.NOTSTART == event.status || EventStatus.ASSIGNMENT == event.status) {
            if (flowModel.getOrganizerIds().contains(user.id) || user.id.equals(flowModel.initiatorId) || isLastExector) {//分派
                if (event.executors == null || event.executors.size() == 0) {
                    holder.setVisible(R.id.kd_item_fe_assignment, true);
                    holder.setOnClickListener(R.id.kd_item_fe_assignment, l);
                } else {
                    holder.setVisible(R.id.kd_item_fe_transfer, true);
                    holder.setOnClickListener(R.id.kd_item_fe_transfer, l);
                }
            }
        }
        // The container is shown as soon as one visible child is found. If none is found it stays
        // hidden from the reset above.
        for (int i = 0; i < opBox.getChildCount(); i++) {
            if (opBox.getChildAt(i).getVisibility() == View.VISIBLE) {
                holder.setVisible(R.id.kd_item_fe_bottom_container, true);
                break;
            }
        }
    }

    /**
     * Opens the flow info screen for the loaded flow, passing the read-only flag.
     */
    void flowDetail() {
        KDFlowInfoActivity.builder()
                .setFlowId(flowModel.id)
                .setReadOnly(justRead)
                .start(this);
    }

    void back() {
        super.onBackPressed();
    }

    /**
     * After the user confirms, this calls updateFlowStatus with type 1, the confirm-completion
     * request. Cancelling only closes the dialog.
     */
    void submitFinish() {
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                updateFlowStatus(1);
                MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_confirm_completion);
            }
        }, "提示", "确认 " + flowModel.getFlowTitle() + " 已完成？");
    }

    /**
     * Builds the action sheet from the current flow status. Termination is offered while the flow
     * is being assigned, in progress or awaiting confirmation, and after a confirm dialog it calls
     * updateFlowStatus(2). Deletion is offered only for stopped flows, and after a confirm dialog
     * it calls deleteKD.
     */
    void showMenu() {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this).builder();
        if (FlowStatus.MAKESURE == flowModel.status) {//确认完成

            sheetDialog.addSheetItem("确认完成", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_confirm_completion);

                }
            });
        }
        if (FlowStatus.ASSIGNMENT == flowModel.status || FlowStatus.DOING == flowModel.status || FlowStatus.MAKESURE == flowModel.status) {//意外终止
            sheetDialog.addSheetItem("意外终止", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_accidental_termination);
                    sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            updateFlowStatus(2);
                        }
                    }, "提示", "意外终止后不可恢复，此流程将无法进行任何操作。您确定要终止吗？");
                }
            });
        }
        if (FlowStatus.STOP == flowModel.status) {//删除
            sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            deleteKD();
                        }
                    }, "提示", "确认将售后流程" + flowModel.getFlowTitleInString() + "删除吗？删除后不可恢复！");
                }
            });
        }
        sheetDialog.show();
    }

    /**
     * Receives the results of every contact picker and routes them by request code. The single
     * path changes the executors of clickEvent, so that node must have been recorded by the row
     * click that opened the picker.
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        if (requestCode == event.requestCode || event.requestCode == requesDtistributeCode) {
            executorUsers = event.data.getUsers();
            // The user objects are turned into id strings in picker order, because the service
            // calls take ids.
            final List<String> executorIds = new ArrayList<>(executorUsers.size());
            for (DBUser user : executorUsers) {
                executorIds.add(user.id);
            }
            showLoading2("");
            // The response is a full flow model, which replaces the current one just as a fresh
            // load would.
            KDService.changeExecutor(clickEvent.id, executorIds).subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
                @Override
                public void onNext(KDFlowDetailModel flowModel) {
                    KDFlowDetailForEventActivity.this.flowModel = flowModel;
                    int i = 0;
                    for (; i < KDFlowDetailForEventActivity.this.flowModel.eventNodes.size(); i++) {
                        if (KDFlowDetailForEventActivity.this.flowModel.eventNodes.get(i).status == EventStatus.ASSIGNMENT) {
                            haveNoDistribute = true;
                        }
                    }
                    if (i == KDFlowDetailForEventActivity.this.flowModel.eventNodes.size()) {
                        haveNoDistribute = false;
                    }
                    bindData();
                    // Other screens in the same session receive the updated flow and redraw from
                    // it.
                    if (!TextUtils.isEmpty(sessionId)) {
                        FlowChangeEvent event = new FlowChangeEvent();
                        event.session = sessionId;
                        event.data = flowModel;
                        AppBus.getInstance().post(event);
                    }
                }
            });
        } else if (requesBatchDtistributeCode == event.requestCode) {//批量
            executorUsers = event.data.getUsers();
            final List<String> executorIds = new ArrayList<>(executorUsers.size());
            for (DBUser user : executorUsers) {
                executorIds.add(user.id);
            }
            showLoading2("");
            // The batch request body carries a single key, "executorIds", holding the list of
            // chosen ids.
            HashMap<String, Object> body = new HashMap<>();
            body.put("executorIds", executorIds);
            KDService.massDistribute(flowModel.id, body).compose(this.bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber(hud) {
                        @Override
                        public void onNext(Object o) {
                            // The flag is set before the reload so that the getData response is
                            // also broadcast to screens in the same session.
                            mass_distribute = true;
                            haveNoDistribute = false;
                            getData(flowId);
                        }
                    });
        }

    }

    /**
     * Type 1 confirms completion and type 2 terminates the flow, as chosen by the dialogs that
     * call this. The returned model replaces flowModel. For termination the unassigned flag is
     * cleared before the redraw.
     */
    private void updateFlowStatus(int type) {
        showLoading2("");
        KDService.updateFlowStatus(flowModel.id, type)
                .compose(this.bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<KDFlowDetailModel>(hud) {
                    @Override
                    public void onNext(KDFlowDetailModel flowModel) {
                        KDFlowDetailForEventActivity.this.flowModel = flowModel;
                        if (type == 2) {
                            haveNoDistribute = false;
                        }
                        bindData();
                        if (!TextUtils.isEmpty(sessionId)) {
                            FlowChangeEvent event = new FlowChangeEvent();
                            event.session = sessionId;
                            event.data = flowModel;
                            AppBus.getInstance().post(event);
                        }
                    }
                });
    }

    /**
     * Holds the node and its previous-executor flag as they were when the row was bound. Each
     * click first records the node in clickEvent for the result handlers.
     */
    class ClickListener implements View.OnClickListener {
        private KDEventInFlowModel event;
        private boolean isLastExector;

        public ClickListener(KDEventInFlowModel event, boolean isLastExector) {
            this.event = event;
            this.isLastExector = isLastExector;
        }

        @Override
        public void onClick(View v) {
            clickEvent = event;
            switch (v.getId()) {
                case R.id.kd_item_fe_redo://重做
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_reset);
                    // A session id is created on first use, so the sub-screen's bus events return
                    // carrying an id that passes the session filters in onStatusChange and
                    // onCommentChange.
                    if (TextUtils.isEmpty(sessionId)) {
                        sessionId = StringUtil.getUUID();
                    }
                    // KDSubmitActivity is started with type 3 for redo, type 1 for submit-complete
                    // and type 2 for an additional comment, always with FOR_RESULT_REQUEST.
                    KDSubmitActivity.builder()
                            .setEventId(event.id)
                            .setType(3)
                            .setSession(sessionId)
                            .setIsLastExector(isLastExector)
                            .start(KDFlowDetailForEventActivity.this, FOR_RESULT_REQUEST);
                    break;
                case R.id.kd_item_fe_transfer://转交
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_change_executor);
                    // A new request code is taken on every transfer and stored, so only this
                    // picker's result matches it. The node's current executors are preselected.
                    requestCode = ContactPickManager.getRequestCode();
                    setExecutors(clickEvent);
                    ContactPickManager.startMultiChooseUsers(
                            3,
                            (BaseActivity) mContext, requestCode, executorUsers);
                    break;
                case R.id.kd_item_fe_assignment://分派
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_dispatch);
                    // Assignment uses the fixed code taken at construction and opens the picker
                    // with no preselection.
                    ContactPickManager.startMultiChooseUsers(
                            3,
                            (BaseActivity) mContext,
                            requesDtistributeCode, null);
                    break;
                case R.id.kd_item_fe_submitcomplete://提交完成
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_button_complete);
                    if (TextUtils.isEmpty(sessionId)) {
                        sessionId = StringUtil.getUUID();
                    }
                    KDSubmitActivity.builder()
                            .setEventId(event.id)
                            .setType(1)
                            .setSession(sessionId)
                            .setIsLastExector(isLastExector)
                            .start(KDFlowDetailForEventActivity.this, FOR_RESULT_REQUEST);
                    break;
                case R.id.kd_item_fe_additional://追加评论
                    MtaTool.trackCustomKVEvent(MtaPoints.Quick_aftersales_process_details_supplementary_notes);
                    if (TextUtils.isEmpty(sessionId)) {
                        sessionId = StringUtil.getUUID();
                    }
                    KDSubmitActivity.builder()
                            .setEventId(event.id)
                            .setType(2)
                            .setSession(sessionId)
                            .setIsLastExector(isLastExector)
                            .start(KDFlowDetailForEventActivity.this, FOR_RESULT_REQUEST);
                    break;
                // A tap on the row body opens the node detail with the flow's initiator id.
                case R.id.kd_item_fe_container://进入详情
                    if (TextUtils.isEmpty(sessionId)) {
                        sessionId = StringUtil.getUUID();
                    }
                    KDEventDetailActivity.builder()
                            .setEventId(event.id)
                            .setSession(sessionId)
                            .setInitiatorId(flowModel.initiatorId)
                            .setIsLastExector(isLastExector)
                            .start(KDFlowDetailForEventActivity.this);
                    break;

            }
        }
    }

    /**
     * Only a successful return from a submit screen is handled, and it then opens the detail of
     * the node that was acted on. The previous-executor flag is read from the returned intent and
     * defaults to false when there is no data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case FOR_RESULT_REQUEST:
                // If the session id is still empty, a new one is generated here before the detail
                // screen is opened.
                if (TextUtils.isEmpty(sessionId)) {
                    sessionId = StringUtil.getUUID();
                }
                if (clickEvent != null) {
                    boolean isLastExector = false;
                    if (data != null) {
                        isLastExector = data.getBooleanExtra
                                ("KDSubmitActivity.KEY_ISLASTEXECTOR", false);
                    }
                    KDEventDetailActivity.builder()
                            .setEventId(clickEvent.id)
                            .setSession(sessionId)
                            .setInitiatorId(flowModel.initiatorId)
                            .setIsLastExector(isLastExector)
                            .start(KDFlowDetailForEventActivity.this);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Events from other sessions are ignored. If sessionId is still null, no event matches,
     * because equals(null) is false. An event with null data is also ignored.
     */
    @Subscribe
    public void onStatusChange(FlowChangeEvent event) {
        if (event.session == null || !event.session.equals(sessionId))
            return;
        if (event.data != null) {
            flowModel = event.data;
            bindData();
        }
    }

    /**
     * Updates the comment count of each node whose id matches the changed event, then redraws.
     * Nothing happens when the model is not loaded yet or has no nodes.
     */
    @Subscribe
    public void onCommentChange(EventCommentChange event) {
        if (event.session == null || !event.session.equals(sessionId))
            return;
        if (event.data != null) {
            if (flowModel != null && flowModel.eventNodes.size() > 0) {
                for (KDEventInFlowModel kdEventInFlowModel : flowModel.eventNodes) {
                    if (kdEventInFlowModel.id.equals(event.data.eventId)) {
                        kdEventInFlowModel.commentCount = event.data.commentCount;
                    }
                }
                bindData();
            }
        }
    }

    /**
     * Deletes by the flow id from the intent. On success the screen closes and then posts
     * DeleteFlowSuccessfulEvent so listening screens can react.
     */
    private void deleteKD() {
        KDService.deleteKD(flowId)
                .subscribe(new DefaultLoyoSubscriber() {
                    @Override
                    public void onNext(Object event) {
                        finish();
                        DeleteFlowSuccessfulEvent successfulEvent = new DeleteFlowSuccessfulEvent();
                        AppBus.getInstance().post(successfulEvent);
                    }
                });
    }

    public static KDFlowDetailForEventActivity.Builder builder() {
        return new KDFlowDetailForEventActivity.Builder();
    }

    /**
     * Fills only the flow id and session extras. A missing session stays null in the started
     * screen until a sub-screen is opened and one is generated.
     */
    public static class Builder {
        private String flowId;
        private String sessionId;

        public KDFlowDetailForEventActivity.Builder setFlowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public KDFlowDetailForEventActivity.Builder setSession(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(getIntent(activity));
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, KDFlowDetailForEventActivity.class);
            intent.putExtra(KEY_FLOW_ID, flowId);
            intent.putExtra(KEY_SESSION, sessionId);
            return intent;
        }
    }
}
