/*
 * Creates, edits and shows one customer contact as two dynamic property tables: common fields on
 * top and extra fields below. onCreate reads the intent extras and sets the starting mode in type.
 * initUI then loads the field template from the config cache, and loadData splits it, builds both
 * adapters around mContact and checks whether the phone repeat search is switched on. Table cells
 * call back through request() to open the role picker, the address book, the call dialog or the
 * repeat check, and the picks come back to the cells through the dynamicResponseListener entries.
 * Pressing submit validates every cell, merges their values into one map and sends an add or an
 * update. type changes as the page is used: the menu's Edit item sets EDIT, and a successful
 * update sets VIEW again.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.ContactsRoleSingleSelectActivity;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.activityui.customer.MyContactMailList;
import com.mirevik.oa.v2.activityui.customer.PhoneRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.event.ContactMaillistRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.ModelMapper;
import com.mirevik.oa.v2.common.dynamicproperty.mapper.Transformer;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPPhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPMobilePhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPTelePhoneCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.event.CustomerContactEditedEvent;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户联系人新建、编辑、查看页面
 */

public class CustomerContactActivity extends BaseActivity implements View.OnClickListener, DynamicPropertyRequestInterface, ActivityFragmentsStackManager {
    /**
     * 联系人
     */
    public Contact mContact;
    /**
     * Request code for the role picker. Both launch paths (the ll_contact_role click and the ROLE
     * request) use it, and onActivityResult matches on it.
     */
    private static final int REQUEST_ACTIVITY_CODE_ROLE = 1;

    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.fl_fragment_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.dpt_common_container)
    DynamicPropertyTable commonContainer;
    @BindView(R.id.llMoreBtn)
    LinearLayout llMoreBtn;
    @BindView(R.id.dpt_more_container)
    DynamicPropertyTable moreContainer;
    @BindView(R.id.iv_back)
    ImageView mImgBack;
    /**
     * Cells register here through addResponseListener. Every entry is sent the role chosen in the
     * picker and the name picked from the address book. Nothing in this class removes entries.
     */
    public ArrayList<DynamicPropertyResponseInterface> dynamicResponseListener = new ArrayList<>();

    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;
    /**
     * Template exactly as received from the cache. loadData sorts it in place before splitting it
     * into commonList and moreList.
     */
    ArrayList<PropertyModel> propertyList;
    /**
     * Properties flagged isCommon, shown in the top table. They are only ever appended, never
     * cleared before filling.
     */
    ArrayList<PropertyModel> commonList = new ArrayList<>();
    /**
     * Every property not flagged isCommon, shown in the collapsible table behind llMoreBtn.
     */
    ArrayList<PropertyModel> moreList = new ArrayList<>();
    /**
     * Created lazily by getTransformer, and the same instance is handed to both adapters and to
     * the adapter rebuilt after an update.
     */
    Transformer<Contact> transformer;
    /**
     * Intent extra keys read in onCreate. Callers should use these constants rather than literals,
     * since a key's value need not match its constant's name.
     */
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final String EXTRA_CONTACT = "EXTRA_EXTRA_CONTACT";
    public static final String EXTRA_CONTACT_INDEX = "EXTRA_CONTACT_INDEX";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_SEA_CUSTOMER = "EXTRA_SEA_CUSTOMER";
    /**
     * Values for type. onCreate falls back to EXTRA_TYPE_ADD when the EXTRA_TYPE extra is absent.
     */
    public static final int EXTRA_TYPE_EDIT = 1;//编辑联系人
    public static final int EXTRA_TYPE_ADD = 2;//新建联系人
    public static final int EXTRA_TYPE_VIEW = 3;//查看联系人
    /**
     * Values put under "action" in the result intent: CONTACT_DELETE after a delete, and
     * CONTACT_UPDATED when leaving after at least one successful update.
     */
    public static final int CONTACT_DELETE = 11; // 删除联系人
    public static final int CONTACT_UPDATED = 12; // 修改联系人后建议详情刷新
    /**
     * Current page mode, which decides the submit request and the back behaviour. It stays 0 when
     * there are no extras or the customer id is empty, so it matches none of the three constants.
     */
    private int type;
    private String customerId;
    /**
     * Defaults to 0 when the extra is missing. It is echoed back under "contactIndex" in the
     * delete and update results so the caller can locate its row.
     */
    public Integer contactIndex; // 联系客人在list中的索引
    private boolean isSeaCustomer;
    /**
     * Set only after a successful update. backOnEdit reads it to decide whether to return a
     * CONTACT_UPDATED result or finish without one.
     */
    private Boolean hasEdit = false; // 记录是否有在该页面修改过联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        // New-contact defaults come first: the more button stays hidden until loadData decides,
        // and the mode branches below override the title and buttons.
        llMoreBtn.setVisibility(View.GONE);
        mTvTitle.setText("新建联系人");
        mTvTitle.setVisibility(View.VISIBLE);
        mTvBack.setText("取消");
        mTvBack.setVisibility(View.VISIBLE);
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText(R.string.submit2);
        Intent intent = getIntent();
        // With no extras the page keeps the new-contact layout and type stays 0.
        if (intent != null && intent.getExtras() != null) {
            customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID);
            contactIndex = intent.getIntExtra(EXTRA_CONTACT_INDEX, 0);
            isSeaCustomer = intent.getBooleanExtra(EXTRA_SEA_CUSTOMER, false);
            // An empty customer id only shows a toast. The page still goes on to initUI and loads
            // the template, with mContact null and type 0.
            if (TextUtils.isEmpty(customerId)) {
                Toast("客户id参数错误！");
            } else {
                // Usually absent in add mode, so the adapters may receive a null model.
                mContact = (Contact) intent.getSerializableExtra(EXTRA_CONTACT);
                type = intent.getIntExtra(EXTRA_TYPE, EXTRA_TYPE_ADD);
                // View mode shows the image button, later given the more icon, instead of the
                // cancel and submit texts. The other modes hide the back arrow and show the texts.
                if (type == EXTRA_TYPE_VIEW) {
                    mIvSubmit.setVisibility(View.VISIBLE);
                    mTvBack.setVisibility(View.GONE);
                    mTvEdit.setVisibility(View.GONE);
                } else {
                    mTvBack.setVisibility(View.VISIBLE);
                    mTvEdit.setVisibility(View.VISIBLE);
                    mImgBack.setVisibility(View.GONE);
                }
                if (EXTRA_TYPE_VIEW == type) {
                    mTvTitle.setText("联系人详情");
                    mIvSubmit.setImageResource(R.drawable.img_more);
                } else if (EXTRA_TYPE_EDIT == type) {
                    mTvTitle.setText("编辑联系人");
                }
            }
        }
        // The table contents arrive asynchronously, so everything up to here only sets up the
        // toolbar.
        initUI();
        setSwipeBackEnable(false);
    }

    void initUI() {
        // Global.SetTouchView is applied to the same three views that get click handlers just
        // below.
        Global.SetTouchView(mLayoutBack, mIvSubmit, mTvEdit);
        mIvSubmit.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mLayoutBack.setOnClickListener(this);
        llMoreBtn.setOnClickListener(this);
        // The template loads asynchronously, so the sea-customer check below runs before the
        // tables exist.
        getContactsFields();

        // Sea customers lose the more menu, and with it edit and delete. INVISIBLE keeps the
        // button's layout space.
        if (isSeaCustomer) {
            mIvSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 请求模板
     */
    private void getContactsFields() {
        // The spinner stays up until the cache listener fires, whatever the result.
        showLoading2("");
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfContact,
                new OnCacheDataListener<ArrayList<PropertyModel>>() {
                    @Override
                    public void onData(boolean hasAuthError, ArrayList<PropertyModel> data, Long cacheTimestamp, Throwable e) {
                        cancelLoading2();
                        // Null data (with or without an auth error) closes the page, since neither
                        // table can be built without the template.
                        if (data != null) {
                            CustomerContactActivity.this.loadData(data);
                        } else {
                            LoyoToast.error(CustomerContactActivity.this, "获取数据失败，请重试");
                            CustomerContactActivity.this.finish();
                        }
                    }
                });
    }

    private void loadData(ArrayList<PropertyModel> model) {
        this.propertyList = model;
        // Uses PropertyModel's natural ordering, so field order within both tables follows that
        // ordering after the split below.
        Collections.sort(this.propertyList);
        for (PropertyModel p : propertyList) {
            if (p.isCommon) {
                commonList.add(p);
            } else {
                moreList.add(p);
            }
        }
        // Adapters must be set before the steps below, because read-only mode, canNotCall and the
        // edge flags all act on the cells these adapters create.
        setup();
        if (EXTRA_TYPE_VIEW == type) {
            commonContainer.setReadOnly(true);
            moreContainer.setReadOnly(true);

            // For sea customers in view mode, dialing is switched off on every phone-type cell. A
            // cell matching more than one of the instanceof checks gets canNotCall once for each
            // match.
            if (isSeaCustomer) {
                List<DynamicPropertyCell> dpcList = new ArrayList<>();
                dpcList.addAll(commonContainer.getCells());
                dpcList.addAll(moreContainer.getCells());
                for (DynamicPropertyCell dpc : dpcList) {
                    if (dpc instanceof DPPhoneCell) {
                        ((DPPhoneCell) dpc).canNotCall();
                    }
                    if (dpc instanceof DPMobilePhoneCell) {
                        ((DPMobilePhoneCell) dpc).canNotCall();
                    }
                    if (dpc instanceof DPTelePhoneCell) {
                        ((DPTelePhoneCell) dpc).canNotCall();
                    }
                }
            }

        }
        // Outside add mode both tables are shown at once. The last common cell and the first extra
        // cell lose their edge flags so the two tables read as one list. In add mode the extra
        // table waits behind llMoreBtn.
        if (type != EXTRA_TYPE_ADD) {
            moreContainer.setVisibility(View.VISIBLE);
            llMoreBtn.setVisibility(View.GONE);
            DynamicPropertyCell dpcCommon = commonContainer.lastChild();
            DynamicPropertyCell dpcMore = moreContainer.firstChild();
            if (dpcCommon != null && dpcMore != null) {
                dpcCommon.setIsLastChild(false);
                dpcMore.setIsFirstChild(false);
            }
        } else {
            llMoreBtn.setVisibility(View.VISIBLE);
            moreContainer.setVisibility(View.GONE);
        }
        // With no extra fields, both the table and its expand button are hidden, whatever the
        // mode.
        if (moreContainer.getCells().size() <= 0) {
            moreContainer.setVisibility(View.GONE);
            llMoreBtn.setVisibility(View.GONE);
        }

        // 获取客户电话查重是否显示
        getIsCheckRepeat() ;
    }

    /**
     * Reads a list of server switches, where only the entry named show_phone_repeat_check_button
     * matters. When it is enabled and the page is not in view mode, each mobile phone cell in
     * either table shows its repeat search control. The menu's Edit item calls this again, because
     * a load in view mode skips every cell.
     */
    private void getIsCheckRepeat() {
        CustomerService.getIsShowCheckRepeatButton().subscribe(new DefaultLoyoSubscriber<ArrayList<PropertyModel>>(){
            @Override
            public void onNext(ArrayList<PropertyModel> propertyModels) {
                // Several entries with that name would each run the loop. setPhoneSearchVisible
                // would then be called again on the same cells.
                for (PropertyModel propertyModel : propertyModels) {
                    if (TextUtils.equals(propertyModel.name, "show_phone_repeat_check_button")) {
                        if (propertyModel.enabled) {
                            ArrayList<DynamicPropertyCell> list = commonContainer.getCells();
                            list.addAll(moreContainer.getCells());
                            for (DynamicPropertyCell dpc : list) {
                                if (dpc instanceof DPMobilePhoneCell) {
                                    if (EXTRA_TYPE_VIEW != CustomerContactActivity.this.type) {
                                        ((DPMobilePhoneCell) dpc).setPhoneSearchVisible();
                                    }
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 显示
     */
    private void setup() {
        // Both adapters share mContact and the one transformer, and each gets only its own
        // property list. In add mode mContact may be null here.
        commonContainer.setAdapter(new DefaultDynamicTableAdapter<Contact>(this, BusinessDomain.CONTACT, commonList, mContact, getTransformer()));
        moreContainer.setAdapter(new DefaultDynamicTableAdapter<Contact>(this, BusinessDomain.CONTACT, moreList, mContact, getTransformer()));
    }

    /**
     * 获取转换器
     */
    private Transformer<Contact> getTransformer() {
        // Built once. The "role" key maps a contact's role id and name into a ContactsRoleModel so
        // the role cell can display it. The double cast is needed because register takes a
        // ModelMapper<Contact, Object>.
        if (transformer == null) {
            transformer = new Transformer<Contact>();
            ModelMapper<Contact, ContactsRoleModel> role = new ModelMapper<Contact, ContactsRoleModel>() {
                @Override
                protected ContactsRoleModel map(Contact model) {
                    ContactsRoleModel modelRole = new ContactsRoleModel();
                    modelRole.id = model.getContactRoleId();
                    modelRole.name = model.getContactRoleName();
                    return modelRole;
                }
            };
            transformer.register("role", (ModelMapper<Contact, Object>) (ModelMapper) role);
        }
        return transformer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return early and leave the contact and cells unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ACTIVITY_CODE_ROLE: // 角色
                // The role picker returns its choice under "data".
                ContactsRoleModel model = (ContactsRoleModel)data.getSerializableExtra("data");
                if (model != null) {
                    // In add mode there is no contact yet, so one is created only to hold the
                    // role. Submit still builds its request from the cell maps.
                    if (mContact == null) {
                        mContact = new Contact();
                    }
                    mContact.setContactRoleId(model.id);
                    mContact.setContactRoleName(model.name);
                    // Every registered listener gets the role with ResponseType.Role, so the role
                    // cell can refresh its display.
                    if (dynamicResponseListener.size() > 0) {
                        for (DynamicPropertyResponseInterface dp : dynamicResponseListener) {
                            dp.response(ResponseType.Role, null, model);
                        }
                    }
                }
                break;

        }
    }

    /**
     * 通讯录回显
     */
    @Subscribe
    public void onContactMaillistRushEvent(ContactMaillistRushEvent event) {
        // The name and number arrive under these bundle keys, from the address-book pick that
        // request(CONTACTNAME) starts.
        String name = event.bundle.getString("extra_name");
        String phone = event.bundle.getString("extra_data");
        if (dynamicResponseListener.size() > 0) {
            for (DynamicPropertyResponseInterface dp : dynamicResponseListener) {
                // The name is pushed to every listener even when it is empty. The phone is applied
                // further down only when it is non-empty.
                dp.response(ResponseType.ContactName, null, name);
            }
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // Only the common table is searched, so a tel field placed among the extra fields is not
        // filled.
        final ArrayList<DynamicPropertyCell> list = commonContainer.getCells();

        for (DynamicPropertyCell dp : list) {
            PropertyModel meta = dp.getMetaProperty();
            // Each cell whose metadata name is "tel" has its content replaced by a one-item list
            // holding the cleaned number. For example "(010) 1234-5678" loses the brackets, space
            // and hyphen and becomes "01012345678".
            if ("tel".equals(meta.name)) {
                // phone is reassigned here, so if several tel cells exist, later cells are given
                // the already cleaned string.
                phone = phone.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
                ArrayList<String> list1= new ArrayList<String>();
                list1.add(phone);
                dp.loadData(dp.getMetaProperty(), list1);
            }
        }
    }

    /**
     * Appends the field's text to telist only when it is non-empty. The text is not trimmed, so
     * whitespace alone still counts.
     */
    public void getTelNum(EditText editText, ArrayList<String> telist) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            telist.add(editText.getText().toString());
        }
    }

    /**
     * 更多点击
     */
    private void showMenu() {
        // Edit is always offered. Delete is added only for a contact that is not the default one.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,// 编辑
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Edit switches the page to edit mode in place rather than opening a new
                        // page. getIsCheckRepeat runs again because the load in view mode left the
                        // repeat search hidden.
                        commonContainer.setReadOnly(false);
                        moreContainer.setReadOnly(false);
                        mIvSubmit.setVisibility(View.GONE);
                        mTvEdit.setVisibility(View.VISIBLE);
                        type = EXTRA_TYPE_EDIT;
                        mTvTitle.setText("编辑联系人");
                        mImgBack.setVisibility(View.GONE);
                        mTvBack.setVisibility(View.VISIBLE);
                        getIsCheckRepeat() ;
                    }
                });
        // mContact is dereferenced here; the menu is reached through iv_submit, which is shown in
        // view mode.
        if (!mContact.isDefault()) {
            actionSheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, // 删除
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The first listener dismisses the dialog as the cancel choice. The
                            // second confirms and sends the delete.
                            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dismissSweetAlert();
                                }
                            }, new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    dismissSweetAlert();
                                    showLoading2("");
                                    // On success the returned contact, the index and
                                    // CONTACT_DELETE are handed back to the caller, and the page
                                    // closes.
                                    CustomerService.deleteContact(customerId, mContact.getId()).subscribe(
                                            new DefaultLoyoSubscriber<Contact>(hud){
                                                @Override
                                                public void onNext(Contact contact) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("contact", contact);
                                                    intent.putExtra("contactIndex", contactIndex);
                                                    intent.putExtra("action", CONTACT_DELETE);
                                                    setResult(Activity.RESULT_OK, intent);
                                                    CustomerContactActivity.this.finish();
                                                }
                                            }
                                    );
                                }
                            }, "提示", "你确定要删除联系人?");
                        }
                    });
        }

        actionSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar buttons, the expand button, the role row and submit. Submit in view
        // mode does nothing, because neither request branch matches.
        switch (v.getId()) {
            case R.id.layout_back:
                backOnEdit();
                break;
            case R.id.iv_submit:
                showMenu();
                break;
            case R.id.layout_more:
                // Expands the extra table, with the same edge-flag adjustment loadData makes for
                // non-add modes.
                moreContainer.setVisibility(View.VISIBLE);
                llMoreBtn.setVisibility(View.GONE);
                DynamicPropertyCell dpcCommon = commonContainer.lastChild();
                DynamicPropertyCell dpcMore = moreContainer.firstChild();
                if (dpcCommon != null && dpcMore != null) {
                    dpcCommon.setIsLastChild(false);
                    dpcMore.setIsFirstChild(false);
                }
                break;
            case R.id.ll_contact_role:
                // The double-tap guard stops the role picker from opening twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intentCommonRole = new Intent(CustomerContactActivity.this, ContactsRoleSingleSelectActivity.class);
                // Passes the current role id so the picker can mark it, or an empty string when
                // there is no contact yet.
                intentCommonRole.putExtra("currentRoleId", mContact == null ? "" : mContact.getContactRoleId());
                startActivityForResult(intentCommonRole, REQUEST_ACTIVITY_CODE_ROLE);
                break;
            case R.id.tv_edit:
                // Edit focus is dropped before reading, so text still being typed in a focused
                // field is included in the cell values.
                commonContainer.resignEditFocus(mLlLoading);
                moreContainer.resignEditFocus(mLlLoading);
                ArrayList<DynamicPropertyCell> list = commonContainer.getCells();
                // Common cells come first, then extra cells, so both validation and the key merge
                // follow that order.
                list.addAll(moreContainer.getCells());

                // validate the data
                String errorMsg = null;
                // Only the first failing cell's message is shown; the loop stops at it.
                for (DynamicPropertyCell dpc : list) {
                    if (dpc == null) {
                        continue;
                    }
                    errorMsg = dpc.validateMessage();
                    if (errorMsg != null) {
                        break;
                    }
                }
                // TextUtils.isEmpty also treats an empty message as a pass, not only null.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast(errorMsg);
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                ArrayList<DynamicModel> dynamics = new ArrayList<>();
                // Custom properties become DynamicModel entries under extDatas. Built-in ones are
                // merged into map, where a later cell with the same key overwrites an earlier one.
                for (DynamicPropertyCell dpc : list) {
                    if (dpc == null) {
                        continue;
                    }

                    if (dpc.isCustomProperty()) { //自定义属性
                        DynamicModel dynamicModel = dpc.getDynamicModel();
                        if (dynamicModel != null) {
                            dynamics.add(dynamicModel);
                        }
                    } else {
                        map.putAll(dpc.getMap());
                    }
                }

                map.put("extDatas", dynamics);
                // The map is round-tripped through Gson into a Contact only for the duplicate
                // check below. The request itself still sends map.
                Contact entity = MainApp.gson.fromJson(MainApp.gson.toJson(map), Contact.class);

                if (entity == null) {
                    return;
                }

                // 判断手机中是否有重复的
                HashSet<String> set = new HashSet<>();
                // Each number is added to the set in order, and the first one already present
                // aborts with its 1-based position. For example tel [a, b, a] fails at i = 2 and
                // shows "手机3已存在".
                for (int i = 0; i < entity.tel.size(); i++) {
                    if (!set.add(entity.tel.get(i))) {
                        ToastUtil.toast("手机" + (i+1) + "已存在");
                        return;
                    }
                }

                // type picks the request. In view mode neither branch runs, so nothing is sent.
                if (type == EXTRA_TYPE_ADD) {
                    showCommitLoading() ;
                    CustomerService.addContact(customerId, map)
                            .compose(this.<Contact>bindToLifecycle())
                            .subscribe(new DefaultLoyoSubscriber<Contact>(hud) {
                                @Override
                                public void onNext(Contact t) {
                                    // A non-zero errcode in the body is shown as a toast and the
                                    // page stays open for correction.
                                    if (t.errcode != 0) {
                                        hud.dismiss();
                                        ToastUtil.toast(t.errmsg);
                                    } else {
                                        hud.dismiss();
                                        ToastUtil.toast("新建联系人成功");
                                        mContact = t;
                                        // After an add, sendBack returns the new contact under
                                        // "data", not "contact", and closes the page.
                                        sendBack();
                                    }
                                }
                            });
                } else if (type == EXTRA_TYPE_EDIT) {
                    showCommitLoading() ;
                    // isDefault is not a cell value, so it is copied from the loaded contact to
                    // keep it in the update.
                    map.put("isDefault", mContact.isDefault());
                    CustomerService.updateContact(customerId, mContact.getId(), map)
                            .compose(this.<Contact>bindToLifecycle())
                            .subscribe(new DefaultLoyoSubscriber<Contact>(hud) {
                                @Override
                                public void onNext(Contact t) {
                                    if (t.errcode != 0) {
                                        hud.dismiss();
                                        ToastUtil.toast(t.errmsg);
                                    } else {
                                        ToastUtil.toast("编辑联系人成功");
                                        hud.dismiss();
                                        mContact = t;
                                        // Only the common table is rebuilt with the saved contact;
                                        // the extra table keeps its cells. Both tables are then
                                        // made read-only.
                                        commonContainer.setAdapter(new DefaultDynamicTableAdapter<Contact>(CustomerContactActivity.this, BusinessDomain.CONTACT, commonList, mContact, getTransformer()));
                                        commonContainer.setReadOnly(true);
                                        moreContainer.setReadOnly(true);

                                        mIvSubmit.setVisibility(View.VISIBLE);
                                        mTvEdit.setVisibility(View.GONE);
                                        // The page returns to view mode instead of closing, and
                                        // hasEdit makes a later back press report CONTACT_UPDATED.
                                        type = EXTRA_TYPE_VIEW;
                                        mTvTitle.setText("联系人详情");
                                        mImgBack.setVisibility(View.VISIBLE);
                                        mTvBack.setVisibility(View.GONE);
                                        hasEdit = true; // 标识修改了联系人

                                        // 通知顾客联系人事件监听者，顾客的联系人修改了
                                        CustomerContactEditedEvent eventCustomerContactEdited = new CustomerContactEditedEvent();
                                        eventCustomerContactEdited.data = t;
                                        AppBus.getInstance().post(eventCustomerContactEdited);
                                    }
                                }
                            });
                }
                break;
        }
    }

    private void backOnEdit() {
        // In add or edit mode with changes in either table, confirming the dialog finishes without
        // setting a result, even if an earlier update set hasEdit.
        if ((type == EXTRA_TYPE_EDIT || type == EXTRA_TYPE_ADD) && (commonContainer.hasChange() || moreContainer.hasChange())) {
            sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    CustomerContactActivity.this.finish();
                }
            }, "提示", "是否放弃编辑？确定后信息将不会保存。");
        } else {
            // Reached in view mode or when nothing changed. The updated contact, its index and
            // CONTACT_UPDATED go back only if an update succeeded earlier.
            if (hasEdit) {
                Intent intent = new Intent();
                intent.putExtra("contact", mContact);
                intent.putExtra("contactIndex", contactIndex);
                intent.putExtra("action", CONTACT_UPDATED);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
            } else {
                this.finish();
            }
        }
    }

    /**
     * Used after a successful add. The caller receives the server's contact under "data".
     */
    void sendBack() {
        Intent intent = new Intent();
        intent.putExtra("data", mContact);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Messages from cells are accepted but ignored.
     */
    @Override
    public void sendMessage(MessageType type, HashMap<String, String> param, Object data) {

    }

    @Override
    public void request(RequestType type, HashMap<String, String> param, Object data) {
        // Entry point for cells: each RequestType opens the matching picker, call dialog or repeat
        // check.
        switch (type) {
            case ROLE://联系人角色
                // Same double-tap guard and role picker launch as the ll_contact_role click.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intentCommonRole = new Intent(CustomerContactActivity.this, ContactsRoleSingleSelectActivity.class);
                intentCommonRole.putExtra("currentRoleId", mContact != null ? mContact.getContactRoleId() : "");
                startActivityForResult(intentCommonRole, REQUEST_ACTIVITY_CODE_ROLE);
                break;
            case CONTACTNAME://通讯录
                Intent intent = new Intent();
                intent.setClass(CustomerContactActivity.this, MyContactMailList.class);
                // These two extras configure MyContactMailList. startActivity returns no result,
                // so this page fills in the pick in onContactMaillistRushEvent.
                intent.putExtra("extra_name", 1);
                intent.putExtra("extra_obj", false);
                CustomerContactActivity.this.startActivity(intent);
                break;
            //绑定自由呼叫
            case MOBILECELL:
                // data must be the number as a String. With a contact loaded, its name, the
                // customer id and the contact id go to the call dialog; otherwise only the number
                // is passed.
                String phone0 = (String) data;
                if (mContact != null) {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.JustCall)
                            .setContactName(mContact.getName()).setCustomerId(customerId).setContactId(mContact.getId()).setPhoneNum(phone0).start(this);
                } else {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.JustCall)
                            .setPhoneNum(phone0).start(this);
                }
                break;
            // The _CALL_WAY cases ask for a two-way call (AskTwoWayCall); the plain cases use
            // JustCall. Otherwise each pair behaves the same.
            case MOBILECELL_CALL_WAY:
                String phone = (String) data;
                if (mContact != null) {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                            .setContactName(mContact.getName()).setCustomerId(customerId).setContactId(mContact.getId()).setPhoneNum(phone).start(this);
                } else {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                            .setPhoneNum(phone).start(this);
                }
                break;
            case WIRTELCELL:
                String telephone = (String) data;
                if (mContact != null) {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.JustCall)
                            .setContactName(mContact.getName()).setCustomerId(customerId).setContactId(mContact.getId()).setPhoneNum(telephone).start(this);
                } else {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.JustCall)
                            .setPhoneNum(telephone).start(this);
                }
                break;
            case WIRTELCELL_CALL_WAY:
                String telephoneTwo = (String) data;
                if (mContact != null) {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                            .setContactName(mContact.getName()).setCustomerId(customerId).setContactId(mContact.getId()).setPhoneNum(telephoneTwo).start(this);
                } else {
                    BPCallDialogActivity.builder().setCallType(BPCallDialogActivity.CallType.AskTwoWayCall)
                            .setPhoneNum(telephoneTwo).start(this);
                }
                break;
            case WIRTELCELL_CHA: // 电话号码点击查重
                // checkType 1 goes to the repeat page with the number; a null data sends an empty
                // string.
                Intent intentTel = new Intent(CustomerContactActivity.this, PhoneRepeatActivity.class);
                intentTel.putExtra("phone", data != null ? data.toString() : "");
                intentTel.putExtra("checkType", 1);
                startActivity(intentTel);
                break;

        }
    }

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface back) {
        // Called by cells as they bind. Each one added here receives the role and address-book
        // responses.
        dynamicResponseListener.add(back);
    }

    @Override
    public void onBackPressed() {
        // The topmost fragment gets the first chance to handle back. If it is a BaseStackFragment
        // and returns true, the press is consumed; every other case falls back to backOnEdit.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() <= 0) {
            backOnEdit();
            return;
        }

        Fragment f = fragmentList.get(fragmentList.size() - 1);
        if (!(f instanceof BaseStackFragment)) {
            backOnEdit();
            return;
        }
        if (!((BaseStackFragment) f).onBackPressed()) {
            backOnEdit();
        }
    }

    @Override
    public void push(Fragment fg, String tag) {
        // Adds the fragment over fragment_container and records the back stack entry under tag, so
        // pop or the back key reverses it. commitAllowingStateLoss lets this run after state is
        // saved, at the cost of losing the transaction if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fg)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void push(Fragment fg) {
        // Same as the tagged push, but a fresh UUID names each back stack entry, so entries never
        // share a name.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft, R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fg)
                .addToBackStack(StringUtil.getUUID())
                .commitAllowingStateLoss();

    }

    @Override
    public void pop() {
        // Removes the top back stack entry; popBackStack carries this out asynchronously, not
        // before returning.
        getSupportFragmentManager().popBackStack();
    }
}
