package com.mirevik.oa.v2.activityui.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.commonview.DiscussionActivity;
import com.mirevik.oa.v2.activityui.tasks.EventBus.TaskRushEvent;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.activityui.tasks.bean.ChildTask;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.dynamicproperty2.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.CacheLoyoSubscriber;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import cn.pedant.SweetAlert.SweetAlertDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务详情：内容、负责人和参与人、子任务、讨论和附件；负责人提交完成，创建人审核，编辑/复制/删除。
 * extras：extra_id 任务 id，is_update 为 true 时任务还未查看过（打开后标记已读并通知列表刷新）。
 */
public class TasksInfoActivity extends BaseActivity {

    /**
     * onActivityResult switches on these request codes, so they must stay distinct.
     * REQUEST_CHILD_ADD is also used by ChildTaskMnageActivity.
     */
    public static final int REQUEST_ATTACHMENT = 700;
    public static final int REQUEST_CHILD_ADD = 600;
    public static final int REQUEST_CHILD_MANAGE = 601;
    public static final int REQUEST_SCORE = 602;
    public static final int REQUEST_DISCUSSION = 121;

    protected TextView tvTitle1;
    protected LinearLayout imgTitleLeft;
    protected RelativeLayout imgTitleRight;
    protected TextView tvTaskTitle;
    protected TextView tvSubTitle;
    protected TextView tvContent;
    protected TextView tvRemind;
    protected TextView tvRepeatTask;
    protected TextView tvResponsiblePerson;
    protected TextView tvToUsers;
    protected TextView tvTaskAudit;
    protected TextView tvTaskProject;
    protected TextView tvTaskAboutuser;
    protected TextView tvTasksDis;
    protected TextView tvDiscussionCount;
    protected LinearLayout layoutDiscussion;
    protected TextView tvTasksAtt;
    protected TextView tvAttachmentCount;
    protected LinearLayout layoutAttachment;
    protected TextView tvChildrenInfo;
    protected LinearLayout layoutChildAddAction;
    protected LinearLayout layoutChildAddArea;
    protected LinearLayout layoutTestAddArea;
    protected LinearLayout layoutTaskTestfather;
    protected Button btnComplete;
    protected LinearLayout layoutBody;
    protected ScrollView scrollView;
    protected LoadingLayout llLoading;
    protected DynamicPropertyTable container;
    protected TextView tvEndTime;
    protected LinearLayout llEndTime;
    protected LinearLayout llRemain;
    protected LinearLayout llRepeatTask;
    protected LinearLayout llTaskAudit;

    protected String mTaskId;
    protected TaskModel mTask;
    protected ArrayList<ChildTask> mChildTasks = new ArrayList<>();
    private ArrayList<NewPropertyModel> customProperties = new ArrayList<>();
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        mTaskId = getIntent().getStringExtra("extra_id");
        isUpdate = getIntent().getBooleanExtra("is_update", false);
        tvTitle1.setText("任务详情");
        // The menu and complete button stay hidden until the task loads and bindAction decides who
        // may see them.
        imgTitleRight.setVisibility(View.GONE);
        btnComplete.setVisibility(View.GONE);
        tvChildrenInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChildManage();
            }
        });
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
        // When this returns true, bindAction is skipped and readOnly is applied after each child
        // list load.
        return false;
    }

    /**
     * 只读：去掉菜单、完成按钮和新增子任务
     */
    protected void readOnly() {
        imgTitleRight.setVisibility(View.GONE);
        btnComplete.setVisibility(View.GONE);
        layoutChildAddAction.setVisibility(View.GONE);
    }

    private void getData() {
        // Without an id there is nothing to load, so the screen closes.
        if (TextUtils.isEmpty(mTaskId)) {
            Toast("参数错误");
            finish();
            return;
        }
        llLoading.setStatus(LoadingLayout.Loading);
        TaskService.getTask(mTaskId)
                .compose(this.<TaskModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<TaskModel>(llLoading) {
                    @Override
                    public void onNext(TaskModel task) {
                        llLoading.setStatus(LoadingLayout.Success);
                        mTask = task;
                        bindData();
                        getChildTasks();
                        loadCustomProperties();
                        if (isUpdate) {
                            // The flag is cleared before the call, so later reloads (retry,
                            // events, after finishing) do not mark the task viewed again.
                            isUpdate = false;
                            markViewed();
                        }
                    }
                });
    }

    private void markViewed() {
        TaskService.setViewed(mTaskId)
                .compose(this.<TaskModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<TaskModel>() {
                    @Override
                    public void onNext(TaskModel taskModel) {
                        // Other screens are told this task changed once it has been marked viewed.
                        postRefresh();
                    }
                });
    }

    protected boolean isCreator() {
        return mTask != null && mTask.creator != null && mTask.creator.isCurrentUser();
    }

    protected boolean isResponsible() {
        return mTask != null && mTask.getResponsiblePerson() != null && mTask.getResponsiblePerson().isCurrentUser();
    }

    private boolean isRepeat() {
        // A missing schedule or a type of 0 means a one-off task.
        return mTask.getCornBody() != null && mTask.getCornBody().getType() != 0;
    }

    private void bindData() {
        tvTaskTitle.setText(mTask.getTitle());
        StringBuilder sub = new StringBuilder();
        if (mTask.creator != null) {
            sub.append("分派人: ").append(mTask.creator.getRealname()).append("  ");
        }
        // A createdAt of 0 or less is left out of the subtitle.
        if (mTask.createdAt > 0) {
            sub.append(DateTool.getDateTimeFriendly(mTask.createdAt));
        }
        sub.append("  ").append(statusText(mTask.status));
        // trim drops the leading spaces when both creator and time are missing.
        tvSubTitle.setText(sub.toString().trim());
        tvContent.setText(TextUtils.isEmpty(mTask.content) ? "无" : mTask.content);

        // Repeating tasks show their schedule instead of end time and reminder, and the audit row
        // below is hidden for them.
        if (isRepeat()) {
            llRepeatTask.setVisibility(View.VISIBLE);
            llEndTime.setVisibility(View.GONE);
            llRemain.setVisibility(View.GONE);
            tvRepeatTask.setText(repeatText());
        } else {
            llRepeatTask.setVisibility(View.GONE);
            llEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(mTask.getPlanEndAt() > 0 ? DateTool.getDateTimeFriendly(mTask.getPlanEndAt()) : "无");
            llRemain.setVisibility(mTask.remindflag ? View.VISIBLE : View.GONE);
            tvRemind.setText(TaskModel.GetRemindText(mTask.getRemindTime()));
        }

        OrganizationalMember responsible = mTask.getResponsiblePerson();
        tvResponsiblePerson.setText(responsible == null ? "无负责人" : responsible.getRealname());
        tvToUsers.setText(membersText());
        llTaskAudit.setVisibility(isRepeat() ? View.GONE : View.VISIBLE);
        tvTaskAudit.setText(mTask.isReviewFlag() ? "需要审核" : "不需要审核");
        tvTaskProject.setText(mTask.getProject() == null || TextUtils.isEmpty(mTask.getProject().title) ? "无" : mTask.getProject().title);
        tvTaskAboutuser.setText(TextUtils.isEmpty(mTask.getCustomerName()) ? "无" : mTask.getCustomerName());
        tvTasksDis.setText("讨论");
        tvTasksAtt.setText("附件");
        tvAttachmentCount.setText(String.valueOf(attachmentCount()));
        bindReview();
        if (!getSource()) {
            bindAction();
        }
    }

    private int attachmentCount() {
        // A list set after returning from the attachment screen takes priority. Otherwise the
        // count reported with the task is used, or 0 if there is none.
        if (mTask.getAttachments() != null) {
            return mTask.getAttachments().size();
        }
        return mTask.getBizExtData() == null ? 0 : mTask.getBizExtData().getAttachmentCount();
    }

    private String membersText() {
        StringBuilder sb = new StringBuilder();
        if (mTask.getMembers() != null) {
            for (OrganizationalMember m : mTask.getMembers().getAllData()) {
                if (sb.length() > 0) sb.append(",");
                sb.append(m.getRealname());
            }
        }
        // Shows "无" when there are no members.
        return sb.length() == 0 ? "无" : sb.toString();
    }

    /**
     * 1 is open, 2 is awaiting review and 3 is finished. Any other value also reads as open.
     */
    private String statusText(int status) {
        switch (status) {
            case 2:
                return "待审核";
            case 3:
                return "已完成";
            default:
                return "未完成";
        }
    }

    /**
     * 例如 每周三 09:05、每月 15号 09:05
     */
    private String repeatText() {
        // Index 1 is Sunday through index 7 for Saturday, and week days outside 1–7 give no day
        // name. Example: type 2, weekDay 4 at 9:05 gives "每周三 09:05".
        String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};
        String time = String.format("%02d:%02d", mTask.getCornBody().getHour(), mTask.getCornBody().getMinute());
        switch (mTask.getCornBody().getType()) {
            case 1:
                return "每天 " + time;
            case 2:
                int w = mTask.getCornBody().getWeekDay();
                return "每周" + (w >= 1 && w <= 7 ? weeks[w] : "") + " " + time;
            // Any type other than 1 or 2 is read as monthly. Example: day 15 at 9:05 gives "每月 15号
            // 09:05".
            default:
                return "每月 " + mTask.getCornBody().getDay() + "号 " + time;
        }
    }

    /**
     * 审核记录：审核过的任务显示审核人、评分、意见和时间
     */
    private void bindReview() {
        // The area is cleared first, so repeated binds after reloads do not stack review entries.
        layoutTestAddArea.removeAllViews();
        // A reviewedAt of 0 or less means the task has not been reviewed yet.
        if (mTask.reviewedAt <= 0) {
            layoutTaskTestfather.setVisibility(View.GONE);
            return;
        }
        layoutTaskTestfather.setVisibility(View.VISIBLE);
        // The creator is shown as the reviewer. A score appears only when the task passed (status
        // 3), and any other status reads as rejected.
        View item = LayoutInflater.from(this).inflate(R.layout.item_task_review, layoutTestAddArea, false);
        ((TextView) item.findViewById(R.id.tv_task_review_user)).setText(mTask.creator == null ? "" : mTask.creator.getRealname());
        ((TextView) item.findViewById(R.id.tv_task_review_result)).setText(mTask.status == 3 ? "通过  " + mTask.score + "分" : "不通过");
        ((TextView) item.findViewById(R.id.tv_task_review_comment)).setText(TextUtils.isEmpty(mTask.comment) ? "" : mTask.comment);
        ((TextView) item.findViewById(R.id.tv_task_review_time)).setText(DateTool.getDateTimeFriendly(mTask.reviewedAt));
        layoutTestAddArea.addView(item);
    }

    /**
     * 负责人：未完成时可提交完成；创建人：待审核时可审核。创建人和负责人有菜单。
     */
    private void bindAction() {
        // The button is hidden first because bindAction runs after every reload and the status may
        // have changed.
        btnComplete.setVisibility(View.GONE);
        if (mTask.status == 1 && isResponsible()) {
            btnComplete.setText("提交完成");
            btnComplete.setVisibility(View.VISIBLE);
        } else if (mTask.status == 2 && isCreator()) {
            btnComplete.setText("审核");
            btnComplete.setVisibility(View.VISIBLE);
        }
        imgTitleRight.setVisibility(isCreator() || isResponsible() ? View.VISIBLE : View.GONE);
        // Adding children is closed once the task is finished.
        layoutChildAddAction.setVisibility(mTask.status != 3 && (isCreator() || isResponsible()) ? View.VISIBLE : View.GONE);
    }

    private void getChildTasks() {
        HashMap<String, Object> map = new HashMap<>();
        // This uses the id from the intent, not the loaded task.
        map.put("taskId", mTaskId);
        map.put("pageIndex", 1);
        map.put("pageSize", 100);
        TaskService.getChildTasks(map)
                .compose(this.<PaginationX<ChildTask>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<ChildTask>>() {
                    @Override
                    public void onNext(PaginationX<ChildTask> data) {
                        mChildTasks.clear();
                        if (data.getRecords() != null) {
                            mChildTasks.addAll(data.getRecords());
                        }
                        bindChildTasks();
                        // In read-only mode bindAction never runs, so this is what hides the
                        // add-child area.
                        if (getSource()) {
                            readOnly();
                        }
                    }
                });
    }

    private boolean canCheckChild(ChildTask child) {
        // This is the same rule as ChildTaskMnageActivity.canEdit: the task is unfinished, and the
        // user owns the task or is responsible for this child.
        return mTask.status != 3 && (isCreator() || isResponsible()
                || (child.responsiblePerson != null && child.responsiblePerson.isCurrentUser()));
    }

    private void bindChildTasks() {
        layoutChildAddArea.removeAllViews();
        int finished = 0;
        for (final ChildTask child : mChildTasks) {
            if (child.isFinished()) finished++;
            View item = LayoutInflater.from(this).inflate(R.layout.item_task_child, layoutChildAddArea, false);
            CheckBox cb = (CheckBox) item.findViewById(R.id.cb);
            TextView content = (TextView) item.findViewById(R.id.tv_child_content);
            TextView responsible = (TextView) item.findViewById(R.id.tv_child_responsible);
            content.setText(child.content);
            responsible.setText(child.responsiblePerson == null ? "" : child.responsiblePerson.getRealname());
            // The checkbox is set before its listener is attached, so filling a new row sends no
            // status update.
            cb.setChecked(child.isFinished());
            cb.setEnabled(canCheckChild(child));
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setChildStatus(child, isChecked);
                }
            });
            item.findViewById(R.id.item_childtask_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChildEdit(child);
                }
            });
            layoutChildAddArea.addView(item);
        }
        // Example: 2 of 5 finished gives "子任务 (2/5)". With no children only the label shows.
        tvChildrenInfo.setText(mChildTasks.isEmpty() ? "子任务" : "子任务 (" + finished + "/" + mChildTasks.size() + ")");
    }

    private void setChildStatus(ChildTask child, boolean finished) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", finished ? 1 : 0);
        showCommitLoading();
        TaskService.updateChildTask(child.id, map)
                .compose(this.<ChildTask>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ChildTask>(hud) {
                    @Override
                    public void onNext(ChildTask childTask) {
                        // The list is reloaded from the server, so the finished count reflects the
                        // stored state.
                        getChildTasks();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The child model was not changed, so rebuilding the rows restores each
                        // checkbox to its previous state.
                        bindChildTasks();
                    }
                });
    }

    private void openChildEdit(ChildTask child) {
        if (mTask == null) return;
        Intent intent = new Intent(this, ChildTaskAddActivity.class);
        intent.putExtra("task", mTask);
        intent.putExtra("childTask", child);
        // The same rule that enables the checkbox decides whether the editor opens as editable.
        intent.putExtra("editable", canCheckChild(child));
        startActivityForResult(intent, REQUEST_CHILD_ADD);
    }

    private void openChildManage() {
        if (mTask == null) return;
        Intent intent = new Intent(this, ChildTaskMnageActivity.class);
        intent.putExtra("task", mTask);
        startActivityForResult(intent, REQUEST_CHILD_MANAGE);
    }

    private void loadCustomProperties() {
        ConfigCacheService.getDynamicProperty("107")
                .compose(this.<com.mirevik.oa.v2.network.model.CacheResultModel<ArrayList<NewPropertyModel>>>bindToLifecycle())
                .subscribe(new CacheLoyoSubscriber<ArrayList<NewPropertyModel>>(new OnCacheDataListener<ArrayList<NewPropertyModel>>() {
                    @Override
                    public void onData(boolean hasData, ArrayList<NewPropertyModel> data, Long version, Throwable throwable) {
                        customProperties.clear();
                        if (data != null) {
                            for (NewPropertyModel p : data) {
                                // Only enabled, non-system fields are shown. Boolean.TRUE.equals
                                // treats a null flag as false.
                                if (!Boolean.TRUE.equals(p.isSystem) && Boolean.TRUE.equals(p.enabled)) {
                                    customProperties.add(p);
                                }
                            }
                        }
                        // The table takes its values from the loaded task, so without one it stays
                        // hidden.
                        if (customProperties.isEmpty() || mTask == null) {
                            container.setVisibility(View.GONE);
                            return;
                        }
                        container.setVisibility(View.VISIBLE);
                        container.setAdapter(new DefaultDynamicTableAdapter<TaskModel>(TasksInfoActivity.this, BusinessDomain.TASK, customProperties, mTask));
                        container.reload();
                        container.setReadOnly(true);
                    }
                }));
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_title_left) {
            onBackPressed();
        } else if (id == R.id.img_title_right) {
            showMenu();
        } else if (id == R.id.btn_complete) {
            // Clicks before the task loads are ignored.
            if (mTask == null) return;
            // The button reads "审核" only in this case. Otherwise it was shown to the responsible
            // person of an open task.
            if (mTask.status == 2 && isCreator()) {
                Intent intent = new Intent(this, TasksInfoScoreActivity.class);
                intent.putExtra("task", mTask);
                startActivityForResult(intent, REQUEST_SCORE);
            } else {
                confirmFinish();
            }
        }
    }

    private void confirmFinish() {
        sweetAlertDialogView.confirm("提示", "确认任务已完成吗？", () -> {
            HashMap<String, Object> map = new HashMap<>();
            // A task that needs review goes to 2 (awaiting review) unless the creator submits it.
            // Otherwise it goes straight to 3. Example: review on and submitted by a responsible
            // person who is not the creator gives 2.
            map.put("status", mTask.isReviewFlag() && !isCreator() ? 2 : 3);
            showCommitLoading();
            TaskService.finishTask(mTaskId, map)
                    .compose(TasksInfoActivity.this.<TaskModel>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<TaskModel>(hud, "提交成功") {
                        @Override
                        public void onNext(TaskModel taskModel) {
                            postRefresh();
                            getData();
                        }
                    });
        });
    }

    private void showMenu() {
        if (mTask == null) return;
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // Finished tasks can no longer be edited, but copy and delete stay available to the
        // creator.
        if (mTask.status != 3) {
            dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    TasksAddOrEditActivity.startEditOrCopy(TasksInfoActivity.this, TasksAddOrEditActivity.TYPE.edit, mTask, null, null, null, null, isCreator());
                }
            });
        }
        if (isCreator()) {
            dialog.addSheetItem("复制", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    TasksAddOrEditActivity.startEditOrCopy(TasksInfoActivity.this, TasksAddOrEditActivity.TYPE.copy, mTask, null, null, null, null, true);
                }
            });
            dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    confirmDelete();
                }
            });
        }
        dialog.show();
    }

    private void confirmDelete() {
        sweetAlertDialogView.confirm("提示", "确认要删除任务\"" + mTask.getTitle() + "\"吗？删除后不可恢复！", () -> {
            showCommitLoading();
            TaskService.deleteTask(mTaskId)
                    .compose(TasksInfoActivity.this.<Object>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                        @Override
                        public void onNext(Object o) {
                            // Lists are told which task was removed before this screen closes.
                            TaskRushEvent event = new TaskRushEvent();
                            event.eventCode = TaskRushEvent.EVENT_CODE_DELETD_TASK;
                            event.session = mTaskId;
                            AppBus.getInstance().post(event);
                            finish();
                        }
                    });
        });
    }

    private void postRefresh() {
        TaskRushEvent event = new TaskRushEvent();
        event.eventCode = TaskRushEvent.EVENT_CODE_EDIT_TASK;
        event.session = mTaskId;
        AppBus.getInstance().post(event);
    }

    void clickDiscussion() {
        if (mTask == null) return;
        Intent intent = new Intent(this, DiscussionActivity.class);
        intent.putExtra("attachementUUid", mTask.getAttachmentUUId());
        intent.putExtra("bizType", 2);
        intent.putExtra("bizId", mTaskId);
        startActivityForResult(intent, REQUEST_DISCUSSION);
    }

    void clickAttachment() {
        if (mTask == null) return;
        Intent intent = new Intent(this, AttachmentActivity.class);
        intent.putExtra("data", mTask.getAttachments());
        intent.putExtra("uuid", mTask.getAttachmentUUId());
        // Only the creator or the responsible person can add attachments, and only while the task
        // is open.
        intent.putExtra("canAdd", mTask.status != 3 && (isCreator() || isResponsible()));
        intent.putExtra("isOver", mTask.status == 3);
        intent.putExtra("bizType", 2);
        startActivityForResult(intent, REQUEST_ATTACHMENT);
    }

    void openNewSubTask() {
        if (mTask == null) return;
        Intent intent = new Intent(this, ChildTaskAddActivity.class);
        intent.putExtra("task", mTask);
        intent.putExtra("editable", true);
        startActivityForResult(intent, REQUEST_CHILD_ADD);
    }

    /**
     * 编辑任务后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRushEvent(TaskRushEvent event) {
        // Events posted by this screen carry this task's id and are skipped here. As a result,
        // postRefresh from markViewed or confirmFinish does not trigger a second load;
        // confirmFinish already calls getData itself.
        if (event.eventCode == TaskRushEvent.EVENT_CODE_EDIT_TASK && !TextUtils.equals(event.session, mTaskId)) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the task has loaded are dropped.
        if (resultCode != RESULT_OK || mTask == null) return;
        switch (requestCode) {
            case REQUEST_ATTACHMENT:
                if (data != null && data.getSerializableExtra("data") != null) {
                    // Once the list is replaced, attachmentCount uses its size.
                    mTask.setAttachments((ArrayList<Attachment>) data.getSerializableExtra("data"));
                    tvAttachmentCount.setText(String.valueOf(attachmentCount()));
                }
                break;
            case REQUEST_CHILD_ADD:
            case REQUEST_CHILD_MANAGE:
                // Only the child list is reloaded, because the task itself has not changed.
                getChildTasks();
                break;
            case REQUEST_SCORE:
                // Scoring changes the status and review fields, so the whole task is reloaded and
                // lists are notified.
                postRefresh();
                getData();
                break;
        }
    }
}
