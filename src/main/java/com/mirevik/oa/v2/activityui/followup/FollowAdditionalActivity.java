/*
 * Lets the user add a supplementary note to an existing follow-up record. The note can carry voice
 * recordings, photos, a location, @-mentioned users and a next follow-up reminder. onCreate reads
 * the record from the intent and loads the reminder rule, which decides whether a reminder is
 * required and how far its end time lies after the reminder time. Each picker returns through
 * onActivityResult or the contact event and fills one field. submit validates the form and starts
 * the photo uploads; onAllUploadTasksComplete then binds the attachments under uuid and calls
 * putData, which posts the note and broadcasts the result events before the page closes.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.multifuctionview.CommonMultiTabView;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.CommonRecordItem;
import com.mirevik.oa.v2.activityui.commonview.MapModifyView;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.activityui.followup.event.FollowRemindAddSucessEvent;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpAdditionalEvent;
import com.mirevik.oa.v2.activityui.followup.event.MessageFollowUpAdditionalSuccessEvent;
import com.mirevik.oa.v2.activityui.followup.model.CreateFollowRemindParamsModel;
import com.mirevik.oa.v2.activityui.followup.model.FollowUp;
import com.mirevik.oa.v2.activityui.followup.model.RuleRemindEndTime;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.beans.Location;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 跟进 补充说明
 */
public class FollowAdditionalActivity extends BaseActivity implements UploadControllerCallback {
    /**
     * Request code for the reminder editor; onActivityResult matches it to read the remindUser and
     * remindTime extras.
     */
    private static final int REQUEST_ACTIVITY_CODE_REMIND = 0x101;
    private static final String REQUEST_PEOPLE_PICKER = "FollowAdditionalActivity.picker";
    /**
     * Intent key under which Builder stores the FollowUp and onCreate reads it back.
     */
    private static final String EXTRA_DATA = "FollowAdditionalActivity.data";

    /**
     * 回显的文字
     */
    private String atText;

    @BindView(R.id.imageGridView)
    ImageUploadGridView imageGridView;

    @BindView(R.id.iv_at_delete)
    ImageView mIvAtDelete;

    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.edit_next_remind)
    TextView mEditNextRemind;

    @BindView(R.id.ll_add_next_remind)
    LinearLayout mLlAddNextRemind;

    @BindView(R.id.ll_remind)
    LinearLayout mLlRemind;

    @BindView(R.id.ll_next_remind_info)
    LinearLayout mLlNextRemindInfo;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.tv_next_remind_time)
    TextView mTvNextRemindTime;

    @BindView(R.id.tv_next_end_time)
    TextView mTvNextEndTime;

    @BindView(R.id.tv_remind_person)
    TextView mTvRemindPerson;

    @BindView(R.id.img_next_remind)
    ImageView mImgNextRemind;

    /**
     * 下次跟进截止时间相对提醒时间的偏移（秒）
     */
    private int endTimeAfterRemindTimeStamp;

    @BindView(R.id.ll_record_container)
    LinearLayout recordContainer;
    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.flAtContainer)
    FrameLayout flAtContainer;
    @BindView(R.id.tvAt)
    TextView tvAt;


    @BindView(R.id.cvTabContainer)
    CommonMultiTabView mCommonMultiTabView;
    @BindView(R.id.flLocation)
    FrameLayout flLocation;
    @BindView(R.id.mIvLocationDelete)
    ImageView mIvLocationDelete;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ll_layout)
    LoadingLayout mLlLayout;
    /**
     * The record being supplemented; onCreate finishes the page when it is null, so every later
     * method can rely on it.
     */
    private FollowUp data;
    /**
     * Same object as data when data is a CustomerFollowUpmodel, otherwise null; putData writes the
     * new content, mentions and server reply into it so that listeners receive the updated record.
     */
    private CustomerFollowUpmodel customerFollowUpmodel;

    /**
     * Reminder person and time chosen in the reminder editor; putData sends a reminder only when
     * both are set, and a remindTime of 0 means none was chosen.
     */
    private User reminder;
    private long remindTime;
    /**
     * Set by the map result and cleared by rmLocation; putData sends it only when non-null.
     */
    private Location location;
    /**
     * Ids of the users picked for mention; rebuilt on each contact pick and cleared by rmAt.
     */
    private ArrayList<String> atUserIds = new ArrayList<>();
    private ContactChoosedModel mContactChoosedModel;

    /**
     * 录音信息
     */
    private ArrayList<Record> audioInfo = new ArrayList<>();
    /**
     * True while any recording is still uploading; submit refuses to proceed while it is set.
     */
    private boolean isRecordRun = false;
    /**
     * Number of recordings added but not yet settled, either by upload success or by deletion;
     * isRecordRun is derived from it.
     */
    private int uploadingRecordCount = 0;

    /**
     * 记录录音文件的ID，跟附件ID绑定
     */
    private String uuid = StringUtil.getUUID();
    /**
     * Manages the photo upload tasks, holds at most 9, and reports back through this activity's
     * UploadControllerCallback methods.
     */
    private UploadController controller;

    /**
     * 下次提醒是否必填
     */
    private boolean isRequireNextFollowRemind = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followup_additional);
        ButterKnife.bind(this);

        mTvTitle.setText("补充说明");
        mTvEdit.setText(R.string.submit2);
        mTvEdit.setVisibility(View.VISIBLE);
        // The extra may be any FollowUp; only the customer subtype is also kept in
        // customerFollowUpmodel.
        data = (FollowUp) getIntent().getSerializableExtra(EXTRA_DATA);

        if (data instanceof CustomerFollowUpmodel) {
            customerFollowUpmodel = (CustomerFollowUpmodel) data;
        }
        // A missing record cannot be supplemented, so the page closes before initView touches
        // data.
        if (data == null) {
            Toast("参数错误");
            finish();
            return;
        }
        initView();
        setSwipeBackEnable(false);

        // Reload retries the rule request, putting the layout back into status 4 until the
        // callback sets status 0.
        mLlLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLayout.setStatus(4);
                getFollowRemindEndTimeRule();
            }
        });
        // Status 4 is shown while the rule loads; the callback switches to status 0 whatever the
        // outcome.
        mLlLayout.setStatus(4);
        getFollowRemindEndTimeRule();
    }

    /**
     * 获取下次跟进配置
     */
    private void getFollowRemindEndTimeRule() {
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.FollowRemindOption, new OnCacheDataListener<RuleRemindEndTime>() {
            @Override
            public void onData(boolean isCache, RuleRemindEndTime ruleRemindEndTime, Long tag, Throwable error) {
                mLlLayout.setStatus(0);
                // With no rule the defaults remain: the reminder block stays visible and
                // isRequireNextFollowRemind stays true, so submit still demands a reminder.
                if (ruleRemindEndTime == null) {
                    return;
                }
                if (!ruleRemindEndTime.isEnabled()) {
                    mLlRemind.setVisibility(View.GONE);
                }
                if (ruleRemindEndTime.isRequired()) {
                    mTvHint.setVisibility(View.VISIBLE);
                }
                // A reminder is required only when the rule is both enabled and required; a
                // disabled rule hides the block and lifts the requirement.
                isRequireNextFollowRemind = ruleRemindEndTime.isRequired() && ruleRemindEndTime.isEnabled();
                // Converts the rule's hours and minutes into seconds; 2 hours 30 minutes gives
                // 2*3600 + 30*60 = 9000.
                endTimeAfterRemindTimeStamp = ruleRemindEndTime.getHours() * 60 * 60 + ruleRemindEndTime.getMinutes() * 60;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 页面不可见时停止录音
        if (mCommonMultiTabView != null){
            mCommonMultiTabView.stopRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every child of recordContainer is a CommonRecordItem, because recordComplete is the only
        // place that adds views, so the cast holds; each item is told to clean up its playback.
        for (int i = 0; i < recordContainer.getChildCount(); i++) {
            CommonRecordItem recordItem = (CommonRecordItem) recordContainer.getChildAt(i);
            recordItem.cleanPlayRecord();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 删除地址
     */
    @OnClick(R.id.mIvLocationDelete)
    void rmLocation() {
        // Hides the location row and drops the stored Location, so putData omits it.
        flLocation.setVisibility(View.GONE);
        tvLocation.setText(null);
        this.location = null;
    }

    /**
     * 选择位置
     */
    @OnClick(R.id.flLocation)
    void pickerLocation() {
        // Ignores rapid repeat taps so the map page is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        Intent location = new Intent(this, MapModifyView.class);
        location.putExtra("page", 76);
        try {
            // Passes the current location to the map page with its two coordinates swapped: a
            // stored list [a, b] is sent as {b, a}, the reverse of the order onActivityResult uses
            // when building the list from laPosition then loPosition.
            if (this.location != null) {
                location.putExtra("loc",
                        new double[]{this.location.loc.get(1), this.location.loc.get(0)});
                location.putExtra("address", this.location.addr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request code 2 brings the chosen PositionResultItem back to onActivityResult.
        startActivityForResult(location, 2);
    }

    /**
     * Request code of the latest contact pick; onContactPicked ignores events that carry any other
     * code.
     */
    private int pickContactCode;
    @OnClick({R.id.tvAt})
    void pickerPeople() {
        // A fresh code is taken for each pick, and the users already chosen are passed in so the
        // picker opens with them selected.
        pickContactCode =ContactPickManager.getRequestCode();
        List<DBUser> list = null;
        if (mContactChoosedModel != null) {
            list = mContactChoosedModel.getUsers();
        }
        ContactPickManager.startMultiChooseUsers(3, this, pickContactCode, list);
    }

    @OnClick(R.id.mIvAtDelete)
    void rmAt() {
        // Clears the mention display, the id list and the chosen model, so the next pick starts
        // empty and putData sends no atUserIds.
        flAtContainer.setVisibility(View.GONE);
        tvAt.setText(null);
        atUserIds.clear();
        mContactChoosedModel = null;
    }

    @OnClick(R.id.tv_edit)
    void submit() {
        // Recordings still uploading would be missing from audioInfo, so submission waits for
        // them.
        if (isRecordRun) {
            Toast("录音上传中稍后提交");
            return;
        }

        if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast("跟进内容不能为空");
            return;
        }
        // remindTime stays 0 until a reminder is picked, so this blocks submission when the rule
        // requires one.
        if (isRequireNextFollowRemind && remindTime == 0) {
            Toast("请设置下次跟进提醒");
            return;
        }
        showCommitLoading();

        /**
         *  此处的回调流程
         *  1: controller 启动任务上传
         *  2: 上传成功回调一个文件回调一次。
         *  3：全部上传完成回调 onAllUploadTasksComplete
         *  4: 绑定附件后调用 putData 提交
         */
        controller.startUpload();
        // Submission continues only from onAllUploadTasksComplete, not here; the loading shown
        // above is cancelled there if any attachment fails.
        controller.notifyCompletionIfNeeded();
    }

    /**
     * 上传相关信息
     */
    private void putData() {
        // Only the parts the user filled in are put in the map; content is always sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (atUserIds != null && atUserIds.size() > 0) {
            hashMap.put("atUserIds", atUserIds);
            if (customerFollowUpmodel != null) {
                // The mention text is copied into the local record so listeners of
                // FollowUpAdditionalEvent can show it.
                customerFollowUpmodel.setAtNameAndDepts(atText);
            }
        }
        if (reminder != null && remindTime != 0) {
            CreateFollowRemindParamsModel createFollowRemindParamsModel;
            // The reminder is tied to the customer id with type 1, otherwise to the getSealsleadId
            // id with type 2.
            if (data.isCustomer()) {
                createFollowRemindParamsModel = new CreateFollowRemindParamsModel(data.getCustomerId(), 1, reminder.id, reminder.name, remindTime);
            } else {
                createFollowRemindParamsModel = new CreateFollowRemindParamsModel(data.getSealsleadId(), 2, reminder.id, reminder.name, remindTime);
            }
            hashMap.put("followRemindParams", createFollowRemindParamsModel);
        }
        if (audioInfo != null && audioInfo.size() > 0) {
            hashMap.put("audioInfo", audioInfo);
        }
        if (location != null) {
            hashMap.put("location", location);
        }
        // uuid links the bound photo attachments and recordings to this note, so it is sent only
        // when photo tasks exist.
        if (controller.getTaskList().size() > 0) {
            hashMap.put("uuid", uuid);
        }
        hashMap.put("content", etContent.getText().toString());
        if (customerFollowUpmodel != null) {
            customerFollowUpmodel.setContent(etContent.getText().toString());
        }
        // The hud passed to the subscriber is the commit loading shown by submit.
        FollowUpService.followUpAdditional(data.getId(), hashMap)
                .subscribe(new DefaultLoyoSubscriber<CustomerFollowUpmodel>(hud) {
                    @Override
                    public void onNext(CustomerFollowUpmodel o) {
                        // A card refresh is requested only for a customer reminder assigned to the
                        // logged-in user.
                        if (reminder != null && remindTime != 0 && data.isCustomer() && UserManager.getInstance().getUser() != null && TextUtils.equals(UserManager.getInstance().getUser().id, reminder.id)) {
                            RefreshCardItemEvent refreshCardItemEvent = new RefreshCardItemEvent();
                            refreshCardItemEvent.cardCode = "0102";
                            AppBus.getInstance().post(refreshCardItemEvent);
                        }
                        // The local record is updated from the server reply and posted with the
                        // record id as session, so screens holding it can refresh without
                        // reloading.
                        if (customerFollowUpmodel != null) {
                            customerFollowUpmodel.setRemark(true);
                            customerFollowUpmodel.setAudioInfo(o.getAudioInfo());
                            customerFollowUpmodel.setImgAttachments(o.getImgAttachments());
                            customerFollowUpmodel.setLocation(o.getLocation());
                            customerFollowUpmodel.setRemindAt(o.getRemindAt());
                            customerFollowUpmodel.setEndTime(o.getEndTime());
                            customerFollowUpmodel.setRemindCreatorName(o.getRemindCreatorName());
                            customerFollowUpmodel.setRemindUserName(o.getRemindUserName());
                            FollowUpAdditionalEvent followUpAdditionalEvent = new FollowUpAdditionalEvent();
                            followUpAdditionalEvent.data = customerFollowUpmodel;
                            followUpAdditionalEvent.session = data.getId();
                            AppBus.getInstance().post(followUpAdditionalEvent);
                        }
                        MessageFollowUpAdditionalSuccessEvent event2 = new MessageFollowUpAdditionalSuccessEvent();
                        AppBus.getInstance().post(event2);

                        // The reminder event below is still posted after finishWithDelay is
                        // called; it carries the customer id or the getSealsleadId id under
                        // buzzId.
                        finishWithDelay();
                        FollowRemindAddSucessEvent followRemindAddSucessEvent = new FollowRemindAddSucessEvent();
                        followRemindAddSucessEvent.eventCode = FollowRemindAddSucessEvent.ADDITION_FOLLOW_ADD_FOLLOW_REMIND;
                        Bundle bundle1 = new Bundle();
                        if (data.isCustomer()) {
                            bundle1.putString("buzzId", data.getCustomerId());
                        } else {
                            bundle1.putString("buzzId", data.getSealsleadId());
                        }
                        followRemindAddSucessEvent.bundle = bundle1;
                        AppBus.getInstance().post(followRemindAddSucessEvent);
                    }
                });
    }

    /**
     * 添加下次提醒
     *
     * @param view
     */
    @OnClick({R.id.edit_next_remind, R.id.ll_add_next_remind})
    void click(View view) {
        // edit_next_remind reopens the editor with the current reminder and time, while
        // ll_add_next_remind opens it empty. Both use type 1 with the customer id, or type 2 with
        // getSealsleadId, and refuse with a toast when that id is empty.
        switch (view.getId()) {
            case R.id.edit_next_remind:
                if (data.isCustomer()) {
                    FollowUpRemindAddActivity.builder().setBuzzType(1).setBuzzId(data.getCustomerId()).setReminder(reminder).setRemindTime(remindTime).setAddType(FollowUpRemindAddActivity.REMIND_FOLLOW_ADD).startForResult(FollowAdditionalActivity.this, REQUEST_ACTIVITY_CODE_REMIND);
                } else {
                    if (!TextUtils.isEmpty(data.getSealsleadId())) {
                        FollowUpRemindAddActivity.builder().setBuzzType(2).setBuzzId(data.getSealsleadId()).setReminder(reminder).setRemindTime(remindTime).setAddType(FollowUpRemindAddActivity.REMIND_FOLLOW_ADD).startForResult(FollowAdditionalActivity.this, REQUEST_ACTIVITY_CODE_REMIND);
                    } else {
                        ToastUtil.toast("没有找到对应的客户或线索");
                    }
                }
                break;
            case R.id.ll_add_next_remind:
                if (data != null) {
                    if (data.isCustomer()) {
                        FollowUpRemindAddActivity.builder().setBuzzType(1).setBuzzId(data.getCustomerId()).setAddType(FollowUpRemindAddActivity.REMIND_FOLLOW_ADD).startForResult(FollowAdditionalActivity.this, REQUEST_ACTIVITY_CODE_REMIND);
                    } else {
                        if (!TextUtils.isEmpty(data.getSealsleadId())) {
                            FollowUpRemindAddActivity.builder().setBuzzType(2).setBuzzId(data.getSealsleadId()).setAddType(FollowUpRemindAddActivity.REMIND_FOLLOW_ADD).startForResult(FollowAdditionalActivity.this, REQUEST_ACTIVITY_CODE_REMIND);
                        } else {
                            ToastUtil.toast("没有找到对应的客户或线索");
                        }
                    }
                }
                break;
        }
    }


    private void initView() {
        // The controller is created with a limit of 9 and bound to the image grid before anything
        // can add tasks.
        controller = new UploadController(this, 9);
        controller.setObserver(this);
        controller.loadView(imageGridView);
        initMultiFunctionModule();
        // Prefills the editor with the existing content, caps it at 5000 characters and places the
        // cursor at the end.
        etContent.setText(data.getContent());
        etContent.setFilters(TextLengthFilter.newInstances(5000));
        etContent.setSelection(etContent.getText().length());
    }

    /**
     * 初始化多功能模块（录音、图片、位置、@）
     */
    private void initMultiFunctionModule() {
        /**
         * 绑定自定义的EditView 绑定，为键盘弹起的判断做准备
         */
        mCommonMultiTabView.bindKeyBordView(etContent);

        /**
         * 多功能模块点击事件监听
         * onRecordClick 录音点击，用于限制录音条数
         * recordComplete 录音回调
         */
        mCommonMultiTabView.setOnItemClickListenr(new CommonMultiTabView.OnItemClickListener() {
            @Override
            public void onRecordClick(View view) {
                //如果录音个数大于等于3 则提示
                LogUtil.i(TAG, "ll_record.getChildCount(): " + recordContainer.getChildCount());
                // At three recordings further recording is disabled; below that it is enabled
                // again, so deleting an item frees a slot.
                if (recordContainer.getChildCount() >= 3) {
                    Toast("最多只能添加3条语音");
                    mCommonMultiTabView.setRecordEnable(false);
                } else {
                    mCommonMultiTabView.setRecordEnable(true);
                }
            }

            @Override
            public void onPictureItemClick(View view) {
                // Requests only the remaining slots: with 4 photos already queued, the picker
                // allows 9 - 4 = 5.
                if (controller.count() >= 9) {
                    Toast("最多选九张图片");
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(9 - controller.count())
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(FollowAdditionalActivity.this);
                }
            }

            @Override
            public void onLocationItemClick(View view) {
                pickerLocation();
            }

            @Override
            public void onAtItemClick(View view) {
                pickerPeople();
            }

            @Override
            public void recordComplete(String fileUrl, String recordTime) {
                // Set before the item starts uploading and cleared once no recording is still
                // uploading. This is what submit checks.
                uploadingRecordCount++;
                isRecordRun = true;
                recordContainer.addView(new CommonRecordItem(FollowAdditionalActivity.this, fileUrl, recordTime, uuid, new CommonRecordItem.RecordUploadingCallback() {
                    // Counted down once, whether the upload succeeds or the recording is deleted first.
                    private boolean settled;

                    // The settled flag keeps the count from dropping twice when an uploaded
                    // recording is later deleted; isRecordRun is recomputed on every call.
                    private void settle() {
                        if (!settled) {
                            settled = true;
                            uploadingRecordCount--;
                        }
                        isRecordRun = uploadingRecordCount > 0;
                    }

                    @Override
                    public void Success(Record record) {
                        audioInfo.add(record);
                        settle();
                    }

                    @Override
                    public void deleteRecord(String url) {
                        settle();
                        // Removes the audioInfo entries whose fileName contains the deleted item's
                        // url.
                        for (int i = 0; i < audioInfo.size(); i++) {
                            if (audioInfo.get(i).fileName.contains(url)) {
                                audioInfo.remove(i);
                            }
                        }
                    }
                }));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing.
        if (data == null || resultCode != RESULT_OK) return;
        switch (requestCode) {
            //添加地址回调
            case 2:
                // The list is built as laPosition then loPosition, the order that pickerLocation
                // reverses when reopening the map.
                PositionResultItem item = (PositionResultItem) data.getSerializableExtra("data");
                if (item != null) {
                    flLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(item.address);
                    List<Double> loc = new ArrayList<>();
                    loc.add(item.laPosition);
                    loc.add(item.loPosition);
                    this.location = new Location(loc, item.address);
                }
                break;
            case 666:
                if (data != null) {
                    // A non-negative DELETE_INDEX removes that photo task and redraws the grid.
                    int position = data.getExtras().getInt("com.mirevik.oa.DELETE_INDEX");
                    if (position >= 0) {
                        controller.removeTaskAt(position);
                        controller.reloadGridView();
                    }
                }
                break;
            case 233:
                if (data != null) {
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String string : photos) {
                        controller.addUploadTask("file://" + string, null, uuid);
                    }
                    controller.reloadGridView();
                }
                break;
            case REQUEST_ACTIVITY_CODE_REMIND:
                // Only a result that carries a remindUser takes effect. The add row then stops
                // being clickable, so later changes go through edit_next_remind, and the required
                // hint is hidden.
                User user = (User) data.getSerializableExtra("remindUser");
                if (user != null) {
                    reminder = user;
                    remindTime = data.getLongExtra("remindTime", 0);
                    mEditNextRemind.setVisibility(View.VISIBLE);
                    mLlNextRemindInfo.setVisibility(View.VISIBLE);
                    mTvHint.setVisibility(View.GONE);
                    mImgNextRemind.setVisibility(View.GONE);
                    mLlAddNextRemind.setClickable(false);
                    mTvNextRemindTime.setText("下次跟进提醒时间：" + DateTool.getDateTimeFriendly(remindTime));
                    // The end time shown is remindTime plus the rule offset; for example, a
                    // remindTime of 1000000 plus an offset of 9000 gives 1009000.
                    mTvNextEndTime.setText("下次跟进截止时间：" + DateTool.getDateTimeFriendly(remindTime + endTimeAfterRemindTimeStamp));
                    mTvRemindPerson.setText("提醒对象：" + reminder.name);
                }
                break;
        }
    }

    /**
     * 通信录选择回调
     * @param event
     */
    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        // Events from other pickers are skipped by comparing with the code saved in pickerPeople.
        if (event.requestCode!=pickContactCode){
            return;
        }
        atUserIds.clear();
        mContactChoosedModel = event.data;
        List<DBUser> dbUsers = mContactChoosedModel.getUsers();
        if (dbUsers.size() > 0) {
            for (DBUser dbUser : dbUsers) {
                atUserIds.add(dbUser.id);
            }
        }
        atText =   ArrayToStringWithSplitTool.format(dbUsers);
        // When the formatted names come out empty, the mention row is hidden instead of showing
        // blank text.
        if (!TextUtils.isEmpty(atText)) {
            flAtContainer.setVisibility(View.VISIBLE);
            tvAt.setText(atText);
        } else {
            flAtContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetryEvent(UploadController uploadController, UploadTask task) {
        uploadController.retry();
    }

    @Override
    public void onAddEvent(UploadController uploadController) {
        // Applies the same remaining-slot limit as onPictureItemClick.
        PhotoPicker.builder()
                .setPhotoCount(9 - uploadController.count())
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(FollowAdditionalActivity.this);
    }

    @Override
    public void onItemSelected(UploadController uploadController, int position) {
        ArrayList<UploadTask> tasks = uploadController.getTaskList();

        // 收集图片本地路径用于预览
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            String originalPath = tasks.get(i).getValidatePath();
            photos.add(originalPath.replace("file://", ""));
        }

        PhotoPreview.builder()
                .setPhotos(photos)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(FollowAdditionalActivity.this);
    }

    @Override
    public void onAllUploadTasksComplete(UploadController uploadController, ArrayList<UploadTask> tasks) {
        // Any failed upload aborts the submission and ends the loading, so the user must retry or
        // delete the failed items before submitting again.
        int failedCount = uploadController.failedTaskCount();
        LogUtil.i(TAG, "failed count: " + failedCount + " ," + "total count: " + tasks.size());
        if (failedCount > 0) {
            cancelCommitLoading();
            LoyoToast.info(this, Integer.toString(failedCount) + "个附件上传失败，请重试或者删除");
            return;
        }
        // Attachments are bound under uuid with the FollowUp business type, and putData runs only
        // once binding reports back.
        uploadController.bindAttachmentAndPostData(uuid, LoyoBizType.FollowUp.getCode(), hud, true, new UploadController.BindAttachmentListener() {
            @Override
            public void onBind(ArrayList<AttachmentForNew> attachments) {
                putData();
            }
        });
    }

    /**
     * Callers build the intent here; setData must be given a record, or the page closes at once.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private FollowUp data;

        public Builder setData(FollowUp data) {
            this.data = data;
            return this;
        }

        public void start(BaseActivity context) {
            context.startActivity(getIntent(context));
        }

        public Intent getIntent(BaseActivity context) {
            Intent intent = new Intent(context, FollowAdditionalActivity.class);
            intent.putExtra(EXTRA_DATA, data);
            return intent;
        }
    }
}
