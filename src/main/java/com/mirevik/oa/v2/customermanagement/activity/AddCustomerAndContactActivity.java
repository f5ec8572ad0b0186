package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.commonview.MapModifyView;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.activityui.contact.ContactsRoleSingleSelectActivity;
import com.mirevik.oa.v2.activityui.contact.model.ContactsRoleModel;
import com.mirevik.oa.v2.activityui.customer.CustomerOrClueNameRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.MyContactMailList;
import com.mirevik.oa.v2.activityui.customer.PhoneRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.event.ContactMaillistRushEvent;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.activityui.customer.model.NeedAddContact;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.base.mvp2.BaseMvpActivity;
import com.mirevik.oa.v2.common.ActivityFragmentsStackManager;
import com.mirevik.oa.v2.common.BaseStackFragment;
import com.mirevik.oa.v2.common.dynamicproperty.common.BusinessDomain;
import com.mirevik.oa.v2.common.dynamicproperty.common.DefaultDynamicTableAdapter;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicCells;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPCustomerNameCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.Contract.AddCustomerAndContactContract;
import com.mirevik.oa.v2.customermanagement.event.BackFillEvent;
import com.mirevik.oa.v2.customermanagement.model.CustomerWrapper;
import com.mirevik.oa.v2.customermanagement.presenterImpl.AddCustomerAndContactPresenterImpl;
import com.mirevik.oa.v2.databinding.ActivityAddCusromerAndContactBinding;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新建客户（开发客户 1 / 签约客户 2），可同时新建一个联系人（配置 need_add_contact 为必填时必须填写）。
 * 客户与联系人的字段都是动态字段；从通讯录导入时联系人姓名、电话已填好。成功后打开客户详情。
 */
public class AddCustomerAndContactActivity extends BaseMvpActivity<ActivityAddCusromerAndContactBinding, AddCustomerAndContactPresenterImpl>
        implements AddCustomerAndContactContract.View, DynamicPropertyRequestInterface, ActivityFragmentsStackManager {

    /**
     * Extras read in initIntent. Builder only sets the customer type.
     */
    public static final String KEY_CUSTOMER_TYPE = "AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE";
    public static final String KEY_CONTACT_NAME = "AddCustomerAndContactActivity.KEY_CONTACT_NAME";
    public static final String KEY_CONTACT_TEL = "AddCustomerAndContactActivity.KEY_CONTACT_TEL";

    /**
     * These must stay distinct, since onActivityResult switches on them. REQUEST_NAME serves both
     * duplicate-name checking and business inquiry, and both return "name".
     */
    private static final int REQUEST_NAME = 7;
    private static final int REQUEST_STATUS = 8;
    private static final int REQUEST_TAG = 9;
    private static final int REQUEST_ROLE = 10;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_ATTACHMENT = 100;

    /**
     * 2 means a signed customer; any other value is handled as a developing customer.
     */
    private int customerType;
    /**
     * Non-null only when a name or phone extra was given. It turns the contact switch on and
     * prefills the contact table.
     */
    private Contact importContact;
    private boolean mustAddContact;
    /**
     * The four loads in loadData run in parallel, and these flags let callbacks that come later
     * see what has already arrived.
     */
    private boolean customerFieldsLoaded;
    private boolean contactFieldsLoaded;
    private final ArrayList<PropertyModel> commonList = new ArrayList<>();
    private final ArrayList<PropertyModel> moreList = new ArrayList<>();
    private final ArrayList<PropertyModel> contactList = new ArrayList<>();
    private DynamicPropertyTable contactTable;
    /**
     * Responses go to these listeners. The list is emptied when customer fields load.
     */
    private final ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();
    private ArrayList<CustomerStatusModel> customerStatus;
    private CustomerStatusItemModel selectedStatus;
    private Locate position;
    /**
     * One per screen, used as the attachment group when a cell supplies none.
     */
    private final String uuid = StringUtil.getUUID();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cusromer_and_contact;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddCustomerAndContactPresenterImpl();
    }

    @Override
    protected void initIntent(Intent intent) {
        customerType = intent.getIntExtra(KEY_CUSTOMER_TYPE, 1);
        String name = intent.getStringExtra(KEY_CONTACT_NAME);
        String tel = intent.getStringExtra(KEY_CONTACT_TEL);
        // The name may stay null when only a phone was passed.
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(tel)) {
            importContact = new Contact();
            importContact.name = name;
            if (!TextUtils.isEmpty(tel)) {
                importContact.tel.add(tel);
            }
        }
    }

    @Override
    protected void initView() {
        mBindView.title.tvTitle.setText(customerType == 2 ? "新建签约客户" : "新建开发客户");
        mBindView.title.tvEdit.setText("提交");
        mBindView.title.tvEdit.setOnClickListener(v -> {
            // The guard stops a double tap from submitting twice.
            if (!ClickUtil.isFastDoubleClick()) {
                commit();
            }
        });
        mBindView.title.llBack.setOnClickListener(v -> onBackPressed());
        mBindView.layoutMore.setOnClickListener(v -> showMore());
        mBindView.moreContainer.setVisibility(View.GONE);
        mBindView.txtAddContact.setText("联系人信息");
        mBindView.switchAddContact.setChecked(importContact != null);
        // Toggling only shows or hides the section; values already entered are kept.
        mBindView.switchAddContact.setOnCheckedChangeListener((buttonView, isChecked) -> showContactSection());
        mBindView.llLoading.setOnReloadListener(v -> loadData());
        // Swipe-back stays off, so leaving goes through onBackPressed and its discard prompt.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        mBindView.cellsContainer.setAdapter(new DefaultDynamicTableAdapter<Customer>(this, BusinessDomain.CUSTOMER, commonList, null));
        mBindView.moreContainer.setAdapter(new DefaultDynamicTableAdapter<Customer>(this, BusinessDomain.CUSTOMER, moreList, null));
        contactTable = new DynamicPropertyTable(this);
        contactTable.setOrientation(DynamicPropertyTable.VERTICAL);
        // Only the contact table starts with data: the imported name and phone.
        contactTable.setAdapter(new DefaultDynamicTableAdapter<Contact>(this, BusinessDomain.CONTACT, contactList, importContact));
        mBindView.contactContainer.addView(contactTable);
    }

    @Override
    protected void loadData() {
        // All four requests start together and their callbacks may come in any order. A retry from
        // the error view runs this again.
        mBindView.llLoading.setStatus(LoadingLayout.Loading);
        mBindView.scrollView.setVisibility(View.GONE);
        mBindView.llLoadingContact.setVisibility(View.VISIBLE);
        mPresenter.getCustomerPropertyList();
        mPresenter.getContactPropertyList();
        mPresenter.isMustAddContact();
        mPresenter.getDefaultCustomerStatus(customerType);
    }

    @Override
    protected LoadingLayout getLoadingLayout() {
        return mBindView.llLoading;
    }

    @Override
    protected LoyoRecyclerView getRecyclerView() {
        return null;
    }

    //---------------------------------------- 数据回来

    @Override
    public void getCustomerPropertyListSuccess(ArrayList<PropertyModel> properties) {
        // Null means the request failed. The whole screen shows the error and tapping retries.
        if (properties == null) {
            mBindView.llLoading.setErrorText("获取数据失败，点击重试");
            mBindView.llLoading.setStatus(LoadingLayout.Error);
            return;
        }
        commonList.clear();
        moreList.clear();
        // Sorted on a copy so the caller's list keeps its order.
        ArrayList<PropertyModel> sorted = new ArrayList<>(properties);
        Collections.sort(sorted);
        boolean needLocation = false;
        for (PropertyModel model : sorted) {
            if (TextUtils.equals(model.name, "position")) {
                // Location starts automatically only for a position field that is both required
                // and enabled.
                needLocation = model.required && model.enabled;
            }
            // The attachment field is never shown on this screen.
            if (TextUtils.equals(model.name, "attachment")) {
                continue;
            }
            if (model.isCommon) {
                // 客户来源由系统填写，新建时不显示（与编辑页相同）
                if (TextUtils.equals(model.name, "firstCustomerSource")) {
                    continue;
                }
                commonList.add(model);
            } else {
                moreList.add(model);
            }
        }
        // This drops every listener, including the contact table's. If contact fields arrived
        // first, that table is reloaded below as well.
        listeners.clear();
        mBindView.cellsContainer.reload();
        mBindView.moreContainer.reload();
        mBindView.layoutMore.setVisibility(moreList.isEmpty() ? View.GONE : View.VISIBLE);
        customerFieldsLoaded = true;
        mBindView.llLoading.setStatus(LoadingLayout.Success);
        mBindView.scrollView.setVisibility(View.VISIBLE);
        // Asked only now, because its callback looks for name cells that exist only after reload.
        mPresenter.getIsCheckRepeat();
        // The status list may already be in.
        applyDefaultStatus();
        if (contactFieldsLoaded) {
            contactTable.reload();
        }
        // Runs after reload, so the new cells receive the Locating and result responses.
        if (needLocation) {
            startLocation();
        }
    }

    @Override
    public void getContactPropertyListSuccess(ArrayList<PropertyModel> properties) {
        mBindView.llLoadingContact.setVisibility(View.GONE);
        contactList.clear();
        if (properties != null) {
            ArrayList<PropertyModel> sorted = new ArrayList<>(properties);
            Collections.sort(sorted);
            contactList.addAll(sorted);
        }
        contactFieldsLoaded = true;
        contactTable.reload();
        // Visibility depends on the mandatory flag, the switch and this list, which arrive
        // separately, so each of those paths re-checks.
        showContactSection();
    }

    @Override
    public void getIsMustAddContactSuccess(NeedAddContact needAddContact) {
        // A null reply is handled as "contact not required".
        mustAddContact = needAddContact != null && needAddContact.isNeedAddContact();
        // When a contact is required the switch is hidden, and isAddingContact is true whatever
        // the switch shows.
        mBindView.llSwitchAddContact.setVisibility(mustAddContact ? View.GONE : View.VISIBLE);
        showContactSection();
    }

    @Override
    public void getIsCheckRepeatSuccess(ArrayList<PropertyModel> properties) {
        if (properties == null) {
            return;
        }
        for (PropertyModel property : properties) {
            if (TextUtils.equals(property.name, "show_name_repeat_check_button") && property.enabled) {
                ArrayList<DynamicPropertyCell> cells = mBindView.cellsContainer.getCells();
                // The name cell may sit in either table.
                cells.addAll(mBindView.moreContainer.getCells());
                for (DynamicPropertyCell cell : cells) {
                    if (cell instanceof DPCustomerNameCell) {
                        ((DPCustomerNameCell) cell).setNameSearchVisible();
                    }
                }
            }
        }
    }

    @Override
    public void getDefaultCustomerStatusSuccess(ArrayList<CustomerStatusModel> arrayList) {
        customerStatus = arrayList;
        applyDefaultStatus();
    }

    /**
     * 默认状态：该类客户的第一个状态
     */
    private void applyDefaultStatus() {
        // Applies at most once, only after fields exist and before the user has chosen. An empty
        // status list or empty first group leaves the status unset.
        if (!customerFieldsLoaded || selectedStatus != null || customerStatus == null || customerStatus.isEmpty()
                || customerStatus.get(0).items == null || customerStatus.get(0).items.isEmpty()) {
            return;
        }
        CustomerStatusItemModel first = customerStatus.get(0).items.get(0);
        // Copies id and name instead of keeping the item from the loaded list.
        selectedStatus = new CustomerStatusItemModel();
        selectedStatus.id = first.id;
        selectedStatus.name = first.name;
        respond(ResponseType.Status, null, selectedStatus);
    }

    @Override
    public void addCustomerSuccess(CustomerWrapper customerWrapper, LoyoProgressHUD hud) {
        // On a non-zero errcode the screen stays open with its values, so the user can submit
        // again.
        if (customerWrapper.errcode != 0) {
            Toast(customerWrapper.errmsg);
            return;
        }
        MyCustomerRushEvent event = new MyCustomerRushEvent(customerWrapper);
        event.eventCode = 1;
        event.session = customerWrapper.getId();
        AppBus.getInstance().post(event);
        Intent intent = new Intent(this, CustomerDetailActivity.class);
        intent.putExtra(CustomerDetailActivity.KEY_ID, customerWrapper.getId());
        startActivity(intent);
        // Finishing means back from the detail page does not return to the filled-in form.
        finish();
    }

    //---------------------------------------- 界面

    private void showMore() {
        mBindView.moreContainer.setVisibility(View.VISIBLE);
        mBindView.layoutMore.setVisibility(View.GONE);
        DynamicPropertyCell last = mBindView.cellsContainer.lastChild();
        DynamicPropertyCell first = mBindView.moreContainer.firstChild();
        // When the extra fields are shown under the common ones, the adjoining cells stop being
        // drawn as edges. This runs only if both tables have cells.
        if (last != null && first != null) {
            last.setIsLastChild(false);
            first.setIsFirstChild(false);
        }
    }

    private boolean isAddingContact() {
        return mustAddContact || mBindView.switchAddContact.isChecked();
    }

    private void showContactSection() {
        // Hidden while the contact fields load, and also when they come back empty.
        boolean show = isAddingContact() && contactFieldsLoaded && !contactList.isEmpty();
        mBindView.contactContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mBindView.txtAddContact.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            Fragment top = fragments.get(fragments.size() - 1);
            // The top stacked fragment handles back first; the choice lists always consume it and
            // pop themselves.
            if (top instanceof BaseStackFragment && ((BaseStackFragment) top).onBackPressed()) {
                return;
            }
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // The contact table counts as changed only while a contact is being added.
        boolean changed = mBindView.cellsContainer.hasChange() || mBindView.moreContainer.hasChange()
                || (isAddingContact() && contactTable.hasChange());
        if (!changed) {
            finish();
            return;
        }
        // The first listener only closes the dialog; the second leaves without saving.
        sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
            }
        }, "提示", "是否放弃新建？确定后信息将不会保存。");
    }

    @Override
    public void push(Fragment fragment, String tag) {
        // commitAllowingStateLoss avoids the exception when pushing after state was saved, at the
        // cost of the transaction possibly not surviving a restore.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft,
                        R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void push(Fragment fragment) {
        // A fresh random back-stack name on each push.
        push(fragment, StringUtil.getUUID());
    }

    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    //---------------------------------------- 提交

    private void commit() {
        // Ignored until customer fields have loaded.
        if (!customerFieldsLoaded) {
            return;
        }
        // Edit focus is removed from all three tables before any values are read.
        mBindView.cellsContainer.resignEditFocus(mBindView.llCustomerInfo);
        mBindView.moreContainer.resignEditFocus(mBindView.llCustomerInfo);
        contactTable.resignEditFocus(mBindView.llCustomerInfo);

        ArrayList<DynamicPropertyCell> cells = mBindView.cellsContainer.getCells();
        cells.addAll(mBindView.moreContainer.getCells());
        HashMap<String, Object> customerMap = new HashMap<>();
        // A non-null message describes the first invalid field. Only it is shown and nothing is
        // sent.
        String message = DynamicCells.collect(cells, customerMap);
        if (message != null) {
            Toast(message);
            return;
        }
        ArrayList<HashMap<String, Object>> contacts = new ArrayList<>();
        // "contacts" is always sent, as an empty list when no contact is added.
        if (isAddingContact() && contactFieldsLoaded) {
            HashMap<String, Object> contactMap = new HashMap<>();
            message = DynamicCells.collect(contactTable.getCells(), contactMap);
            if (message != null) {
                Toast(message);
                return;
            }
            // The single contact created here becomes the default contact.
            contactMap.put("isDefault", true);
            contacts.add(contactMap);
        }
        customerMap.put("contacts", contacts);
        customerMap.put("customerType", customerType);
        // A statusId collected from a cell takes precedence; the default or picked status fills in
        // only when it is missing.
        if (!customerMap.containsKey("statusId") && selectedStatus != null) {
            customerMap.put("statusId", selectedStatus.id);
        }
        showCommitLoading();
        mPresenter.addCustomer(customerMap, hud, customerType == 2 ? "新建签约客户成功" : "新建开发客户成功");
    }

    //---------------------------------------- 动态字段的请求与响应

    private void respond(ResponseType type, HashMap<String, Object> map, Object data) {
        // Iterates a copy so listeners added during a response do not break the loop.
        for (DynamicPropertyResponseInterface listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.response(type, map, data);
            }
        }
    }

    @Override
    public void addResponseListener(DynamicPropertyResponseInterface responseInterface) {
        listeners.add(responseInterface);
    }

    @Override
    public void sendMessage(MessageType messageType, HashMap<String, String> property, Object object) {
        for (DynamicPropertyResponseInterface listener : listeners) {
            if (listener != null) {
                // The property map is not forwarded; listeners get null.
                listener.receiveMessage(messageType, null, object);
            }
        }
    }

    @Override
    public void request(RequestType type, HashMap<String, String> property, Object value) {
        Intent intent;
        switch (type) {
            case LOCATING:
                // Avoids opening the map twice on a quick double tap.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                intent = new Intent(this, MapModifyView.class);
                intent.putExtra("page", 77);
                // Uses the cell's value when it is a Locate, otherwise the last known position.
                // Coordinates are passed only if they validate.
                Locate locate = value instanceof Locate ? (Locate) value : position;
                if (locate != null && locate.validatedLocation()) {
                    intent.putExtra("loc", locate.loc);
                    intent.putExtra("address", locate.addr);
                }
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
            case DUPLICATE_CHECKING:
                // An empty name is refused before the duplicate check opens.
                if (value == null || TextUtils.isEmpty(value.toString())) {
                    Toast("客户名称不能为空");
                    return;
                }
                intent = new Intent(this, CustomerOrClueNameRepeatActivity.class);
                intent.putExtra("name", value.toString());
                intent.putExtra("checkType", 1);
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case GSCX:
                // Only these four fields that are present in the common list are offered, in that
                // list's order.
                ArrayList<String> fieldNames = new ArrayList<>();
                for (PropertyModel model : commonList) {
                    if (Arrays.asList("name", "loc.addr", "webSite", "summary").contains(model.name)) {
                        fieldNames.add(model.name);
                    }
                }
                intent = new Intent(this, BusinessInquiryActivity.class);
                intent.putExtra("fieldNames", fieldNames);
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    intent.putExtra("Keyword", value.toString());
                }
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case DUPLICATE_CHECKING_PHONE:
            case WIRTELCELL_CHA:
                intent = new Intent(this, PhoneRepeatActivity.class);
                // Only the WIRTELCELL_CHA request passes the phone along; no result is awaited.
                if (type == RequestType.WIRTELCELL_CHA) {
                    intent.putExtra("phone", value == null ? "" : value.toString());
                }
                intent.putExtra("checkType", 1);
                startActivity(intent);
                break;
            case ATTACHMENT:
                intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("bizType", LoyoBizType.Customer.getCode());
                // A String value from the cell names the group; otherwise the screen's uuid does.
                intent.putExtra("uuid", value instanceof String ? (String) value : uuid);
                intent.putExtra("isOver", false);
                intent.putExtra("canAdd", true);
                startActivityForResult(intent, REQUEST_ATTACHMENT);
                break;
            case STATUS:
                CustomerStatusSelectActivity.Builder()
                        .setCustomerType(customerType)
                        .setCustomerStatusModels(customerStatus)
                        .setRequestCode(REQUEST_STATUS)
                        .setSelectSet(selectedStatus)
                        .start(this);
                break;
            case TAG:
                @SuppressWarnings("unchecked")
                ArrayList<NewTag> tags = value instanceof ArrayList ? (ArrayList<NewTag>) value : null;
                ArrayList<CustomerStatusItemModel> selected = new ArrayList<>();
                if (tags != null) {
                    for (NewTag tag : tags) {
                        CustomerStatusItemModel item = new CustomerStatusItemModel();
                        item.id = tag.itemId;
                        item.name = tag.itemName;
                        selected.add(item);
                    }
                }
                CustomerTagSelectActivity.Builder()
                        .setCustomerType(customerType)
                        .setRequestCode(REQUEST_TAG)
                        .setSelectSet(selected)
                        .start(this);
                break;
            case ROLE:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                intent = new Intent(this, ContactsRoleSingleSelectActivity.class);
                // An empty role id is passed when there is no property map.
                intent.putExtra("currentRoleId", property == null ? "" : property.get("contactRoleId"));
                startActivityForResult(intent, REQUEST_ROLE);
                break;
            case CONTACTNAME:
                // The picked contact returns through ContactMaillistRushEvent, not
                // onActivityResult.
                intent = new Intent(this, MyContactMailList.class);
                intent.putExtra("extra_name", MyContactMailList.MODE_FILL_CONTACT);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 通讯录选中的联系人填入联系人姓名和电话
     */
    @Subscribe
    public void onContactMaillistRushEvent(ContactMaillistRushEvent event) {
        if (event.bundle == null) {
            return;
        }
        String name = event.bundle.getString("extra_name");
        String phone = event.bundle.getString("extra_data");
        // The name is sent even when null; the phone is filled only when present.
        respond(ResponseType.ContactName, null, name);
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        for (DynamicPropertyCell cell : contactTable.getCells()) {
            if (cell != null && "tel".equals(cell.getMetaProperty().name)) {
                ArrayList<String> tel = new ArrayList<>();
                // Spaces and dashes are removed, e.g. "138-0013 8000" becomes "13800138000". Every
                // tel cell gets this one-element list.
                tel.add(phone.replaceAll("[\\s-]", ""));
                cell.loadData(cell.getMetaProperty(), tel);
            }
        }
    }

    /**
     * 工商查询回填：名称、地址、网站、简介填入同名字段
     */
    @Subscribe
    public void onBackFill(BackFillEvent event) {
        ArrayList<DynamicPropertyCell> cells = mBindView.cellsContainer.getCells();
        cells.addAll(mBindView.moreContainer.getCells());
        for (DynamicPropertyCell cell : cells) {
            // Cells whose field name is not in the map are left unchanged.
            String value = cell == null ? null : event.getMap().get(cell.getMetaProperty().name);
            if (value == null) {
                continue;
            }
            if (TextUtils.equals(cell.getMetaProperty().name, "loc.addr")) {
                Locate locate = new Locate();
                // The address field takes a Locate with only the address set and no coordinates.
                locate.addr = value;
                cell.loadData(cell.getMetaProperty(), locate);
            } else {
                cell.loadData(cell.getMetaProperty(), value);
            }
        }
    }

    private void startLocation() {
        // Sent first, so the cells can show that locating is in progress.
        respond(ResponseType.Locating, null, null);
        new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDFailed() {
                respond(ResponseType.LocationFail, null, null);
            }

            @Override
            public void OnLocationGDSucessed(String address, double longitude, double latitude, String city) {
                Locate locate = new Locate();
                locate.addr = address;
                // loc[0] holds longitude and loc[1] latitude, here and in the map result.
                locate.loc[0] = longitude;
                locate.loc[1] = latitude;
                position = locate;
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("refresh", true);
                // For the automatic fix oldPos is the new address itself.
                map.put("oldPos", address);
                respond(ResponseType.LocationSuccess, map, locate);
            }

            @Override
            public void onPermissionDenied() {
                respond(ResponseType.LocationFail, null, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NAME:
                String name = (String) data.getSerializableExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    respond(ResponseType.CustomerName, null, name);
                }
                break;
            case REQUEST_LOCATION:
                PositionResultItem item = (PositionResultItem) data.getSerializableExtra("data");
                if (item != null) {
                    // Read before position is overwritten, so oldPos is the previous address or
                    // null.
                    String oldPos = position == null ? null : position.addr;
                    Locate locate = new Locate();
                    locate.loc[0] = item.loPosition;
                    locate.loc[1] = item.laPosition;
                    locate.addr = item.address;
                    position = locate;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", 1);
                    map.put("refresh", true);
                    map.put("oldPos", oldPos);
                    respond(ResponseType.LocationSuccess, map, locate);
                }
                break;
            case REQUEST_STATUS:
                CustomerStatusItemModel status = (CustomerStatusItemModel) data.getSerializableExtra("data");
                if (status != null) {
                    // Copies the picked status; it also blocks any later default.
                    selectedStatus = new CustomerStatusItemModel();
                    selectedStatus.id = status.id;
                    selectedStatus.name = status.name;
                    respond(ResponseType.Status, null, selectedStatus);
                }
                break;
            case REQUEST_TAG:
                // Passed on as returned, which may be null.
                respond(ResponseType.Tag, null, data.getSerializableExtra("data"));
                break;
            case REQUEST_ROLE:
                ContactsRoleModel role = (ContactsRoleModel) data.getSerializableExtra("data");
                if (role != null) {
                    respond(ResponseType.Role, null, role);
                }
                break;
            case REQUEST_ATTACHMENT:
                Serializable list = data.getSerializableExtra("data");
                if (list instanceof ArrayList) {
                    AttachmentModel attachmentModel = new AttachmentModel();
                    // Falls back to the screen's uuid when the result names none.
                    attachmentModel.attachmentUuid = data.getStringExtra("uuid") == null ? uuid : data.getStringExtra("uuid");
                    // Only the attachment count is reported back.
                    attachmentModel.attachmentSize = ((ArrayList<?>) list).size();
                    respond(ResponseType.Attachment, null, attachmentModel);
                }
                break;
        }
    }

    public static class Builder {
        /**
         * Defaults to a developing customer. No contact can be preset through this builder.
         */
        private int customerType = 1;

        public Builder setCustomerType(int customerType) {
            this.customerType = customerType;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, AddCustomerAndContactActivity.class);
            intent.putExtra(KEY_CUSTOMER_TYPE, customerType);
            activity.startActivity(intent);
        }
    }
}
