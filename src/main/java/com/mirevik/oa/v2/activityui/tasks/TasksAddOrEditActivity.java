/*
 * Screen for creating, copying or editing a task. Static start methods pack the open mode, an
 * optional task, and an optional customer or project into the Intent, and onCreate unpacks them,
 * prefills the fixed fields and loads dynamic field definitions into two DynamicPropertyTable
 * containers. Pickers for the responsible person, participants, customer, project, deadline and
 * repeat schedule write into shared fields (newUser, members, customerId, projectId, mDeadline,
 * cornBody, isKind), and requestCommitTask merges these with the table cells into one parameter
 * map. isKind decides whether cornBody is sent, or the deadline, reminder and approval flag, and
 * the deadline and repeat pickers hide each other's rows. Contact picks arrive through EventBus
 * subscriber methods and other picks through onActivityResult; unless a create succeeded,
 * onDestroy stores a reduced copy of the form through DBManager.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnClearSelectDataListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.Picker3d.RepeatTaskPickerDataUtil;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.other.CommonAdapter;
import com.mirevik.oa.v2.activityui.other.ViewHolder;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.tasks.EventBus.TaskRushEvent;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.activityui.tasks.bean.CornBody;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Members;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.compat.Compat;
import com.mirevik.oa.v2.common.dynamicproperty2.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty2.common.Constants;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.mapper.ModelMapper;
import com.mirevik.oa.v2.common.dynamicproperty2.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty2.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPAttachmentCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.DBManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.CacheLoyoSubscriber;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.activity.ProjectSearchOrPickerActivity;
import com.mirevik.oa.v2.project.event.ProAddAndSelectBizEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.ProBizTaskItemModel;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新建/编辑任务
 */
public class TasksAddOrEditActivity extends BaseActivity implements DynamicPropertyTable.Observer, DynamicPropertyRequestInterface, ActivityFragmentsStackManager {

    /**
     * 按钮
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Acts as the submit button: initUI labels and shows it, onClick disables it while a commit
     * runs, and the request callbacks enable it again.
     */
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    /**
     * 内容栏
     */
    @BindView(R.id.layout_responsiblePerson)
    LinearLayout mLayoutResponsiblePerson;
    @BindView(R.id.layout_deadline)
    LinearLayout mLayoutDeadline;
    @BindView(R.id.layout_del)
    LinearLayout mLayoutDel;
    /**
     * Bound to ll_member, the participant row; tapping it opens the multi-choose contact picker.
     */
    @BindView(R.id.ll_member)
    LinearLayout mLayoutBody;
    @BindView(R.id.layout_remind)
    LinearLayout mLayoutRemind;
    @BindView(R.id.layout_mycustomer)
    LinearLayout mLayoutMycustomer;
    @BindView(R.id.layout_retask)
    LinearLayout mLayoutRetask;
    @BindView(R.id.tv_retask)
    TextView mTvRetask;
    /**
     * Deadline block, hidden whenever a repeat schedule is active and shown again when the
     * schedule is cleared.
     */
    @BindView(R.id.task_ll_deadline)
    LinearLayout mTaskLlDeadline;
    /**
     * 普通动态控件容器
     */
    @BindView(R.id.dynamic_property_common)
    DynamicPropertyTable mCommonContainer;

    /**
     * 增加显示更多标题容器
     */
    @BindView(R.id.layout_more)
    LinearLayout mLayoutMore;

    /**
     * 更多动态控件容器
     */
    @BindView(R.id.dynamic_property_more)
    DynamicPropertyTable mMoreContainer;
    /**
     * Shows the chosen project title, or "无" after the project picker returns nothing.
     */
    @BindView(R.id.pro_project)
    TextView mTvProject;

    @BindView(R.id.layout_project)
    LinearLayout mLayoutProject;

    @BindView(R.id.full_responsible)
    ImageView mImgTitleRightResponsiblePerson;
    @BindView(R.id.full_members)
    ImageView mImgTitleRightToUsers;
    @BindView(R.id.full_customer)
    ImageView mImgTitleRightCustomer;
    @BindView(R.id.full_projects)
    ImageView mImgTitleRightProject;
    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;

    /**
     * 审批开关 和布局
     */
    @BindView(R.id.task_linear_approve)
    LinearLayout mLinearTaskApprove;
    /**
     * Read at submit and in onDestroy to derive isState; set in code whenever the responsible
     * person changes.
     */
    @BindView(R.id.task_switch_approve)
    SwitchButton mSwitchApprove;

    @BindView(R.id.view_task_approve)
    View mViewTaskApprove;

    /**
     * 负责人
     */
    @BindView(R.id.tv_depart)
    TextView mTvResponsiblePersonLabel;
    @BindView(R.id.tv_user)
    TextView mTvResponsiblePerson;
    /**
     * 参与对象用","隔开的机构或者员工名字
     */
    @BindView(R.id.tv_members)
    TextView mTvToUsers;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_mycustomer)
    TextView mTvMycustomer;

    /**
     * Its status is driven by loadDynamic; the reload listener set in onCreate runs loadDynamic
     * again.
     */
    @BindView(R.id.ll_loadinag)
    LoadingLayout mLlLoading;

    //打开方式
    public enum TYPE implements Serializable {
        /**
         * The mode chooses the header text, which rows are prefilled and locked, and the request
         * type: only edit calls updateTask, while copy and every add mode create a new task.
         */
        add_from_none,//从任务列表直接添加
        edit,//编辑
        add_from_customer,//从客户新增
        add_from_project,//从项目新增
        copy//复制
    }

    /**
     * Plain add with no task, customer or project; the caller counts as creator.
     */
    public static void startADD(Activity activity) {
        startEditOrCopy(activity, TYPE.add_from_none, null, null, null, null, null, true);
    }

    /**
     * The customer id and name travel as extra_id and extra_name, and onCreate locks the customer
     * row.
     */
    public static void startAddFromCustomer(Activity activity, String extraId, String extraString) {
        startEditOrCopy(activity, TYPE.add_from_customer, null, null, null, extraId, extraString, true);
    }

    /**
     * The project id and title travel as projectId and projectTitle, and onCreate locks the
     * project row.
     */
    public static void startAddFromProj(Activity activity, String extraId, String extraString) {
        startEditOrCopy(activity, TYPE.add_from_project, null, extraId, extraString, null, null, true);
    }

    /**
     * The extra keys must match what onCreate reads. Edit and copy need a non-null bean, because
     * onCreate reads the task's members, deadline and responsible person for those modes.
     * extraName is stored only together with extraId, and projectTitle only together with
     * projectId.
     */
    public static void startEditOrCopy(Activity activity, TYPE type, TaskModel bean, String projectId, String projectTitle, String extraId, String extraName, boolean mIsCreator) {
        Intent intent = new Intent(activity, TasksAddOrEditActivity.class);
        if (bean != null)
            intent.putExtra("data", bean);
        intent.putExtra("type", type);
        if (extraId != null) {
            intent.putExtra("extra_id", extraId);
            intent.putExtra("extra_name", extraName);
        }
        if (projectId != null) {
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectTitle", projectTitle);
        }
        intent.putExtra("isCreator", mIsCreator);
        activity.startActivity(intent);
    }

    /**
     * Deadline in seconds, not milliseconds; the DATE_1900_01_01 constant marks "no deadline", and
     * submit checks compare with <= against it.
     */
    private long mDeadline = Constants.DATE_1900_01_01;//截止时间
    private int bizType = 2;//业务类型
    /**
     * A value taken from TaskModel.RemindListSource; it is sent only when greater than 0 and only
     * for a non-repeating task.
     */
    private int remindTime;
    TaskModel mTask; // 传进来的任务
    private TYPE mTYPE = TYPE.add_from_none; //打开方式
    private int pickParticipantRequest; //参与人 的 智能选择器 requestCode
    private int pickResponseRequest;//负责人的智能选择器 requestCode
    /**
     * Passed back to the picker as the current selection so it opens with earlier choices marked.
     */
    private ContactChoosedModel pickedParticipants = new ContactChoosedModel(); //已选参与人
    /**
     * Copied from the approval switch at submit time and sent as reviewFlag for deadline tasks.
     */
    private boolean isState = true;//是否需要负责人审批，默认需要

    private Members members;
    /**
     * Set in getBundle; it picks eventCode 2 instead of 1 after a successful create.
     */
    private boolean isCopy;
    /**
     * Filled by setRepeatParam or taken from the task; it is sent only while isKind is true.
     */
    private CornBody cornBody; //重复任务
    /**
     * False makes deadline, reminder, responsible person, project, approval and both dynamic
     * tables read-only.
     */
    private boolean isCreator; //是否是任务的创建人
    private String content;
    String projectId;//项目ID
    String projectTitle;//项目标题
    private String title;
    /**
     * The responsible person that is submitted; submit refuses when it is null or has an empty id.
     */
    private OrganizationalMember newUser; //任务负责人
    private DBUser pickedResponse; //任务负责人
    private StringBuffer strBuf;
    /**
     * Comma-joined participant names shown in mTvToUsers; the picker paths strip the last comma.
     */
    private StringBuffer joinName = new StringBuffer();//参与人名字
    private StringBuffer joinUserId = new StringBuffer();//参与人Id
    String customerId;//客户Id
    String customerName;//客户名称
    /**
     * Generated once per screen and sent as attachmentUUId; getTransformer or request may replace
     * it with the task's own id.
     */
    private String uuid = StringUtil.getUUID();//附件uuid
    /**
     * True sends cornBody; false sends the deadline, reminder and approval flag.
     */
    private boolean isKind;//判断是否选择了重复任务

    /**
     * Version of the field definitions last loaded, sent with the task.
     */
    private long fieldsVersion;
    /**
     * The same list objects are handed to the adapters in setup, so filling them and calling
     * reload() is enough to show the fields.
     */
    private ArrayList<NewPropertyModel> commonList = new ArrayList<>();
    private ArrayList<NewPropertyModel> moreList = new ArrayList<>();
    /**
     * Filled by the tables through addResponseListener; each one receives attachment results from
     * onActivityResult.
     */
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();
    private Transformer<TaskModel> transformer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_add);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Extras written by startEditOrCopy; data is null for plain adds.
        mTask = (TaskModel) intent.getSerializableExtra("data");
        mTYPE = (TYPE) intent.getSerializableExtra("type");
        customerId = intent.getStringExtra("extra_id");
        customerName = intent.getStringExtra("extra_name");
        projectId = intent.getStringExtra("projectId");
        projectTitle = intent.getStringExtra("projectTitle");
        // Defaults to creator when the extra is missing.
        isCreator = getIntent().getBooleanExtra("isCreator", true);

        // initUI runs first because it creates members and strBuf and prefills them from mTask;
        // setup attaches the adapters before loadDynamic can reload the tables.
        initUI();
        setup();
        loadDynamic();

        // These modes prefill from mTask, which must be non-null here.
        if (mTYPE == TYPE.edit || mTYPE == TYPE.copy) {
            // Fills joinName, pickedParticipants and newUser from the task.
            savePostData();
            // Replaces the strBuf text that getBundle set; joinName still ends with a comma at
            // this point.
            mTvToUsers.setText(joinName.toString());
            // A plan end of 0 leaves the deadline text empty.
            if (mTask.getPlanEndAt() != 0) {
                mTvDeadline.setText(DateTool.getDateTimeFriendly(mTask.getPlanEndAt()));
            }
            // A responsible person who is the current user means approval is off and its row
            // hidden; otherwise the task's reviewFlag is shown.
            mTvRemind.setText(TaskModel.GetRemindText(mTask.getRemindTime()));
            //如果负责人是自己的情况下默认不用审批
            mSwitchApprove.setChecked(mTask.getResponsiblePerson().isCurrentUser() ? false : mTask.isReviewFlag());
            mLinearTaskApprove.setVisibility(mTask.getResponsiblePerson().isCurrentUser() ? View.GONE : View.VISIBLE);
            mTvMycustomer.setText(mTask.getCustomerName());

            // The task's own project id replaces any project extra.
            if (mTask.getProject() != null) {
                projectId = mTask.getProjectId();
                mTvProject.setText(mTask.getProject().title);
            }
            // A cornBody with a nonzero type marks a repeating task; type 0 or no cornBody means
            // the task runs on a deadline.
            if (mTask != null && mTask.getCornBody() != null && mTask.getCornBody().getType() != 0) {
                isKind = true;
                cornBody = mTask.getCornBody();
                // Restores picker positions so setRepeatTask reopens on the stored schedule: types
                // 1, 2 and 3 become column 0, 1 and 2; weekly weekDay 2 gives 0 via
                // getOption2IndexOfWeek; a monthly day 15 gives 14; hour 9 and minute 30 select
                // positions 9 and 30.
                optionIndexs[0] = cornBody.getType() - 1;
                optionIndexs[1] = cornBody.getType() == 2 ? getOption2IndexOfWeek(cornBody.getWeekDay()) : cornBody.getDay() - 1;
                optionIndexs[2] = cornBody.getHour();
                optionIndexs[3] = cornBody.getMinute();
                // A repeating task keeps mDeadline at the sentinel and hides the deadline and
                // approval rows.
                mTaskLlDeadline.setVisibility(View.GONE);
                mLinearTaskApprove.setVisibility(View.GONE);
                mViewTaskApprove.setVisibility(View.GONE);
            } else {
                // A deadline task takes its plan end and reminder, and the repeat row is hidden.
                isKind = false;
                mDeadline = mTask.getPlanEndAt();
                remindTime = mTask.getRemindTime();
                mLayoutRetask.setVisibility(View.GONE);
            }
            // Writes the schedule text, which the back and submit checks read.
            setCornBodyinfo();
        }


        // Rows filled from the launch extras are locked so the link to that customer or project
        // stays fixed.
        switch (mTYPE) {
            case add_from_customer:
                mTvMycustomer.setText(customerName);
                mLayoutMycustomer.setEnabled(false);
                break;
            case add_from_project:
                mTvProject.setText(projectTitle);
                mLayoutProject.setEnabled(false);
                break;
            case edit:
            case copy:
                //如果不是创建人则设置常看
                if (!isCreator) {
                    // A non-creator editing or copying cannot change deadline, reminder,
                    // responsible person, project or approval.
                    mLayoutDeadline.setEnabled(false);//截止时间
                    mLayoutRemind.setEnabled(false);//提醒时间
                    mLayoutResponsiblePerson.setEnabled(false);//负责人
                    mLayoutProject.setEnabled(false);
                    mSwitchApprove.setEnabled(false);
                }
                break;
            default:
                break;

        }

        // A failed field load can be retried from the loading layout.
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadDynamic();
            }
        });

        // Redraws the approval switch 2000 ms after onCreate, after its checked state has been set
        // in code.
        mSwitchApprove.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwitchApprove.invalidate();
            }
        }, 2000);
        setSwipeBackEnable(false);
    }

    /**
     * Renders the task's saved schedule into mTvRetask and does nothing for a null cornBody or
     * type 0. It reads mTask directly, so it is only valid when a task was passed in.
     */
    public void setCornBodyinfo() {
        if (mTask.getCornBody() != null && mTask.getCornBody().getType() != 0) {
            String frequency = "";
            switch (mTask.getCornBody().getType()) {
                case 1:
                    frequency = "每天";
                    break;
                case 2:
                    frequency = "每周";
                    break;
                case 3:
                    frequency = "每月";
                    break;
                default:
                    break;
            }
            // Pads a single digit by string length: hour 9 and minute 5 become "09" and "05", so a
            // daily schedule shows "每天 09:05".
            String hour = "" + mTask.getCornBody().getHour();
            String minute = "" + mTask.getCornBody().getMinute();
            if (hour.length() == 1)
                hour = '0' + hour;
            if (minute.length() == 1)
                minute = '0' + minute;
            String hourMinuteFormat = hour + ":" + minute;

            if (mTask.getCornBody().getType() == 1) {
                mTvRetask.setText(frequency + " " + hourMinuteFormat);
            } else if (mTask.getCornBody().getType() == 2) {
                String day = "";
                // weekDay 1 is Sunday (日) and 7 is Saturday (六), the numbering setRepeatParam
                // writes; weekDay 2 renders "每周一 09:05", and any other value leaves the day blank.
                switch (mTask.getCornBody().getWeekDay()) {
                    case 1:
                        day = "日";
                        break;
                    case 2:
                        day = "一";
                        break;
                    case 3:
                        day = "二";
                        break;
                    case 4:
                        day = "三";
                        break;
                    case 5:
                        day = "四";
                        break;
                    case 6:
                        day = "五";
                        break;
                    case 7:
                        day = "六";
                        break;
                    default:
                        break;
                }
                mTvRetask.setText(frequency + day + " " + hourMinuteFormat);
            } else if (mTask.getCornBody().getType() == 3) {
                // Monthly text adds the day with 号, e.g. day 15 gives "每月 15号 09:05".
                String day = mTask.getCornBody().getDay() + "号";
                mTvRetask.setText(frequency + " " + day + " " + hourMinuteFormat);
            }
        }
    }


    /**
     * Seeds participant state from the task by appending every member's name and id with a
     * trailing comma to joinName and joinUserId. It then replaces pickedParticipants with the
     * converted members so the picker preselects them, and takes the task's responsible person.
     */
    void savePostData() {
        pickedParticipants.clear();
        for (int i = 0; i < mTask.getMembers().getAllData().size(); i++) {
            joinName.append(mTask.getMembers().getAllData().get(i).getName() + ",");
            joinUserId.append(mTask.getMembers().getAllData().get(i).getId() + ",");
        }
        pickedParticipants = Compat.convertMembersToContactChoosedModel(mTask.getMembers());
        newUser = mTask.getResponsiblePerson();
    }

    /**
     * Builds two adapters over commonList and moreList, which loadDynamicData fills later; mTask
     * (null for plain adds) supplies existing values through the shared transformer. The activity
     * observes both tables, so cell changes reach onDataChange.
     */
    void setup() {

        DefaultDynamicTableAdapter<TaskModel> c
                = new DefaultDynamicTableAdapter<TaskModel>(
                this, BusinessDomain.TASK, commonList, mTask, getTransformer());
        mCommonContainer.setAdapter(c);

        DefaultDynamicTableAdapter<TaskModel> m
                = new DefaultDynamicTableAdapter<TaskModel>(
                this, BusinessDomain.TASK, moreList, mTask, getTransformer());
        mMoreContainer.setAdapter(m);

        mCommonContainer.setObserver(this);
        mMoreContainer.setObserver(this);

        //如果不是创建人则设置常看
        if (mTask != null) {
            // Only an existing task opened by a non-creator locks the dynamic fields; new tasks
            // always stay editable.
            if (!isCreator) {
                mCommonContainer.setReadOnly(true);
                mMoreContainer.setReadOnly(true);
            }
        }
    }

    /**
     * Creates the Transformer once and reuses it for both adapters. Its single mapper turns a
     * TaskModel into the AttachmentModel for the "attachments" field; the raw ModelMapper cast
     * lets a mapper with a specific output type be registered where Object output is declared.
     */
    public Transformer<TaskModel> getTransformer() {
        if (transformer == null) {
            transformer = new Transformer<>();
            transformer.register("attachments", (ModelMapper<TaskModel, Object>) (ModelMapper) new ModelMapper<TaskModel, AttachmentModel>() {
                @Override
                protected AttachmentModel map(TaskModel original) {
                    AttachmentModel ret = new AttachmentModel();
                    // A new task (original null) reports 0 attachments.
                    ret.attachmentSize = original != null ? original.getBizExtData().getAttachmentCount() : 0;
                    // As a side effect, an existing task's attachmentUUId is copied into
                    // this.uuid, so later attachment requests and the submitted attachmentUUId use
                    // it; with no task the generated uuid stays.
                    ret.attachmentUuid = uuid = original != null ? original.attachmentUUId : uuid;
                    return ret;
                }
            });
        }
        return transformer;
    }

    private void loadDynamic() {

        mLlLoading.setStatus(4);

        // Reads the field definitions for key "107" through the config cache, bound to this
        // activity's lifecycle. A null list counts as failure, and the layout status then depends
        // on whether a throwable came with it; any non-null list, even an empty one, is loaded.
        ConfigCacheService.getDynamicProperty("107").compose(this.<com.mirevik.oa.v2.network.model.CacheResultModel<ArrayList<NewPropertyModel>>>bindToLifecycle())
                .subscribe(new CacheLoyoSubscriber<ArrayList<NewPropertyModel>>(new OnCacheDataListener<ArrayList<NewPropertyModel>>() {
                    @Override
                    public void onData(boolean hasData, ArrayList<NewPropertyModel> data, Long version, Throwable throwable) {

                        if (data == null) {
                            mLlLoading.setStatus(throwable == null ? 1 : 2);
                        } else {
                            mLlLoading.setStatus(0);
                            loadDynamicData(data, version);
                        }
                    }
                }));

    }

    private void loadDynamicData(ArrayList<NewPropertyModel> data, long version) {
        fieldsVersion = version;
        // Sorts by NewPropertyModel's own ordering, then splits on isCommon; items are appended to
        // the existing lists, not replacing them.
        Collections.sort(data);
        for (NewPropertyModel property : data) {
            if (property.isCommon) {
                commonList.add(property);
            } else {
                moreList.add(property);
            }
        }

        // reload() makes each table read its adapter again, and the adapter holds these same
        // lists.
        mCommonContainer.reload();
        mMoreContainer.reload();

        // The "more" header appears only when there are non-common fields to reveal.
        if (moreList.size() == 0) {
            mLayoutMore.setVisibility(View.GONE);
        } else {
            mLayoutMore.setVisibility(View.VISIBLE);
        }
    }


    //初始化界面
    void initUI() {
        // Sets the header by mode. Only the add modes switch approval on here; edit and copy set
        // the switch later from the task.
        if (mTYPE == TYPE.edit) {
            mTvTitle.setText("编辑任务");
        } else if (mTYPE == TYPE.copy) {
            mTvTitle.setText("复制任务");
        } else {
            mTvTitle.setText("新建任务");
            mSwitchApprove.setChecked(true);
        }
        mTvEdit.setText(R.string.submit2);
        mTvEdit.setVisibility(View.VISIBLE);

        Global.SetTouchView(mLayoutBack, mTvEdit, mLayoutResponsiblePerson, mLayoutDeadline, mLayoutDel, mLayoutRemind, mLayoutProject);
        // members, cornBody and strBuf must exist before getTempTask, because getBundle writes
        // into them.
        members = new Members();
        cornBody = new CornBody();
        strBuf = new StringBuffer();
        getTempTask();
    }

    /**
     * 负责人
     *
     * @param event
     */
    @Subscribe
    public void onContactPicked2(ContactSureChooseEvent<DBUser> event) {
        // Acts only on the responsible-person picker's request code.
        if (pickResponseRequest == event.requestCode) {
            pickedResponse = event.data;
            // A null conversion shows "无负责人" and leaves newUser null, so submit then refuses with
            // the responsible-person toast.
            newUser = Compat.convertStaffMemberToNewUser(pickedResponse);
            if (newUser == null) {
                mTvResponsiblePerson.setText("无负责人");
            } else {
                mTvResponsiblePerson.setText(newUser.getName());
                // Picking oneself hides approval and turns it off; picking anyone else shows it
                // and turns it on, replacing any earlier manual setting.
                mLinearTaskApprove.setVisibility(newUser.isCurrentUser() ? View.GONE : View.VISIBLE);
                //  如果负责人是自己则关闭审批开关
                mSwitchApprove.setChecked(!newUser.isCurrentUser());
            }
        }
    }


    /**
     * 参与对象
     *
     * @param event
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        // Acts only on the participant picker's request code; event.data is kept so the picker can
        // reopen with it.
        if (pickParticipantRequest == event.requestCode) {
            pickedParticipants = event.data;
            members = Compat.convertStaffCollectionToMembers(event.data);
            // A null or empty result shows "无参与人" and returns before joinName is rebuilt, so
            // joinName keeps its previous text.
            if (members == null || (members.users.size() == 0 && members.depts.size() == 0)) {
                mTvToUsers.setText("无参与人");
                return;
            } else {
                // Rebuilds both buffers, departments first and then users: department D1 and users
                // U1 and U2 give "D1,U1,U2," before the trailing comma is removed below.
                joinName = new StringBuffer();
                joinUserId = new StringBuffer();
                if (members.depts != null) {
                    for (OrganizationalMember xx : members.depts) {
                        joinName.append(xx.getName() + ",");
                        joinUserId.append(xx.getId() + ",");
                    }
                }
                if (members.users != null) {
                    for (OrganizationalMember ss : members.users) {
                        joinName.append(ss.getName() + ",");
                        joinUserId.append(ss.getId() + ",");
                    }
                }
            }
            if (!TextUtils.isEmpty(joinName)) {
                joinName.deleteCharAt(joinName.length() - 1);
            }
            mTvToUsers.setText(joinName.toString());

        }
    }


    /**
     * 从项目中跳转过来的就要带着项目ID
     */
    public void projectAddTask() {
        // For a new task opened with a project id, locks the project row and shows its title.
        if (!TextUtils.isEmpty(projectId)) {
            if (mTask == null) {
                mLayoutProject.setEnabled(false);
                mTvProject.setText(projectTitle);
            }
        }
    }


    void getBundle() {

        // Adds each member name and a comma to strBuf, which initUI created and nothing else
        // clears.
        for (int i = 0; i < mTask.getMembers().getAllData().size(); i++) {
            strBuf.append(mTask.getMembers().getAllData().get(i).getName() + ",");
        }

        mTvResponsiblePerson.setText(mTask.getResponsiblePerson().getName());
        mTvToUsers.setText(strBuf.toString());

        // Decides the eventCode used after a successful create.
        isCopy = mTYPE == TYPE.copy;
        // Shares the task's user and department lists with members, which is what submit sends if
        // the participant picker is never used.
        members.users = mTask.getMembers().users;
        members.depts = mTask.getMembers().depts;

        newUser = mTask.getResponsiblePerson();

        // Same rule as the picker: approval is hidden and off when the responsible person is the
        // current user, and shown and on otherwise; onCreate later sets the switch from the task's
        // reviewFlag.
        mLinearTaskApprove.setVisibility(newUser.isCurrentUser() ? View.GONE : View.VISIBLE);
        mSwitchApprove.setChecked(!newUser.isCurrentUser());//如果负责人是自己 则关掉审批的总开关 如果不是则默认打开
        mTvMycustomer.setText(mTask.getCustomerName());
        customerId = mTask.getCustomerId();
        customerName = mTask.getCustomerName();
    }

    //任务草稿
    void getTempTask() {
        // Prefills from the passed task; plain adds have none. If both the responsible id and name
        // are present, a User built from them is shown first, and getBundle then replaces newUser
        // with the task's full responsible-person object.
        if (mTask == null) return;
        if (!TextUtils.isEmpty(mTask.getResponsiblePersonId()) && !StringUtil.isEmpty(mTask.getResponsiblePersonName())) {
            User mPerson = new User();
            mPerson.id = mTask.getResponsiblePersonId();
            mPerson.realname = mTask.getResponsiblePersonName();
            setResponsiblePersion(mPerson);
        }
        getBundle();
    }

    /**
     * 显示更多动态控件，并调整首尾Cell的样式
     */
    void onLoadMore() {
        // Reveals the more-fields table and hides its header, then restyles the last common cell
        // and the first extra cell so the two tables read as one list; the restyle is skipped when
        // either table is empty.
        mMoreContainer.setVisibility(View.VISIBLE);
        mLayoutMore.setVisibility(View.GONE);

        DynamicPropertyCell lastCell = mCommonContainer.lastChild();
        DynamicPropertyCell firstCell = mMoreContainer.firstChild();

        if (lastCell != null && firstCell != null) {
            lastCell.setIsLastChild(false, true);
            firstCell.setIsFirstChild(false);
        }
    }

    /**
     * 转换成后台的数据结构
     */
    void requestCommitTask() {

        // Fixed fields go in by key first; a non-custom cell with the same meta name put below
        // overwrites that key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("responsiblePerson", newUser);
        params.put("members", members);
        params.put("attachmentUUId", uuid);
        params.put("customerId", customerId);
        params.put("customerName", customerName);
        params.put("fieldsVersion", fieldsVersion);

        // Cells from both tables are scanned together; null cells and cells without data are left
        // out.
        ArrayList<DynamicPropertyCell> cells = new ArrayList<>(10);
        cells.addAll(mCommonContainer.getCells());
        cells.addAll(mMoreContainer.getCells());

        HashMap<String, Object> customFields = new HashMap<>(10);
        for (DynamicPropertyCell cell : cells) {

            if (cell == null) continue;

            // Custom properties are nested under customFields and standard ones become top-level
            // keys.
            if (cell.isCustomProperty() && cell.data != null) {
                customFields.put(cell.getMetaProperty().name, cell.getFormattedData());
            } else if (!cell.isCustomProperty() && cell.data != null && !(cell instanceof DPAttachmentCell)) {
                // Attachment cells are excluded here; attachments travel through the
                // attachmentUUId key instead.
                params.put(cell.getMetaProperty().name, cell.getFormattedData());
            }
        }
        params.put("customFields", customFields);

        // Taken from the approval switch at the moment of submit.
        isState = !mSwitchApprove.isChecked() ? false : true;

        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);  //项目ID
        }
        // A repeating task sends only cornBody. Otherwise the reminder is sent only when one was
        // picked (remindTime > 0), together with the approval flag and planendAt in seconds.
        if (isKind) {
            params.put("cornBody", cornBody);
        } else {
            if (remindTime > 0) {
                params.put("remindflag", remindTime > 0);
                params.put("remindtime", remindTime);
            }
            params.put("reviewFlag", isState);
            params.put("planendAt", mDeadline);
        }
        LogUtil.d("任务创建 发送的数据:" + MainApp.gson.toJson(params));
        // Only edit updates by id; add, customer, project and copy modes all create.
        if (mTYPE != TYPE.edit) {
            TaskService.create(params)
                    .compose(this.<TaskModel>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<TaskModel>(hud) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mTvEdit.setEnabled(true);
                        }

                        @Override
                        public void onNext(final TaskModel task) {
                            TaskRushEvent event = new TaskRushEvent();
                            // Event codes: 2 after a copy, 1 after any other create, and 3 after
                            // an update below.
                            if (isCopy) {
                                event.eventCode = 2;
                            } else {
                                event.eventCode = 1;
                            }
                            AppBus.getInstance().post(event);

                            // The result and follow-up event wait 2000 ms on mLayoutBack's queue
                            // before the screen closes.
                            mLayoutBack.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing isSave stops onDestroy from storing a draft for a
                                    // task that was just created.
                                    isSave = false;
                                    Intent intent = new Intent();//返回值
                                    intent.putExtra("data", task);
                                    // Returns the created task under "data" with result code 9,
                                    // then posts ProAddAndSelectBizEvent carrying only the new id.
                                    setResult(9, intent);
                                    ProBizTaskItemModel bizTaskModel = new ProBizTaskItemModel();
                                    bizTaskModel.id = task.id;
                                    ProAddAndSelectBizEvent eventBus = new ProAddAndSelectBizEvent(bizTaskModel);
                                    eventBus.eventCode = 1;
                                    AppBus.getInstance().post(eventBus);
                                    // Calls the superclass back handling directly, which skips
                                    // this class's discard dialog.
                                    TasksAddOrEditActivity.super.onBackPressed();
                                }
                            }, 2000);
                            mTvEdit.setEnabled(true);
                        }
                    });
        } else {
            // Updates by the task's id. isSave stays true on this path, so onDestroy still writes
            // its draft after finish().
            TaskService.updateTask(mTask.getId(), params)
                    .compose(this.<TaskModel>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<TaskModel>(hud) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mTvEdit.setEnabled(true);
                        }

                        @Override
                        public void onNext(final TaskModel task) {
                            TaskRushEvent event = new TaskRushEvent();
                            event.eventCode = 3;
                            AppBus.getInstance().post(event);

                            // Finishes 2000 ms after success; setViewed only changes the returned
                            // local object.
                            LoyoUIThread.runAfterDelay(new Runnable() {
                                @Override
                                public void run() {
                                    task.setViewed(true);
                                    finish();
                                }
                            }, 2000);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Unlike create, the update path enables submit again in onComplete,
                            // not onNext.
                            mTvEdit.setEnabled(true);
                        }
                    });
        }

    }

    /**
     * True until a create succeeds; onDestroy stores a draft only while it is true.
     */
    boolean isSave = true;


    /**
     * 重复和截止日期都为空时直接返回，否则弹窗确认是否放弃编辑
     */
    @Override
    public void onBackPressed() {
        // Leaves at once only when the repeat and deadline texts are both blank; any text,
        // including "不重复" or "不截止", brings up the confirmation.
        if (mTvRetask.getText().toString().trim().isEmpty() && mTvDeadline.getText().toString().trim().isEmpty()) {
            super.onBackPressed();
        } else {
            // The first listener only dismisses the dialog and stays; the second leaves through
            // the superclass and does not re-enter this method.
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    TasksAddOrEditActivity.super.onBackPressed();
                }
            }, "提示", "是否放弃编辑，确定后信息将不会保存。");
        }

    }

    @OnClick({R.id.layout_back
            , R.id.ll_member
            , R.id.layout_responsiblePerson
            , R.id.layout_remind
            , R.id.tv_edit
            , R.id.layout_retask
            , R.id.layout_deadline
            , R.id.layout_mycustomer
            , R.id.layout_del
            , R.id.layout_project
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                //清空编辑焦点
                mCommonContainer.resignEditFocus(mLlLoading);
                mMoreContainer.resignEditFocus(mLlLoading);

                // Edit focus is cleared first so typed text reaches the cells, then the first cell
                // with a validation message stops submit, checking the common table before the
                // more table.
                ArrayList<DynamicPropertyCell> cells = new ArrayList<>(10);
                cells.addAll(mCommonContainer.getCells());
                cells.addAll(mMoreContainer.getCells());
                for (DynamicPropertyCell cell : cells) {
                    if (cell == null) continue;
                    if (cell.validateMessage() != null) {
                        ToastUtil.toast(cell.validateMessage());
                        return;
                    }
                }

                // Each of the four checks requires a deadline or a repeat: no deadline with blank
                // repeat text; blank deadline text with "不重复"; blank deadline with blank repeat,
                // or both showing the no-end-time and no-repeat strings; blank repeat text with no
                // deadline.
                if (mDeadline <= Constants.DATE_1900_01_01 && mTvRetask.getText().toString().trim().isEmpty()) {
                    Toast("截止日期或重复任务必选一个功能！");
                    return;
                }
                if (TextUtils.isEmpty(mTvDeadline.getText().toString())
                        && mTvRetask.getText().toString().equals("不重复")) {
                    Toast("截止日期或重复任务必选一个功能！");
                    return;
                }
                String mLayoutDeadline = mTvDeadline.getText().toString();
                String mLayoutRetask = mTvRetask.getText().toString();
                if (TextUtils.isEmpty(mLayoutDeadline) && mLayoutRetask.trim().isEmpty()
                        || TextUtils.equals(mLayoutDeadline, getString(R.string.no_end_time)) &&
                        TextUtils.equals(mLayoutRetask, getString(R.string.no_repeat))) {
                    Toast("截止日期或重复任务必选一个功能！");
                    return;
                }
                if (TextUtils.isEmpty(mTvRetask.getText().toString()) && mDeadline <= Constants.DATE_1900_01_01) {
                    Toast("截止日期或重复任务必选一个功能！");
                    return;
                }
                // Requires a responsible person with a non-empty id; submit stays disabled until a
                // request callback enables it.
                if (newUser != null && !TextUtils.isEmpty(newUser.getId())) {
                    // 提交期间禁止再次点击提交
                    showCommitLoading();
                    mTvEdit.setEnabled(false);
                    requestCommitTask();
                } else {
                    Toast("负责人" + getString(R.string.app_no_null));
                }
                break;
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.layout_responsiblePerson:
                //负责人
                pickResponseRequest = ContactPickManager.getRequestCode();
                // Uses a fresh request code and preselects the last picked responsible person, if
                // any; the result reaches onContactPicked2.
                ContactPickManager.startSingleChoose(0, TasksAddOrEditActivity.this, pickResponseRequest, pickedResponse == null ? null : pickedResponse.id);
                break;
            case R.id.layout_del:
                //参与人
                mTvToUsers.setText("");
                // Clears participants by replacing members and pickedParticipants with empty
                // objects, so submit sends an empty Members; joinName is left unchanged.
                members = new Members();
                pickedParticipants = new ContactChoosedModel();
                mLayoutDel.setVisibility(View.GONE);
                mImgTitleRightToUsers.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_deadline:
                //截止日期
                setDeadLine();
                break;
            case R.id.layout_retask:
                setRepeatTask();
                break;
            case R.id.ll_member:
                //参与人
                pickParticipantRequest = ContactPickManager.getRequestCode();
                // Passes the current users and departments as the preselection; the result reaches
                // onContactPicked.
                ContactPickManager.startMultiChoose(5, this,
                        pickParticipantRequest, pickedParticipants.getUsers(), pickedParticipants.getDepartments());
                break;
            case R.id.layout_mycustomer:
                // 点击选择客户
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Fast double taps are ignored; the customer picker answers under request code 101
                // in onActivityResult.
                Intent intent1 = new Intent(this, CustomerSearchOrPickerActivity.class);
                intent1.putExtra("type", 5);
                intent1.putExtra("canBeEmpty", true);
                intent1.putExtra("loadData", true);
                intent1.putExtra("is_need_search_record", false);
                intent1.putExtra("IS_set_Search_hint", false);
                intent1.putExtra("MODULE", "task");
                startActivityForResult(intent1, 101);
                break;
            case R.id.layout_project:
                //优先处理快速双击
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The project picker answers under request code 312 in onActivityResult.
                Intent intent = new Intent(this, ProjectSearchOrPickerActivity.class);
                intent.putExtra("extra_status", 1);
                intent.putExtra("canBeEmpty", true);
                intent.putExtra("loadData", true);
                intent.putExtra("is_need_search_record", false);
                intent.putExtra("IS_set_Search_hint", false);
                intent.putExtra("extra_module", "task");
                startActivityForResult(intent, 312);
                break;
        }
    }


    /**
     * Created on the first reminder click and reused after that.
     */
    private AlertDialog dialog_Product;

    /**
     * Shows the reminder list and binds the adapter again on every show.
     */
    void remindonClick() {
        if (dialog_Product == null) {
            View phoneOrderView = getLayoutInflater().inflate(
                    R.layout.dialog_products_select, null, false);
            dialog_Product = new AlertDialog.Builder(this).setView(phoneOrderView)
                    .create();
        }

        dialog_Product.show();
        ListView listView = (ListView) dialog_Product
                .findViewById(R.id.listView);
        listView.setAdapter(new RemindAdapter(this, TaskModel.RemindList, R.layout.item_listview_product_select));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes RemindListSource for the value and RemindList for
                // the label, so both lists must keep the same order.
                remindTime = TaskModel.RemindListSource.get(position);
                mTvRemind.setText(TaskModel.RemindList.get(position));
                dialog_Product.dismiss();
            }
        });
    }

    /**
     * Binds each reminder label to the row's tv view.
     */
    public class RemindAdapter extends CommonAdapter<String> {


        public RemindAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String t) {
            holder.setText(R.id.tv, t);
        }
    }

    /**
     * 截止时间 功能实现
     */
    void setDeadLine() {
        // Opens at the current deadline when one is set (seconds times 1000 for Calendar),
        // otherwise at the current time.
        Calendar calendar = Calendar.getInstance();

        if (this.mDeadline > Constants.DATE_1900_01_01) {
            calendar.setTimeInMillis(this.mDeadline * 1000);
        }

        // setType below shows the year, month, day, hour and minute columns and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores seconds: a pick whose getTime() is 1,500,000,000,000 ms stores
                // 1,500,000,000. Picking a deadline makes the task non-repeating, hides the repeat
                // row and enables the reminder row.
                mDeadline = date.getTime() / 1000;
                isKind = false;
                mTvDeadline.setText(DateTool.getDateTimeFriendly(mDeadline));
                //截止时间和重复任务二选一，选了截止时间就隐藏重复任务布局
                mLayoutRetask.setVisibility(View.GONE);
                mLayoutRemind.setEnabled(true);
                mTvRemind.setTextColor(mContext.getResources().getColor(R.color.title_bg1));
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing switches isKind to true and shows the repeat row, so submit takes the
                // cornBody branch. The deadline returns to the sentinel and the reminder row is
                // disabled.
                isKind = true;
                mTvDeadline.setText("不截止");
                mDeadline = Constants.DATE_1900_01_01;
                //这里去掉提醒内容的时候，也需要把标题颜色跟着去掉,不可以点击
                mTvRemind.setTextColor(mContext.getResources().getColor(R.color.activity_bg));
                mLayoutRemind.setEnabled(false);
                //显示重复任务布局
                mLayoutRetask.setVisibility(View.VISIBLE);
            }
        }).setClearText("不截止")
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Picker columns, replaced by RepeatTaskPickerDataUtil each time the repeat picker opens;
     * twoDatas holds one second-column list for each type.
     */
    private List<String> oneDatas = new ArrayList<>();  //重复类型数据源
    private List<List<String>> twoDatas = new ArrayList<>();  //重复日期数据源
    private List<String> hourDatas = new ArrayList<>(24);  //  24小时
    private List<String> minDatas = new ArrayList<>(60);  //  60分钟
    /**
     * Selected position in each of the four columns; it is restored when the picker reopens and
     * seeded from the task in onCreate.
     */
    private int[] optionIndexs = new int[]{0, 0, 0, 0};  //记录选中的每个数据位置

    /**
     * Turns picker labels into cornBody numbers. Weekdays map 周日 to 1, 周一 to 2, up to 周六 to 7, and
     * a monthly "15号" gives day 15. An unknown type label leaves the type as it was.
     */
    void setRepeatParam(String[] params) {
        if (params[0].equals("每天")) {
            cornBody.setType(1);
        } else if (params[0].equals("每周")) {
            cornBody.setType(2);
            if (params[1].equals("周一")) {
                cornBody.setWeekDay(2);
            } else if (params[1].equals("周二")) {
                cornBody.setWeekDay(3);
            } else if (params[1].equals("周三")) {
                cornBody.setWeekDay(4);
            } else if (params[1].equals("周四")) {
                cornBody.setWeekDay(5);
            } else if (params[1].equals("周五")) {
                cornBody.setWeekDay(6);
            } else if (params[1].equals("周六")) {
                cornBody.setWeekDay(7);
            } else if (params[1].equals("周日")) {
                cornBody.setWeekDay(1);
            }
        } else if (params[0].equals("每月")) {
            cornBody.setType(3);
            cornBody.setDay(Integer.parseInt(params[1].replaceAll("号", "")));
        }

        // Hour and minute come from labels such as "9时" and "30分"; Integer.parseInt throws if
        // anything other than digits is left after the suffix is removed.
        cornBody.setHour(Integer.parseInt(params[2].replaceAll("时", "")));
        cornBody.setMinute(Integer.parseInt(params[3].replaceAll("分", "")));
    }


    /**
     * 重复列表
     */
    void setRepeatTask() {
        // Builds the four-column repeat picker and shows it before its data exists.
        // RepeatTaskPickerDataUtil supplies the columns through its callback, which sets them,
        // restores the saved positions and refreshes the view.
        final OptionsPickerView optionsPickerView;
        optionsPickerView = new OptionsPickerBuilder(TasksAddOrEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // Picking a schedule makes the task repeating and records the positions for the
                // next opening.
                isKind = true;
                //返回的分别是四个级别的选中位置
                optionIndexs[0] = options1;
                optionIndexs[1] = options2;
                optionIndexs[2] = options3;
                optionIndexs[3] = options4;

                // Reads the labels back from the current column lists by the selected positions.
                String[] params = new String[]{
                        oneDatas.get(options1),
                        twoDatas.get(options1).get(options2),
                        hourDatas.get(options3),
                        minDatas.get(options4)
                };

                setRepeatParam(params);
                String hour = params[2];
                String minute = params[3];
                // Only a zero hour or minute is padded: "0时" becomes "00", but "9时" stays "9".
                // Picks 每周, 周一, 0时, 30分 therefore show "每周 周一 00:30".
                if (hour.equals("0时")) {
                    hour = "0" + hour; //0时 显示为 00时
                }
                if (minute.equals("0分")) {
                    minute = "0" + minute;  //0分 显示为 00分
                }
                // A second-column "无" is left out of the text.
                if (params[1].equals("无")) {
                    mTvRetask.setText(params[0] + " " + hour.replaceAll("时", "") + ":" + minute.replaceAll("分", ""));
                } else {
                    mTvRetask.setText(params[0] + " " + params[1] + " " + hour.replaceAll("时", "") + ":" + minute.replaceAll("分", ""));
                }
                // A schedule hides the deadline and approval rows; clearing it shows them again.
                mTaskLlDeadline.setVisibility(View.GONE);//如果重复任务显示 则隐藏任务截至时间
                mViewTaskApprove.setVisibility(View.GONE);
                mLinearTaskApprove.setVisibility(View.GONE);
            }
        }).setClearSelectDataListener(new OnClearSelectDataListener() {
            @Override
            public void clearData() {
                // Clearing sets isKind false and the text "不重复"; cornBody keeps its old values,
                // but they are not sent.
                isKind = false;
                mTvRetask.setText("不重复");
                mTaskLlDeadline.setVisibility(View.VISIBLE);
                mViewTaskApprove.setVisibility(View.VISIBLE);
                mLinearTaskApprove.setVisibility(View.VISIBLE);
            }
        }).setTitleText("重复选择").build();
        optionsPickerView.show();
        new RepeatTaskPickerDataUtil(this, new RepeatTaskPickerDataUtil.RepeatDataListener() {
            @Override
            public void getRepeatDataListener(List<String> oneData, List<List<String>> twoData, List<String> hourData, List<String> minData) {
                oneDatas = oneData;
                twoDatas = twoData;
                hourDatas = hourData;
                minDatas = minData;
                optionsPickerView.set2Picker(oneDatas, twoDatas, hourDatas, minDatas);
                optionsPickerView.setSelect2Options(optionIndexs[0], optionIndexs[1], optionIndexs[2], optionIndexs[3]);
                optionsPickerView.refreshUIAfterGetData();
            }
        });
    }

    /**
     * Converts through toShortUser and shows the name; getTempTask calls this before getBundle
     * replaces newUser.
     */
    void setResponsiblePersion(User user) {

        newUser = user.toShortUser();
        mTvResponsiblePerson.setText(newUser.getName());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling a picker keeps the current values.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            /**选择客户*/
            case 101:
                // A returned Customer sets the id, name and label; a null Intent clears both to
                // empty strings and shows "无".
                if (data != null) {
                    Customer item = (Customer) data.getSerializableExtra("data");
                    if (item != null) {
                        customerId = item.id;
                        customerName = item.name;
                        mTvMycustomer.setText(item.name);
                    }
                } else {
                    customerId = customerName = "";
                    mTvMycustomer.setText("无");
                }

                break;
            /**选择参与人*/
            case 258:
                // Builds joinName the same way as onContactPicked, departments first and then
                // users, comma-joined with the last comma removed.
                members = (Members) data.getSerializableExtra("data");
                if (members == null) {
                    mTvToUsers.setText("无参与人");
                } else {
                    joinName = new StringBuffer();
                    joinUserId = new StringBuffer();
                    if (members.depts != null) {
                        for (OrganizationalMember xx : members.depts) {
                            joinName.append(xx.getName() + ",");
                            joinUserId.append(xx.getId() + ",");
                        }
                    }
                    if (members.users != null) {
                        for (OrganizationalMember ss : members.users) {
                            joinName.append(ss.getName() + ",");
                            joinUserId.append(ss.getId() + ",");
                        }
                    }
                    if (!TextUtils.isEmpty(joinName)) {
                        joinName.deleteCharAt(joinName.length() - 1);
                    }
                    mTvToUsers.setText(joinName.toString());
                }
                break;

            //选择项目
            case 312:
                // No returned project clears projectId to "", and submit then leaves projectId
                // out.
                if (data != null && data.getSerializableExtra("data") != null) {
                    HttpProject httpProject = (HttpProject) data.getSerializableExtra("data");
                    projectId = httpProject.id;
                    mTvProject.setText(httpProject.title);
                } else {
                    projectId = "";
                    mTvProject.setText("无");
                }
                break;

            /**从 选择 附件 界面返回 requestCode == 100*/
            case 100:
                // When the attachment screen returns a list, every registered listener gets the
                // current uuid and the list size as the attachment count.
                Serializable data1 = data.getSerializableExtra("data");
                if (data1 instanceof ArrayList) {

                    for (DynamicPropertyResponseInterface response : listeners) {
                        if (response == null) continue;
                        AttachmentModel model = new AttachmentModel();
                        model.attachmentUuid = uuid;
                        model.attachmentSize = ((ArrayList) data1).size();
                        response.response(ResponseType.Attachment, null, model);
                    }
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // deleteTask runs on every destroy, while putTask below runs only while isSave is true.
        DBManager.Instance().deleteTask();

        // The draft is a new TaskModel holding only the approval flag, the responsible id and
        // name, and a positive deadline, with attachments nulled before serialization through
        // MainApp.gson.
        if (isSave) {
            isState = !mSwitchApprove.isChecked() ? false : true;
            mTask = new TaskModel();
            mTask.setReviewFlag(isState);
            if (newUser != null) {
                mTask.setResponsiblePersonId(newUser.getId());
                mTask.setResponsiblePersonName(newUser.getRealname());
            }

            if (mDeadline > 0)
                mTask.setPlanEndAt(mDeadline);

            mTask.setAttachments(null);
            DBManager.Instance().putTask(MainApp.gson.toJson(mTask));
        }
    }

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface responseInterface) {
        // Tables register here when they are built; see onActivityResult for when they are called.
        listeners.add(responseInterface);
    }

    /**
     * Messages from the tables are ignored.
     */
    @Override
    public void sendMessage(MessageType type, HashMap<String, String> extras, Object params) {

    }

    @Override
    public void request(RequestType type, HashMap<String, String> extras, Object params) {
        // Only ATTACHMENT requests are handled, and fast double taps are dropped.
        switch (type) {
            case ATTACHMENT:

                if (ClickUtil.isFastDoubleClick()) return;

                // Chooses the uuid in this order: a String param, then the task's attachmentUUId
                // when present (also stored in this.uuid), then the current uuid.
                // AttachmentActivity answers under request code 100.
                String uuid = TasksAddOrEditActivity.this.uuid;
                if (params instanceof String) {
                    uuid = (String) params;
                } else {
                    if (mTask != null) {
                        uuid = mTask.getAttachmentUUId() != null ? mTask.attachmentUUId : uuid;
                        TasksAddOrEditActivity.this.uuid = uuid;
                    }
                }
                //处理有附件的情况
                Intent intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("bizType", LoyoBizType.Order.getCode());
                intent.putExtra("uuid", uuid);
                intent.putExtra("isOver", false);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void push(Fragment fragment, String tag) {
        // Adds the fragment over fragment_container with slide animations and a back-stack entry
        // named tag; commitAllowingStateLoss lets the commit happen after state is saved, though
        // the transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright).
                add(R.id.fragment_container, fragment).addToBackStack(tag).commitAllowingStateLoss();
    }

    @Override
    public void push(Fragment fragment) {
        // Same as the tagged push, with a random back-stack name from StringUtil.getUUID().
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright).
                add(R.id.fragment_container, fragment).addToBackStack(StringUtil.getUUID()).commitAllowingStateLoss();
    }

    @Override
    public void pop() {
        // Pops the most recent pushed fragment; popBackStack runs asynchronously.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Maps cornBody weekDay (1 Sunday to 7 Saturday) to second-column positions: 2 gives 0, 7
     * gives 5 and 1 gives 6, so Monday comes first; any other value gives 0.
     */
    private int getOption2IndexOfWeek(int weekDay) {
        int index = 0;

        switch (weekDay) {
            case 1:
                index = 6;
                break;
            case 2:
                index = 0;
                break;
            case 3:
                index = 1;
                break;
            case 4:
                index = 2;
                break;
            case 5:
                index = 3;
                break;
            case 6:
                index = 4;
                break;
            case 7:
                index = 5;
                break;
        }

        return index;
    }

    /**
     * Cell changes reach this observer, but no action is taken.
     */
    @Override
    public void onDataChange(DynamicPropertyCell cell, int changeType) {

    }
}
