/*
 * Collects one follow-up record for a customer or a sales lead and submits it. The record holds
 * free text, dynamic property cells, up to three voice recordings, up to nine photos, a location
 * and @-mentioned users. Loading runs as a chain: onCreate reads the intent, then fetches the
 * remind-time rule. getData then loads the customer, getDynamicField loads the field definitions,
 * and loadData splits them into a common table and a "more" table whose cells talk back through
 * request and the listeners list. Submitting runs commit, then the photo upload, then posting
 * attachment records, then commitDynamic. An MD5 of the payload is kept as uniqueId, so an
 * unchanged resubmission asks the server whether the record already exists instead of sending it
 * again. On destroy, unsent text is kept as a draft under the customer id.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.multifuctionview.CommonMultiTabView;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.commonview.CommonRecordItem;
import com.mirevik.oa.v2.activityui.commonview.MapModifyView;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.activityui.contact.ContactsRoleSingleSelectActivity;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.CommonTagSelectActivity;
import com.mirevik.oa.v2.activityui.customer.FollowContactSingleSelectActivity;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.followup.common.FollowRemindTimeListener;
import com.mirevik.oa.v2.activityui.followup.event.FollowUpRushEvent;
import com.mirevik.oa.v2.activityui.followup.model.CreateFollowRemindParamsModel;
import com.mirevik.oa.v2.activityui.followup.model.RuleRemindEndTime;
import com.mirevik.oa.v2.activityui.other.file.Md5Tool;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.beans.Location;
import com.mirevik.oa.v2.beans.Record;
import com.mirevik.oa.v2.beans.SaleActivity;
import com.mirevik.oa.v2.businessphone.api.BPService;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.inputfilter.TextLengthFilter;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPFollowDateTimeCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.activity.CustomerStatusSelectActivity;
import com.mirevik.oa.v2.customermanagement.activity.CustomerTagSelectActivity;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.db.DBManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.kuaidian.event.VisitOrFollowupFinishEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.network.model.APIException;
import com.mirevik.oa.v2.network.model.LoyoError;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.GsonUtils;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.oa.v2.tool.StringUtil;
import com.mirevik.oa.v2.tool.Utils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户添加跟进
 */

public class CustomerFollowAddActivity extends BaseActivity implements DynamicPropertyRequestInterface, UploadControllerCallback, DynamicPropertyTable.Observer, ActivityFragmentsStackManager {


    /**
     * 本界面唯一入参
     */
    public static final String KEY_SESSION = "com.mirevik.ClueFollowAddActivity.KEY_SESSION";
    /**
     * Request codes for the role, status and tag pickers that request() starts; onActivityResult
     * matches results against these same constants.
     */
    private static final int REQUEST_ACTIVITY_CODE_ROLE = 0X100;//请求选择客户联系人角色
    private static final int REQUEST_ACTIVITY_CODE_STATUS = 0X101;//设置客户状态
    private static final int REQUEST_ACTIVITY_CODE_TAG = 0X102;//设置客户标签
    private static final int RECORD_REQUEST = 0x10;
    private static final String REQUEST_AT_SELECT = "com.mirevik.ClueFollowAddActivity.REQUEST_AT_SELECT";
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;
    ImageUploadGridView gridView;
    EditText edt;
    LinearLayout ll_record;
    LinearLayout layout_photo;
    ImageView iv_location_delete;
    ImageView iv_at_delete;
    LoadingLayout llLoading;
    /**
     * Filled by commit() with the values of the built-in cells plus "extFields" for custom ones;
     * it is null until the first commit, and commitDynamic copies it instead of changing it.
     */
    HashMap<String, Object> map;
    CommonMultiTabView mCommonMultiTabView;
    FrameLayout FlLocation;
    TextView tv_location_text;
    LinearLayout mLlLocation;
    FrameLayout flAt;
    TextView tv_at_text;
    ScrollView mScrollView;
    FrameLayout mFragmentContainer;
    private ViewGroup img_title_right;
    private View view;
    /**
     * SharedUtil key under which the last chosen communication tags are stored as JSON; case 210
     * of onActivityResult writes it and setDefualtCellName reads it back on the next load.
     */
    private static final String cacheKey = "folloe_up_method";
    /**
     * Cells register here through addResponseListener; every value pushed to the form (customer
     * name, contact, role, status, tags, follow type, reminder) is sent to each entry, and most
     * call sites skip null entries.
     */
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();
    private TextView tv_customer_status;
    private TextView tv_contact_label;
    private TextView tv_contact_role;
    //客户，线索
    private LinearLayout ll_customer_holder;
    private LinearLayout ll_clue_holer;
    private ImageView iv_customer_select;
    private ImageView iv_clue_select;

    /**
     * Communication tags from the cache or the picker; only the first tag's id is sent, as
     * tagItemIds.
     */
    ArrayList<CommonTag> tags;//沟通方式
    /**
     * Starts as "无"; the lead path replaces it with the lead's responsorName, and the customer
     * path resets it to "" before looking for a default contact.
     */
    private String contactName = "无";//联系人名称，ID
    private String contactId;
    private String contactRoleId = "";
    private String contactRoleName;//设置默认的联系人联系人角色
    private String content;//我要谈论
    private boolean isCustom;//是否是客户
    private LinearLayout ll_customer_label;
    private LinearLayout ll_customer_status;
    /**
     * One id per screen instance, shared by the photo upload tasks, recordings, attachment batches
     * and the "uuid" field of the payload, so that everything uploaded here is tied to the same
     * follow-up.
     */
    private String uuid = StringUtil.getUUID();
    private String tagItemIds;//沟通标签
    /**
     * Rebuilt from scratch on every buildAttachment call; it holds only the batches not yet
     * registered with the server.
     */
    private ArrayList<AttachmentBatch> attachment = new ArrayList<>();
    /**
     * A Record is added when a recording finishes uploading and removed when its item is deleted;
     * the list goes out as "audioInfo".
     */
    private ArrayList<Record> audioInfo = new ArrayList<>();
    private List<String> atUserIds = new ArrayList<>();//@的用户
    private LinearLayout ll_customer_edit;//客户修该
    /**
     * Set to true only by the status, tag and role picker results and reset to false after each
     * customer reload; sent as "isEnableCus".
     */
    private boolean hasEditConOrRole = false;//客户联系人或者联系人角色，为了判断添加跟进触发是否触发备注信息同步
    private TextView tv_sale_action;//添加行为
    private String atText;
    LinearLayout llMoreBtn;
    /**
     * Holds the cells of fields marked isCommon; moreContainer holds the rest and stays hidden
     * until showMore.
     */
    DynamicPropertyTable commonContainer;
    DynamicPropertyTable moreContainer;
    /**
     * Same list object that loadData sorts and filters in place, so it ends up holding only the
     * enabled fields that were kept.
     */
    ArrayList<PropertyModel> propertyList;
    /**
     * Offset in seconds taken from the remind rule and given to the remindAt cell; for example, 2
     * hours 30 minutes gives 2*3600 + 30*60 = 9000. It stays 0 when the rule returns no data.
     */
    private long endTimeAfterRemindTimeStamp;//设置的提醒时间规则

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the controller must exist before initUI calls
        // controller.loadView, and getIntentData must run before the draft lookup and the action
        // check, which read mCustomerId and action.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_follow_add);
        ButterKnife.bind(this);

        // The limit of 9 here matches the nine-photo checks in onPictureItemClick and onAddEvent.
        controller = new UploadController(this, 9);
        controller.setObserver(this);

        getIntentData();
        initUI();
        getTempSaleActivity();
        // An action of 114 from the intent selects the lead path, which reads the contact name
        // from mClue; any other value, including the default 0, is treated as a customer.
        if (action == 114) {
            isCustom = false;
            contactName = mClue.responsorName;
        } else {  //客户
            isCustom = true;
        }

        // The loading status stays at 4 until getDynamicField receives field data and sets it to
        // 0.
        llLoading.setStatus(4);
        // Adapters are bound to commonList and moreList before any data arrives; loadData later
        // refills these same list objects, so they must be cleared rather than replaced.
        setup();//设置Adapter内的数据
        // Starts the load chain: remind rule, then customer detail, then field definitions, then
        // the cells are built.
        getFollowRemindEndTimeRule();
        //禁用滑动位移
        setSwipeBackEnable(false);
    }


    @Override
    protected void onResume() {
        // After a successful submit, isCreateFollow is true, so coming back to this screen closes
        // it instead of showing a form that was already sent.
        super.onResume();
        if (isCreateFollow) {
            finish();
        }
    }


    /**
     * True while at least one recording upload is unsettled; commit refuses to submit until it is
     * false.
     */
    private boolean isRecordRun;
    private int uploadingRecordCount = 0;
    private boolean isCreateFollow = false;   // 是否创建成功

    /**
     * MD5 of the last payload sent; it is cleared to "" once the server confirms the record, so
     * the next submission is treated as new.
     */
    private String uniqueId;//上次提交的唯一标识

    /**
     * 处理超时
     */
    public void makeSureCreateSucess() {
        this.showCommitLoading();
        //处理超时
        BPService.makeSureCreateSucess(uniqueId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new DefaultLoyoSubscriber<HashMap>() {
            @Override
            public void onNext(HashMap hashMap) {
                // Cleared before deciding, so that when commitDynamic runs in the else branch its
                // hash no longer equals this.uniqueId and it really sends the payload instead of
                // calling back into this check.
                uniqueId = "";
                if (hashMap != null && !TextUtils.isEmpty((String) hashMap.get("id"))) {  // 跟进已存在
                    mTvEdit.setEnabled(true);
                    hud.dismissWithSuccess("提交成功");

                    RefreshCardItemEvent refreshCardItemEvent = new RefreshCardItemEvent();
                    refreshCardItemEvent.cardCode = "0102";
                    AppBus.getInstance().post(refreshCardItemEvent);
                    // Customer-side updates apply only on the customer path; the lead path only
                    // posts the card refresh.
                    if (mCustomer != null && isCustom) {
                        updateContact();
                    /*更新客户*/
                        mCustomer.lastActAt = System.currentTimeMillis() / 1000;
                        MyCustomerRushEvent myCustomerRushEvent = new MyCustomerRushEvent(mCustomer);
                        myCustomerRushEvent.eventCode = 3;
                        myCustomerRushEvent.subCode = 5;
                        myCustomerRushEvent.session = mCustomer.getId();
                        myCustomerRushEvent.request = "note";
                        AppBus.getInstance().post(myCustomerRushEvent);
                    }

                    isCreateFollow = true;
                    // Clearing isSave stops onDestroy from storing the already-submitted text as a
                    // draft.
                    isSave = false;
                    finish();
                } else {
                    commitDynamic();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof SocketTimeoutException) {
                    makeSureCreateSucess();
                } else {
                    LoyoError loyoError = LoyoErrorChecker.checkLoyoError(throwable, 8, null);
                    hud.dismissWithError(loyoError == null ? "" : loyoError.message);
                    mTvEdit.setEnabled(true);
                }
            }
        });
    }

    /**
     * 从缓存中拿动态字段
     */
    private void getDynamicField(boolean isUpdate) {

        // Called with true from getData and with false after the 60002 error in commitDynamic; the
        // flag is passed straight to the cache manager.
        LoyoConfigCacheManager.getInstance().get(isUpdate, LoyoConfigCacheKey.DynamicPropertyOfFollowUp, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean isFromCache, ArrayList<PropertyModel> data, Long timeStamp, Throwable err) {

                // Null data leaves the loading status and the cells unchanged.
                if (data != null) {

                    loadData(data);
                    llLoading.setStatus(0);
                    // Restores what was typed before the fields were reloaded. An old cell is
                    // matched by property name and also needs the same label, so a field whose
                    // label changed in the new definitions keeps its fresh, empty value.
                    if (isSavedContent) {
                        isSavedContent = false;

                        //之前编辑的内容恢复
                        ArrayList<DynamicPropertyCell> cellArr = new ArrayList<>(10);
                        cellArr.addAll(commonContainer.getCells());
                        cellArr.addAll(moreContainer.getCells());
                        if (cellArr.size() > 0) {
                            for (DynamicPropertyCell cell : cellArr) {
                                DynamicPropertyCell cellForName = savedMap.get(cell.getMetaProperty().name);
                                if (cellForName != null && cellForName.metaProperty.label.equals(cell.metaProperty.label)) {
                                    cell.metaProperty.val = cellForName.metaProperty.val;
                                    cell.data = cellForName.data;
                                    // Both metaProperty.val and data are copied before loadData,
                                    // so the cell shows the old value and also reports it on the
                                    // next commit.
                                    cell.loadData(cell.metaProperty, cellForName.data);//恢复
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * @param data 数据
     */
    private void loadData(ArrayList<PropertyModel> data) {
        // propertyList is the same object as data, so the removals below change it as well.
        propertyList = data;

        //remindAt的排序值默认设置为1000
        for (PropertyModel model : data) {
            // Each remindAt field is given order 1000 before Collections.sort, which uses
            // PropertyModel's natural ordering.
            if (TextUtils.equals("remindAt", model.name)) {
                model.order = 1000;
            }
        }
        Collections.sort(data);
        commonList.clear();
        moreList.clear();
        // Entries are removed while the list is being indexed; i-- makes the next step look at the
        // same index again. For example, removing index 2 moves the old index 3 down to 2, and i--
        // followed by i++ visits 2 again. Removed are "content" (typed into edt instead), disabled
        // fields, and statusId/tags when the user has no customer edit permission.
        for (int i = 0; i < data.size(); i++) {
            PropertyModel model = data.get(i);
            if ("content".equals(model.name)) {
                data.remove(model);
                i--;
                continue;
            }
            // With edit permission, the status and tag fields are kept as they are.
            if (hasCustomerEdit) {
            } else {//没有客户编辑权限
                if ("statusId".equals(model.name) || "tags".equals(model.name)) {
                    data.remove(model);
                    i--;
                    continue;
                }
            }
            if (model.enabled) {
                nameList.add(model.name);
                if (model.isCommon) {
                    commonList.add(model);
                } else {
                    moreList.add(model);
                }
            } else {
                data.remove(model);
                i--;
            }
        }

        // reload builds cells from the refilled commonList. The remindAt cell then gets the rule
        // offset and a listener that stores the chosen time in remindTime; this cast assumes that
        // cell is a DPFollowDateTimeCell.
        commonContainer.reload();
        for (DynamicPropertyCell cell : commonContainer.getCells()) {
            if (TextUtils.equals("remindAt", cell.metaProperty.name)) {
                ((DPFollowDateTimeCell) cell).setData(this, endTimeAfterRemindTimeStamp, new FollowRemindTimeListener() {
                    @Override
                    public void getSelectFollowRemindTime(long mRemindTime) {
                        remindTime = mRemindTime;
                    }
                });
            }
        }
        moreContainer.reload();
        // With no optional fields, both the "more" table and its button are hidden.
        if (moreContainer.getCells().size() <= 0) {
            moreContainer.setVisibility(View.GONE);
            llMoreBtn.setVisibility(View.GONE);
        }
        // Runs after both reloads because it pushes values through listeners that the new cells
        // registered; it also calls initData.
        setDefualtCellName();

        // Runs on every loadData, so the tab view's click listener is set again after each reload
        // of the fields.
        initMultiFunctionModule();

    }

    /**
     * These are the lists the two adapters were given in setup; loadData clears and refills them
     * in place.
     */
    ArrayList<PropertyModel> commonList = new ArrayList<>();
    ArrayList<PropertyModel> moreList = new ArrayList<>();

    private void setup() {
        //准备Adapter

        DefaultDynamicTableAdapter commonAdapter = new DefaultDynamicTableAdapter<>(this, BusinessDomain.FOLLOW, commonList, null);
        // Both tables report changes back to this activity through setObserver, which leads to
        // onDataChange.
        commonContainer.setAdapter(commonAdapter);
        DefaultDynamicTableAdapter moreAdapter = new DefaultDynamicTableAdapter<>(this, BusinessDomain.FOLLOW, moreList, null);
        moreContainer.setAdapter(moreAdapter);
        commonContainer.setObserver(this);
        moreContainer.setObserver(this);
    }

    private void getIntentData() {
        // Without extras, mCustomerId, mClue and sessionId stay null and action stays 0, which
        // means the customer path.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Bundle bundle = getIntent().getExtras();
            // The customer id is stored under the Customer class name, and the lead under the
            // ClueListItem class name.
            mCustomerId = bundle.getString(Customer.class.getName());
            mClue = (ClueListItem) bundle.getSerializable(ClueListItem.class.getName());
            action = bundle.getInt("dynamic_add_action", 0);

            sessionId = (String) bundle.getSerializable(KEY_SESSION);
        }
    }

    /**
     * When it is non-empty, a successful submit also posts a VisitOrFollowupFinishEvent carrying
     * this value.
     */
    private String sessionId;//此界面唯一标识

    SaleActivity mSaleActivity;

    //数据库草稿数据
    void getTempSaleActivity() {
        // The draft is looked up by mCustomerId, while onDestroy writes it under
        // mCustomer.getId(). Only the text content is restored, and a null result leaves edt
        // empty.
        mSaleActivity = MainApp.gson.fromJson(DBManager.Instance().getSaleActivity(mCustomerId), SaleActivity.class);
        if (mSaleActivity == null) return;

        edt.setText(mSaleActivity.getContent());

    }

    void initUI() {
        mTvTitle.setText(R.string.follow_record);

        Global.SetTouchView(mLayoutBack, mTvEdit);
        mTvEdit.setText(R.string.submit2);
        mTvEdit.setVisibility(View.VISIBLE);
        controller.loadView(gridView);
        // Retrying from the loading layout restarts the whole chain from the remind rule, not just
        // the failed request.
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新获取提醒规则后查询数据
                getFollowRemindEndTimeRule();
            }
        });

        // The follow-up text is limited to 5000 characters.
        edt.setFilters(TextLengthFilter.newInstances(5000));
        edt.requestFocus();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Pushes the customer's default contact, name, tags and status to the registered cells.
        // Tags are skipped when displayTagString returns "无". On the lead path, only the clue
        // selector icon is hidden.
        if (mCustomer != null && isCustom) {
            getDefaultContact(mCustomer.contacts);
            //设置客户名称
            if (mCustomer.name != null) {
                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.CustomerName, null, mCustomer.name);
                }
            }
            //设置标签
            String tags = mCustomer.displayTagString();
            if (!"无".equals(tags)) {

                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.CustomerTag, null, tags);
                }
            }
            if (mCustomer.statusName != null) {
                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.CustomerStatus, null, mCustomer.statusName);
                }
            }

        } else if (mClue != null && !isCustom) {

            iv_clue_select.setVisibility(View.GONE);
        }
    }


    /**
     * Zero means no reminder was chosen. A non-zero value adds followRemindParams to the payload
     * and exempts the reminder cell from validation in commit.
     */
    private long remindTime;

    private void getFollowRemindEndTimeRule() {
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.FollowRemindOption, new OnCacheDataListener<RuleRemindEndTime>() {
            @Override
            public void onData(boolean isFromCache, RuleRemindEndTime data, Long timeStamp, Throwable err) {
                // getData runs whether or not rule data arrived; a missing rule only leaves the
                // offset at its current value.
                if (data != null) {
                    endTimeAfterRemindTimeStamp = data.getHours() * 60 * 60 + data.getMinutes() * 60;
                }
                getData();
            }
        });
    }

    /**
     * Defaults to the logged-in user; onRemindPersonPicked replaces it with the picked person.
     */
    private User reminder = UserManager.getInstance().getUser();

    private Customer mCustomer;

    private String mCustomerId;
    private ClueListItem mClue;
    private int action;

    //获取客户数据（删除标签获取新标签）
    private void getData() {
        // Each call fetches the customer again, so values changed by a picker are replaced by the
        // server copy.
        CustomerService.getCustomerDetailById(mCustomerId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new DefaultLoyoSubscriber<Customer>(llLoading) {
            @Override
            public void onNext(Customer customerNew) {
                mCustomer = customerNew;

                // This first pass may reach few cells; initData runs again through
                // setDefualtCellName after loadData rebuilds the cells, so the values also reach
                // cells that register later.
                initData();
            /*是否有客户编辑权限*/
                if (PermissionManager.getInstance().hasCustomerAuthority(customerNew.relationState, customerNew
                        .state, CustomerAction.EDIT, customerNew.getOprationCode())) {

                    hasCustomerEdit = true;
                } else {
                    hasCustomerEdit = false;
                }
                hasEditConOrRole = false;

                getDynamicField(true);//从缓存中拿动态字段

            }
        });
    }

    private boolean hasCustomerEdit = true;

    private void initMultiFunctionModule() {
        edt.requestFocus();
        mCommonMultiTabView.bindKeyBordView(edt);
        mCommonMultiTabView.setOnItemClickListenr(new CommonMultiTabView.OnItemClickListener() {

            @Override
            public void recordComplete(String path, String time) {
                // At most three recording items are kept; a fourth completed recording is ignored.
                if (ll_record.getChildCount() < 3) {
                    uploadingRecordCount++;
                    isRecordRun = true;
                    ll_record.addView(new CommonRecordItem(CustomerFollowAddActivity.this, path, time, uuid, new CommonRecordItem.RecordUploadingCallback() {
                        // Counted down once, whether the upload succeeds or the recording is deleted first.
                        private boolean settled;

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
                        public void deleteRecord(String fileName) {
                            settle();
                            for (int i = 0; i < audioInfo.size(); i++) {
                                // Records are matched by whether their fileName contains the
                                // deleted name, not by equality.
                                if (audioInfo.get(i).fileName.contains(fileName)) {
                                    audioInfo.remove(i);
                                }
                            }
                        }
                    }));
                }
            }

            @Override
            public void onRecordClick(View v) {
                LogUtil.i(TAG, "ll_record.getChildCount(): " + ll_record.getChildCount());
                // With three items already present, recording is switched off and the toast
                // explains the limit.
                if (ll_record.getChildCount() >= 3) {
                    Toast("最多只能添加3条语音");
                    mCommonMultiTabView.setRecordEnable(false);
                } else {
                    mCommonMultiTabView.setRecordEnable(true);
                }
            }

            @Override
            public void onPictureItemClick(View v) {
                //最多9张照片
                if (controller.count() >= 9) {
                    Toast("最多选九张图片");
                    return;
                }
                // Asks for at most the remaining slots; for example, 6 photos already added allows
                // 3 more.
                PhotoPicker.builder()
                        .setPhotoCount(9 - controller.count())
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(CustomerFollowAddActivity.this);
            }

            @Override
            public void onLocationItemClick(View v) {
                pickerLocation();
            }

            @Override
            public void onAtItemClick(View v) {
                pickerAt();
            }
        });

    }

    /**
     * 选择位置
     */
    void pickerLocation() {
        // Repeated taps in quick succession are ignored.
        if (ClickUtil.isFastDoubleClick()) return;

        Intent intent = new Intent(this, MapModifyView.class);
        try {
            // The current location and address are passed only when one is set; a failure while
            // building these extras is printed and the map still opens.
            if (location != null) {
                intent.putExtra("loc", new double[]{location.loc.get(1), location.loc.get(0)});//参数为：纬度，经度，
                intent.putExtra("address", location.addr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("page", 76);
        // The result comes back as case 2 of onActivityResult.
        startActivityForResult(intent, 2);

    }

    private int pickContactCode;

    void pickerAt() {
        //选择联系人
        pickContactCode = ContactPickManager.getRequestCode();
        // Users picked earlier are shown as preselected; after clearAtUser the model is null and
        // nothing is preselected.
        List<DBUser> preSelected = mContactChoosedModel == null ? null : mContactChoosedModel.getUsers();
        ContactPickManager.startMultiChooseUsers(3, this, pickContactCode, preSelected);
    }

    private ContactChoosedModel mContactChoosedModel = new ContactChoosedModel();

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        // Events for other request codes, such as the reminder picker's, are ignored here.
        if (event.requestCode == pickContactCode) {
            // The new selection replaces the old one completely instead of adding to it.
            atUserIds.clear();
            mContactChoosedModel = event.data;
            List<DBUser> dbUsers = mContactChoosedModel.getUsers();
            if (dbUsers.size() > 0) {
                for (DBUser dbUser : dbUsers) {
                    atUserIds.add(dbUser.id);
                }
            }
            atText = ArrayToStringWithSplitTool.format(dbUsers);
            // An empty name string hides the @ row.
            if (!TextUtils.isEmpty(atText)) {
                flAt.setVisibility(View.VISIBLE);
                tv_at_text.setText(atText);
            } else {
                flAt.setVisibility(View.GONE);
            }
        }
    }

    UploadController controller;

    private void buildAttachment() {
        // Batches are only built for tasks not yet registered, comparing "UUID/name" of each task
        // with the names already returned by the server. After a failed submit, retrying therefore
        // posts only new photos; when nothing has been registered yet, every task is included.
        ArrayList<UploadTask> taskList = controller.getTaskList();
        attachment = new ArrayList<>();
        for (int i = 0; i < taskList.size(); i++) {

                        /*跳过已提交过的附件*/
            boolean isExist = false;
            if (mUploadAttachments.size() > 0) {
                for (AttachmentForNew tempAttachments : mUploadAttachments) {

                    if (TextUtils.equals(taskList.get(i).UUID + "/" + taskList.get(i).name, tempAttachments.getName())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    UploadTask t = taskList.get(i);
                    AttachmentBatch batch = new AttachmentBatch();
                    batch.UUId = uuid;
                    batch.bizType = LoyoBizType.FollowUp.getCode();
                    batch.mime = Utils.getMimeType(t.getValidatePath());
                    batch.name = t.getKey();
                    // The task size is parsed through a string into an int.
                    batch.size = Integer.parseInt("" + t.size);
                    attachment.add(batch);
                }
            } else {
                //所有的传上去给服务器
                UploadTask t = taskList.get(i);
                AttachmentBatch batch = new AttachmentBatch();
                batch.UUId = uuid;
                batch.bizType = LoyoBizType.FollowUp.getCode();
                batch.mime = Utils.getMimeType(t.getValidatePath());
                batch.name = t.getKey();
                batch.size = Integer.parseInt("" + t.size);
                attachment.add(batch);
            }
        }
    }

    private ArrayList<String> nameList = new ArrayList<>(10);

    /**
     * 新的编辑界面提交
     */
    public void commitDynamic() {

        // A copy is used so that map, filled by commit, stays unchanged if this method runs again
        // after a timeout check.
        HashMap<String, Object> map2 = new HashMap<>();
        map2.putAll(map);
        //不把联系客户等信息放在动态属性内 ，单独处理
        map2.remove("customerName");
        map2.remove("typeId");
        map2.remove("statusId");
        map2.remove("tags");
        map2.remove("contactRole");
        // Only one of customerId (customer path) or sealsleadId (lead path) is sent.
        if (isCustom) {
            map2.put("customerId", mCustomer.getId());

        } else {
            map2.put("sealsleadId", mClue.id);
        }
        map2.put("content", content);
        map2.put("typeId", tagItemIds);
        map2.put("uuid", uuid);
        map2.put("contactName", contactName);
        // contactId is left out when no default contact was found or none was chosen.
        if (!TextUtils.isEmpty(contactId)) {
            map2.put("contactId", contactId);
        }

        map2.put("contactRoleId", contactRoleId);


        map2.put("audioInfo", audioInfo);
        map2.put("location", location);
        map2.put("atUserIds", atUserIds);
        map2.put("isEnableCus", hasEditConOrRole);
        // Status and tags come from mCustomer, so changes made through the status and tag pickers
        // are sent with the follow-up.
        map2.put("statusId", mCustomer.statusId);
        map2.put("tags", mCustomer.getMergeTags());
        // Reminder parameters are sent only when both a reminder person and a time are set.
        if (reminder != null && remindTime != 0) {
            map2.put("followRemindParams", new CreateFollowRemindParamsModel(mCustomer.id, 1, reminder.id, reminder.name, remindTime));
        }

        // The submit button stays disabled until the request fails or the screen closes.
        mTvEdit.setEnabled(false);

        //生成id 如果上次提交的id和生成的id不一致 才重新提交 否则 去检查处理情况
        String uniqueId = Md5Tool.hashKey(GsonUtils.newInstance().toJson(map2));
        if (!TextUtils.isEmpty(this.uniqueId) && TextUtils.equals(this.uniqueId, uniqueId)) {
            makeSureCreateSucess();//处理超时状态
            return;
        }
        this.uniqueId = uniqueId;
        map2.put("uniqueId", uniqueId);


        LogUtil.d("新建跟进:" + MainApp.gson.toJson(map2));


        showCommitLoading();
        CustomerService.commitFollowContent(map2).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultLoyoSubscriber<CustomerFollowUpmodel>(1) {
                    @Override
                    public void onNext(final CustomerFollowUpmodel model) {


                        // The reminder card is refreshed only when the reminder person is the
                        // logged-in user; the card refresh below is posted every time.
                        if (reminder != null && remindTime != 0) {

                            User user = UserManager.getInstance().getUser();
                            if (user != null && TextUtils.equals(user.id, reminder.id)) {
                                RefreshCardItemEvent refreshCardItemEvent = new RefreshCardItemEvent();
                                refreshCardItemEvent.cardCode = "0102";
                                AppBus.getInstance().post(refreshCardItemEvent);
                            }

                        }

                        isCreateFollow = true;
                        isSave = false;
                        CustomerFollowAddActivity.this.uniqueId = "";
                        hud.dismissWithSuccess("提交成功");
                        //发出状态跟进event
                        RefreshCardItemEvent refreshCardItemEvent = new RefreshCardItemEvent();
                        refreshCardItemEvent.cardCode = "0102";
                        AppBus.getInstance().post(refreshCardItemEvent);

                        // A null model skips the update events and only closes the screen.
                        if (model == null) {//防止后台空指针出现的保护
                            finish();
                            return;
                        }

                        //  延时处理
                        LoyoUIThread.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                // The local customer gets the updated contact role and a new
                                // last-activity time in seconds before it is broadcast.
                                if (mCustomer != null && isCustom) {
                                    updateContact();//更新联系人和联系人角色
                                    /*更新客户*/
                                    mCustomer.lastActAt = System.currentTimeMillis() / 1000;
                                    MyCustomerRushEvent myCustomerRushEvent = new MyCustomerRushEvent(mCustomer);
                                    myCustomerRushEvent.eventCode = 3;
                                    myCustomerRushEvent.subCode = 5;
                                    myCustomerRushEvent.session = mCustomer.getId();
                                    myCustomerRushEvent.request = "note";
                                    AppBus.getInstance().post(myCustomerRushEvent);
                                }

                                FollowUpRushEvent followUpRushEvent = new FollowUpRushEvent();
                                followUpRushEvent.model = model;
                                AppBus.getInstance().post(followUpRushEvent);

                                // Only screens opened with a session id get the finish event,
                                // which carries the customer id, the new record's id and the
                                // record.
                                if (!TextUtils.isEmpty(sessionId)) {//本界面进入该页面的入参
                                    //发送新建跟进完成的event
                                    VisitOrFollowupFinishEvent event = new VisitOrFollowupFinishEvent();
                                    event.request = "flowup";
                                    event.session = sessionId;
                                    if (mCustomer != null) {
                                        event.data = mCustomer.id;
                                    }
                                    event.followOrSignId = model.getId();
                                    event.saleActivity = model;
                                    AppBus.getInstance().post(event);
                                }

                                finish();
                            }
                        }, 2000);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error code 60002 keeps what was typed and reloads the field definitions,
                        // so the form can be corrected and sent again. The button is re-enabled
                        // for every error, and uniqueId is kept so that an identical retry takes
                        // the check path.
                        if (e instanceof APIException && ((APIException) e).code == 60002) {
                            //保存已编辑的内容，重新获取动态字段
                            saveEditedContent();
                            llLoading.setStatus(4);
                            getDynamicField(false);//获取完动态属性 刷新界面
                        }
                        LoyoError loyoError = LoyoErrorChecker.checkLoyoError(e, 8, null);
                        hud.dismissWithError(loyoError == null ? "" : loyoError.message);
                        mTvEdit.setEnabled(true);
                    }
                });
    }

    /**
     * Set by saveEditedContent and cleared by getDynamicField once the old values have been copied
     * into the rebuilt cells.
     */
    private boolean isSavedContent;
    //保存之前编辑的内容
    private Map<String, DynamicPropertyCell> savedMap = new HashMap<>(10);

    /**
     * 保留当前编辑的内容，
     * 重新加载动态字段后恢复并清除此标记
     */
    private void saveEditedContent() {
        // The old cell objects are kept under their property names; cells without a dynamic model
        // are skipped and so are not restored.
        isSavedContent = true;
        savedMap.clear();

        ArrayList<DynamicPropertyCell> cellArr = new ArrayList<>(10);
        cellArr.addAll(commonContainer.getCells());
        cellArr.addAll(moreContainer.getCells());
        Map<String, DynamicModel> map2 = new HashMap<>(10);
        for (DynamicPropertyCell cell : cellArr) {
            if (cell == null || cell.getDynamicModel() == null) {
                continue;
            }
            savedMap.put(cell.getDynamicModel().properties.name, cell);
            DynamicModel d = cell.getDynamicModel();
            if (d != null) {
                map2.put(d.properties.name, d);
            }
        }
    }


    private void updateContact() {
        // Only the local customer object changes; contacts whose id differs from contactId,
        // including when contactId is "", are left as they are.
        if (mCustomer == null) {
            return;
        }
        for (Contact c : mCustomer.contacts) {
            if (c.getId().equals(contactId)) {
                c.setContactRoleId(contactRoleId);
                c.setContactRoleName(contactRoleName);
            }
        }
    }

    /**
     * 上传附件 并提交数据
     */
    public void postAttaData() {
        // Only batches not yet registered are sent. On success they are added to
        // mUploadAttachments, so a later retry skips them, and then the follow-up is submitted.
        // With no new batches, submission continues straight away.
        buildAttachment();
        if (attachment.size() > 0) {

            AttachmentService.getInstance().setAttachementData(attachment).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new DefaultLoyoSubscriber<ArrayList<AttachmentForNew>>(hud, true) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only the button is restored here; error display is left to the base
                    // subscriber.
                    mTvEdit.setEnabled(true);
                }

                @Override
                public void onNext(ArrayList<AttachmentForNew> attachments) {
                    LogUtil.i(TAG, "setAttachementData success");
                    mUploadAttachments.addAll(attachments);
                    commitDynamic();
                }

            });
        } else {
            commitDynamic();
        }
    }

    /**
     * Attachments already registered with the server; buildAttachment compares against their
     * names.
     */
    List<AttachmentForNew> mUploadAttachments = new ArrayList<>();

    /**
     * 设置联系人
     *
     * @param contacts
     */
    private void getDefaultContact(ArrayList<Contact> contacts) {
        // Reset first, so a customer without a default contact leaves all four values as empty
        // strings; if several contacts are marked default, the last one wins.
        contactId = "";
        contactName = "";
        contactRoleName = "";
        contactRoleId = "";

        for (Contact contact : contacts) {
            if (!contact.isDefault())
                continue;

            contactId = contact.getId();
            contactName = contact.getName();
            contactRoleId = contact.getContactRoleId();
            contactRoleName = contact.getContactRoleName();
            // Each value is pushed to the cells only when it is non-null.
            if (contactName != null) {
                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.ContactName, null, contactName);
                }
            }
            if (contactRoleName != null) {
                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.ContactRole, null, contactRoleName);
                }
            }

        }
    }

    //  onclick
    void onBackClick() {
        finish();
        hideInputKeyboard(edt);
    }

    /**
     * Stays true until a submit succeeds; while true, onDestroy stores the current text as a
     * draft.
     */
    boolean isSave = true;//是否保存草稿

    void commit() {
        // The checks run in a set order: empty text, pending recordings, then the per-cell
        // validation; each one stops the submit with a toast.
        content = edt.getText().toString();
        if (StringUtil.isEmpty(content)) {//我要谈论
            this.Toast(getString(R.string.app_content) + getString(R.string.app_no_null));
            return;
        }

        if (isRecordRun) {
            Toast("录音上传中稍后提交");
            return;
        }

        //收集两个容器的cell
        commonContainer.resignEditFocus(llLoading);
        moreContainer.resignEditFocus(llLoading);
        ArrayList<DynamicPropertyCell> cellArr = new ArrayList<>(10);
        cellArr.addAll(commonContainer.getCells());
        cellArr.addAll(moreContainer.getCells());

        String errString = null;
        for (DynamicPropertyCell c : cellArr) {
            // The reminder cell is skipped once a time has been chosen; otherwise only the first
            // cell's error message is shown.
            if (c instanceof DPFollowDateTimeCell && remindTime != 0)//已选择跟进提醒时间则不校验
                continue;
            if (c == null)
                continue;
            errString = c.validateMessage();
            if (errString != null) {
                break;
            }
        }
        if (!TextUtils.isEmpty(errString)) {
            this.Toast(errString);
            return;
        }

        // The same map object is reused and cleared on each attempt, so values from an earlier
        // commit do not leak in.
        if (this.map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }
        //自定义字段
        Map<String, DynamicModel> map2 = new HashMap<>(10);
        for (DynamicPropertyCell cell : cellArr) {
            if (cell == null) {
                continue;
            }
            // Enabled custom properties become DynamicModel entries under "extFields", with the
            // cell data cast to String; built-in cells add their own key/value pairs to map
            // directly.
            if (cell.isCustomProperty()) {
                if (cell.metaProperty == null || !cell.metaProperty.enabled) {
                    continue;
                }
                DynamicModel d = new DynamicModel();
                d.properties = cell.metaProperty;
                d.val = (String) cell.data;
                map2.put(d.properties.name, d);
            } else {
                map.putAll(cell.getMap());
            }
        }
        map.put("extFields", map2);

        //controller
        this.showCommitLoading();
        // With no photos the payload is sent at once. If some uploads failed, only the retry is
        // started. Otherwise the upload starts, and the payload is sent from
        // onAllUploadTasksComplete once the controller reports completion.
        if (controller.count() == 0) {
            commitDynamic();
        } else if (controller.failedTaskCount() > 0) {
            this.showCommitLoading();
            controller.retry();
        } else {
            controller.startUpload();
            controller.notifyCompletionIfNeeded();
        }
    }

    LinearLayout mLlAt;

    void clearLoaction() {
        // With location set to null, the payload carries a null "location".
        this.FlLocation.setVisibility(View.GONE);
        location = null;
    }

    void clearAtUser() {
        this.flAt.setVisibility(View.GONE);
        atUserIds.clear();
        // Setting the model to null makes the next pickerAt open without preselected users.
        mContactChoosedModel = null;
    }


    private Location location;

    //按钮“更多”
    void showMore() {
        llMoreBtn.setVisibility(View.GONE);
        moreContainer.setVisibility(View.VISIBLE);

        // When both cells exist, the last common cell and the first "more" cell lose their edge
        // flags, so the two tables read as one list.
        DynamicPropertyCell rightCell = commonContainer.lastChild();
        DynamicPropertyCell leftCell = moreContainer.firstChild();
        if (rightCell != null && leftCell != null) {
            rightCell.setIsLastChild(false);
            leftCell.setIsFirstChild(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCommonMultiTabView != null) {
            // Any recording in progress is stopped when the screen leaves the foreground.
            mCommonMultiTabView.stopRecord();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Every child of ll_record is assumed to be a CommonRecordItem; each one stops its
        // playback.
        for (int i = 0; i < ll_record.getChildCount(); i++) {
            CommonRecordItem child = (CommonRecordItem) ll_record.getChildAt(i);
            child.cleanPlayRecord();
        }

        // A draft is handled only once the customer has loaded; the old draft is always removed
        // and rewritten with the current text while isSave is still true.
        if (mCustomer != null) {
            DBManager.Instance().deleteSaleActivity(mCustomer.getId());
            if (isSave) {
                mSaleActivity = new SaleActivity();
                mSaleActivity.setContent(edt.getText().toString());

                mSaleActivity.setType(null);
                mSaleActivity.setCreator(null);
                mSaleActivity.setAttachments(null);

                DBManager.Instance().putSaleActivity(MainApp.gson.toJson(mSaleActivity), mCustomer.getId());
            }
        }
    }

    /**
     * 标签列表转字符串
     */
    private String getSaleTypes(ArrayList<CommonTag> sourceList) {
        // Joins tag names with commas; for example, tags "A","B","C" give "A,B,C", and a null or
        // empty list gives "".
        if (sourceList == null || sourceList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (CommonTag c : sourceList) {
            sb.append(c.getName());
            if (i < sourceList.size() - 1) {
                sb.append(",");
            }
            i++;
        }

        return sb.toString();
    }

    /**
     * 初始化默认标签，联系人信息
     */
    private void setDefualtCellName() {

        // Restores the last chosen communication tags, pushes their names to the cells and uses
        // the first tag's id as tagItemIds; it then runs initData.
        String cacheData = SharedUtil.get(this, cacheKey);
        if (!TextUtils.isEmpty(cacheData)) {
            tags = MainApp.gson.fromJson(cacheData, new TypeToken<ArrayList<CommonTag>>() {
            }.getType());
            if (tags != null && tags.size() > 0) {
                //设置行为标签
                for (DynamicPropertyResponseInterface p : listeners) {
                    if (p != null)
                        p.response(ResponseType.FollowType, null, getSaleTypes(tags));
                }
                tagItemIds = tags.get(0).getId();
            }
        }

        initData();
    }


    private List<String> mSelectPath;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (data == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 101://选择客户
                // A new customer replaces the current one and triggers a full reload of its detail
                // and fields.
                Customer customer = (Customer) data.getSerializableExtra("data");
                if (customer != null) {
                    mCustomer = customer;
                    mCustomerId = customer.getId();
                    String name = mCustomer.name;
                    getDefaultContact(mCustomer.contacts);
                    getData();
                }

                break;
            case 102: {//更改联系人
                Contact contacts = (Contact) data.getSerializableExtra("data");
                // A null contact keeps the previous values, which are still pushed to the cells.
                if (contacts != null) {
                    contactId = contacts.getId();
                    contactName = contacts.getName();
                    contactRoleName = contacts.getContactRoleName();
                    contactRoleId = contacts.getContactRoleId();
                }
                if (contactName != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.ContactName, null, contactName);
                    }
                }
                if (contactRoleName != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.ContactRole, null, contactRoleName);
                    }
                }
                break;
            }


            case REQUEST_ACTIVITY_CODE_STATUS: {
                // This and the tag and role cases mark the customer as edited, which is sent as
                // "isEnableCus".
                hasEditConOrRole = true;
                CustomerStatusItemModel statusItemModel = (CustomerStatusItemModel) data.getSerializableExtra("data");
                mCustomer.statusId = statusItemModel.id;
                mCustomer.statusName = statusItemModel.name;
                if (mCustomer.statusName != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.CustomerStatus, null, mCustomer.statusName);
                    }
                }
                break;
            }
            case REQUEST_ACTIVITY_CODE_TAG: {

                ArrayList<CommonTag> tags = (ArrayList<CommonTag>) data.getSerializableExtra("data");
                mCustomer.setTags(tags);
                hasEditConOrRole = true;
                if (mCustomer.displayTagString() != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.CustomerTag, null, mCustomer.displayTagString());
                    }
                }
                break;
            }
            case REQUEST_ACTIVITY_CODE_ROLE: {
                hasEditConOrRole = true;
                ContactsRoleModel role = (ContactsRoleModel) data.getSerializableExtra("data");
                // A null role clears both values to "", and "" is then pushed to the cells.
                contactRoleName = "";
                contactRoleId = "";
                if (role != null) {
                    contactRoleName = role.name;
                    contactRoleId = role.id;
                }
                if (contactRoleName != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.ContactRole, null, contactRoleName);
                    }
                }
                break;
            }
            case 210://沟通方式
                // The first tag's id is taken without checking that the picker returned any tags;
                // the whole list is cached for the next visit.
                tags = (ArrayList<CommonTag>) data.getSerializableExtra("data");
                tagItemIds = tags.get(0).getId();
                SharedUtil.put(this, cacheKey, MainApp.gson.toJson(tags));

                String tagNames = getSaleTypes(tags);
                if (tagNames != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.FollowType, null, tagNames);
                    }
                }
                break;

            case 2:
                PositionResultItem positionResultItem = (PositionResultItem) data.getSerializableExtra("data");
                if (positionResultItem != null) {
                    FlLocation.setVisibility(View.VISIBLE);
                    tv_location_text.setText(positionResultItem.address);
                    // The location is stored as [laPosition, loPosition] together with the
                    // address.
                    List<Double> loc = new ArrayList<>();
                    loc.add(positionResultItem.laPosition);
                    loc.add(positionResultItem.loPosition);
                    location = new Location(loc, positionResultItem.address);
                }
                break;
            case 106://选择线索
                mClue = (ClueListItem) data.getSerializableExtra("data");
                contactName = mClue.responsorName;
                break;
            case 233:

                if (data == null) {
                    return;
                }
                mSelectPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : mSelectPath) {
                    controller.addUploadTask("file://" + path, null, uuid);
                }
                controller.reloadGridView();
                break;
            case 666:
                if (data != null) {

                    Bundle bundle = data.getExtras();
                    // The preview returns the index to remove under DELETE_INDEX; a negative index
                    // is ignored.
                    int deleteIndex = bundle.getInt("com.mirevik.oa.DELETE_INDEX");
                    if (deleteIndex >= 0) {
                        controller.removeTaskAt(deleteIndex);
                        controller.reloadGridView();
                    }
                }
                break;
        }
    }

    //-------------  UploadController Observer
    @Override
    public void onRetryEvent(UploadController controller, UploadTask task) {

        // Any retry request from a task restarts all retries on the controller.
        controller.retry();
    }

    @Override
    public void onAddEvent(UploadController controller) {
        // The commit loading and the disabled button are restored after 1000 ms, and the photo
        // picker opens for the remaining slots out of 9.
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                cancelCommitLoading();
                mTvEdit.setEnabled(true);
            }
        }, 1000);
        PhotoPicker.builder()
                .setPhotoCount(9 - controller.count())
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this);
    }

    @Override
    public void onItemSelected(UploadController controller, int position) {
        ArrayList<UploadTask> taskArray = controller.getTaskList();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < taskArray.size(); ++i) {
            UploadTask u = taskArray.get(i);
            String s = u.getValidatePath();
            boolean b = s.startsWith("file://");
            photos.add(s.replace("file://", ""));
        }
        PhotoPreview.builder()
                .setPhotos(photos)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(this);
    }

    @Override
    public void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> taskArray) {
        // Any failed upload stops the submit with a count of the failures; the user must retry or
        // delete them first.
        int count = controller.failedTaskCount();
        LogUtil.i(TAG, "failed count: " + count + " ,total count: " + taskArray.size());
        if (count > 0) {
            this.cancelCommitLoading();
            LoyoToast.info(this, count + "个附件上传失败，请重试或者删除");
            return;
        }
        // When photos are present they are registered as attachments before the follow-up is sent.
        if (taskArray.size() > 0) {
            LogUtil.i(TAG, "postAttaData");
            postAttaData();
        } else {
            LogUtil.i(TAG, "commitDynamic");
            commitDynamic();
        }
    }

    // ------- Protocol

    @Override
    public void onDataChange(DynamicPropertyCell dynamicPropertyCell, int op) {

        // Any change in a cell makes the submit button visible.
        mTvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface p) {
        // Cells call this while they are built, so the list fills during each table reload.
        listeners.add(p);
    }

    @Override
    public void request(RequestType type, HashMap<String, String> args, Object param) {
        // Opens the picker that matches the cell's request; each result comes back to
        // onActivityResult under the code used here (210, 102 or the constants above).
        switch (type) {
            case FOLLOW_TYPE://选择沟通方式
                Intent intent2 = new Intent(this, CommonTagSelectActivity.class);
                intent2.putExtra("title", "记录行为");
                intent2.putExtra("mode", 1);
                intent2.putExtra("type", 2);
                String tagNames = tags == null ? "" : getSaleTypes(tags);
                intent2.putExtra("tagName", tagNames);
                startActivityForResult(intent2, 210);
                break;
            case CONTACTNAME://选择联系人
                Intent intent3 = new Intent(this, FollowContactSingleSelectActivity.class);//跟进中添加联系人单选
                intent3.putExtra("extra_data", mCustomer.contacts);
                intent3.putExtra("currentRoleId", contactId);
                startActivityForResult(intent3, 102);
                break;
            case ROLE://选择角色
                // Choosing a role needs a contact first.
                if (TextUtils.isEmpty(contactId)) {
                    Toast("请先选择联系人");
                    return;
                }
                Intent intent5 = new Intent(this, ContactsRoleSingleSelectActivity.class);
                intent5.putExtra("currentRoleId", contactRoleId);
                startActivityForResult(intent5, REQUEST_ACTIVITY_CODE_ROLE);
                break;
            case CUSTOMER_STATUS:
                CustomerStatusItemModel item = new CustomerStatusItemModel();
                item.id = mCustomer.statusId;
                item.name = mCustomer.statusName;
                // The status picker opens with the current status preselected and is limited to
                // the customer's type.
                CustomerStatusSelectActivity.Builder().setCustomerType(mCustomer.customerType).setRequestCode(REQUEST_ACTIVITY_CODE_STATUS).setSelectSet(item).start(this);
                break;
            case CUSTOMER_TAG:
                CustomerTagSelectActivity.Builder().setCustomerType(mCustomer.customerType).setRequestCode(REQUEST_ACTIVITY_CODE_TAG).setSelectSet(mCustomer.getSelectTags()).start(this);
                break;

        }
    }

    @Override
    public void sendMessage(MessageType type, HashMap<String, String> args, Object param) {

        // The message is broadcast to every registered cell; unlike the response loops, no entry
        // is checked for null.
        for (DynamicPropertyResponseInterface p : listeners) {
            p.receiveMessage(type, null, param);
        }

    }

    @Override
    public void push(Fragment fragment, String tag) {
        // Fragments are added on top of fragment_container and kept on the back stack under the
        // given tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void push(Fragment fragment) {
        // Same as push with a tag, but uses a random tag, so each pushed fragment gets its own
        // back-stack entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(StringUtil.getUUID())
                .commitAllowingStateLoss();
    }

    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // The topmost fragment gets the back press first when it is a BaseStackFragment, and the
        // default handling runs only if it returns false.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            Fragment fragment = fragmentList.get(fragmentList.size() - 1);
            if (fragment instanceof BaseStackFragment) {
                if (!((BaseStackFragment) fragment).onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onRemindPersonPicked(ContactSureChooseEvent<DBUser> event) {
        // Only the reminder-person pick from DPFollowDateTimeCell is handled; the chosen user
        // becomes reminder and is pushed to the cells.
        if (DPFollowDateTimeCell.pickResponseRequest == event.requestCode) {
            DBUser dbUser = event.data;
            if (dbUser != null) {
                User user = new User();
                user.id = dbUser.id;
                user.name = dbUser.name;
                reminder = user;

                if (listeners != null) {
                    for (DynamicPropertyResponseInterface p : listeners) {
                        if (p != null)
                            p.response(ResponseType.FollowDate, null, reminder);
                    }
                }
            }
        }
    }
}
