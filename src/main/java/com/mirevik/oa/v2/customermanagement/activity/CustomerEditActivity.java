/*
 * Builds an edit form for an existing customer from dynamic field definitions read through the
 * config cache, and submits the edited values to the customer service. The definitions are split
 * into a common table and a "more" table, and both adapters are bound to the Customer passed in
 * the intent. Each table cell calls request() to open a picker, such as the map, business lookup,
 * duplicate checks, attachments, status or tags. onActivityResult broadcasts each picker result to
 * every registered response listener, so the matching cell can update itself. Location is fetched
 * and broadcast the same way. Submitting and event-driven back-filling both gather values from all
 * cells: plain fields go into one map and custom fields into an extDatas list.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.commonview.MapModifyView;
import com.mirevik.oa.v2.activityui.commonview.bean.PositionResultItem;
import com.mirevik.oa.v2.activityui.customer.CustomerOrClueNameRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.PhoneRepeatActivity;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.Locate;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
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
import com.mirevik.oa.v2.common.dynamicproperty.model.AttachmentModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPCustomerNameCell;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.event.BackFillEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DynamicPropertyRequestInterface so that cells can route picker requests here, and
 * ActivityFragmentsStackManager so that fragments can be stacked inside fragment_container.
 */
public class CustomerEditActivity extends BaseActivity implements DynamicPropertyRequestInterface, ActivityFragmentsStackManager {


    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.tv_edit)
    TextView mTvEdit;

    @Bind(R.id.layout_back)
    LinearLayout mLayoutBack;

    @Bind(R.id.layout_more)
    LinearLayout mLayoutMore;

    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Table for fields flagged isCommon; mMoreContainer holds all the others. Validation,
     * submission and back-fill always read both tables, common cells first.
     */
    @Bind(R.id.cells)
    DynamicPropertyTable mCellsContainer;
    @Bind(R.id.cells_more)
    DynamicPropertyTable mMoreContainer;

    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    /**
     * Created in setup before any definitions exist; they are given commonList and moreList, which
     * loadViews fills before it reloads the tables.
     */
    DefaultDynamicTableAdapter<Customer> commonAdapter;
    DefaultDynamicTableAdapter<Customer> moreAdapter;

    /**
     * Filled only by loadViews, one entry per definition, in the sorted order of the definitions.
     */
    ArrayList<PropertyModel> commonList = new ArrayList<>();
    ArrayList<PropertyModel> moreList = new ArrayList<>();

    /**
     * Intent extra keys written by Builder.getIntent and read back by getIntentData.
     */
    public static final String KEY_CUSTOMER = "CustomerAddOrEditActivity.KEY_CUSTOMER";
    public static final String KEY_CUSTOMER_TYPE = "CustomerAddOrEditActivity.KEY_CUSTOMER_TYPE";
    /**
     * Request code for the status picker, matched in onActivityResult.
     */
    private static final int REQUEST_ACTIVITY_CODE_STATUS = 8;//经营状态选择
    /**
     * Used as the request code for the tag picker, despite its name.
     */
    private static final int EXTRA_CUSTOMER_EDIT_TAG = 9;
    /**
     * Shared by the business lookup and the name duplicate check, because both return a "name"
     * extra that onActivityResult handles in one case.
     */
    public static final int REQUEST_CUSTOMER_SERACH = 7;

    ArrayList<CustomerStatusModel> customerStatus;

    //页面加载的数据
    Customer customer;
    /**
     * Created lazily by getTransformer, so both adapters share this one instance.
     */
    Transformer<Customer> transformer;
    public static final int TYPE_EDIT_CUSTOMER = 1; //编辑客户

    /**
     * Set in loadViews from the "position" definition, then read once to decide whether
     * startLocation runs.
     */
    private boolean isRequestLocationInfo = false;//是否需要定位 例如动态字段中开启了定位却没有定位信息，则需要定位
    //定位相关
    ArrayList<DynamicPropertyResponseInterface> listeners = new ArrayList<>();//动态字段响应监听
    /**
     * Updated by location success and by the map picker result, and offered as the map's starting
     * point when the requesting cell passes no Locate.
     */
    Locate position;//定位结果
    LocationUtilGD locationGd;//定位工具类
    /**
     * Generated once per activity instance; it is the default attachment id when the requesting
     * cell supplies none.
     */
    String uuid = StringUtil.getUUID();
    ArrayList<PropertyModel> propertyList;
    /**
     * Read from the intent, falling back to TYPE_EDIT_CUSTOMER only when the extra is absent.
     */
    private int customerType;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shows the more table and hides the "more" button. When both tables have cells, it clears the
     * last-child flag of the common table's final cell and the first-child flag of the more
     * table's first cell, so the two tables read as one list.
     */
    void onLoadMore() {
        mMoreContainer.setVisibility(View.VISIBLE);
        mLayoutMore.setVisibility(View.GONE);
        DynamicPropertyCell cell = mCellsContainer.lastChild();
        DynamicPropertyCell moreFirstCell = mMoreContainer.firstChild();
        if (cell != null && moreFirstCell != null) {
            cell.setIsLastChild(false);
            moreFirstCell.setIsFirstChild(false);
        }
    }

    /**
     * Asks for confirmation only if either table reports a change. The first listener dismisses
     * the dialog and keeps the user editing; the second discards the changes by finishing.
     */
    public void onBack() {
        if (mCellsContainer.hasChange() || mMoreContainer.hasChange()) {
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
            }, "提示", "是否放弃编辑？确定后信息将不会保存。");
        } else {
            finish();
        }
    }


    /**
     * The topmost fragment gets the first chance to consume Back, but only if it is a
     * BaseStackFragment. If it returns false, is another kind of fragment, or there are no
     * fragments at all, onBack runs.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (!(fragment instanceof BaseStackFragment)) {
                onBack();
            } else {
                BaseStackFragment baseStackFragment = (BaseStackFragment) fragment;
                if (!baseStackFragment.onBackPressed()) {
                    onBack();
                }
            }
        } else {
            onBack();
        }
    }

    void onCommit() {
        commitData();
    }

    /**
     * The order matters. Views must be bound before getIntentData sets the title, the customer
     * must be read before setup hands it to the adapters, and the property request runs last
     * because its callback fills the tables that setup created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edt);
        ButterKnife.bind(this);
        Global.SetTouchView(mLayoutBack, mTvEdit);
        getIntentData();
        setup();
        setSwipeBackEnable(false);
        requestPropertyList();
    }

    /**
     * The customer stays null if the builder had none. Any type other than TYPE_EDIT_CUSTOMER
     * selects the signed-customer title; a type of 2, for example, gives the second title.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            customer = (Customer) getIntent().getSerializableExtra(KEY_CUSTOMER);
            customerType = getIntent().getIntExtra(KEY_CUSTOMER_TYPE, TYPE_EDIT_CUSTOMER);
            if (customerType == TYPE_EDIT_CUSTOMER) {
                mTvTitle.setText("编辑开发客户");
            } else {
                mTvTitle.setText("编辑签约客户");
            }
        }
    }

    void setup() {
        // Both adapters receive the same transformer because getTransformer returns the cached
        // instance on its second call.
        commonAdapter = new DefaultDynamicTableAdapter<Customer>(this, BusinessDomain.CUSTOMER, commonList, customer, getTransformer());
        mCellsContainer.setAdapter(commonAdapter);
        moreAdapter = new DefaultDynamicTableAdapter<Customer>(this, BusinessDomain.CUSTOMER, moreList, customer, getTransformer());
        mMoreContainer.setAdapter(moreAdapter);
    }


    /**
     * Registers one mapper per field name to turn the Customer into the value shape a cell expects
     * for that field. For example, "statusId" yields a CustomerStatusItemModel that carries both
     * the id and the name. The contact mappers read only the first contact. With an empty contact
     * list the name mapper returns null and the phone mappers return empty lists, and a contact
     * whose phone list is null also yields an empty list.
     */
    public Transformer<Customer> getTransformer() {
        if (transformer == null) {
            transformer = new Transformer<>();
            ModelMapper tagsMapper = new ModelMapper<Customer, ArrayList<NewTag>>() {
                @Override
                protected ArrayList<NewTag> map(Customer customer) {
                    return customer.getMergeTags();
                }
            };
            transformer.register("tags", tagsMapper);


            ModelMapper statusMapper = new ModelMapper<Customer, CustomerStatusItemModel>() {
                @Override
                protected CustomerStatusItemModel map(Customer customer) {
                    CustomerStatusItemModel itemModel = new CustomerStatusItemModel();
                    itemModel.id = customer.statusId;
                    itemModel.name = customer.statusName;
                    return itemModel;
                }
            };
            transformer.register("statusId", statusMapper);

            ModelMapper contactNameMapper = new ModelMapper<Customer, String>() {
                @Override
                protected String map(Customer customer) {
                    String name = null;
                    List<Contact> contacts = customer.contacts;
                    if (contacts.size() > 0) {
                        Contact contact = contacts.get(0);
                        name = contact.getName();
                    }
                    return name;
                }
            };
            transformer.register("contacts.name", contactNameMapper);

            ModelMapper contactTelMapper = new ModelMapper<Customer, ArrayList>() {
                @Override
                protected ArrayList<String> map(Customer customer) {
                    ArrayList<String> tel = new ArrayList<>();
                    List<Contact> contacts = customer.contacts;
                    if (contacts.size() > 0) {
                        Contact contact = contacts.get(0);
                        if (contact.tel != null) {
                            tel.addAll(contact.tel);
                        }
                    }
                    return tel;
                }
            };
            transformer.register("contacts.tel", contactTelMapper);
            ModelMapper contactWiretelMapper = new ModelMapper<Customer, ArrayList>() {
                @Override
                protected ArrayList<String> map(Customer customer) {
                    ArrayList<String> wiretel = new ArrayList<>();
                    List<Contact> contacts = customer.contacts;
                    if (contacts.size() > 0) {
                        Contact contact = contacts.get(0);
                        if (contact.wiretel != null) {
                            wiretel.addAll(contact.wiretel);
                        }
                    }
                    return wiretel;
                }
            };
            transformer.register("contacts.wiretel", contactWiretelMapper);

            // "loc.addr" is mapped to the whole Locate, coordinates included, not just the address
            // string.
            ModelMapper locAddrMapper = new ModelMapper<Customer, Locate>() {
                @Override
                protected Locate map(Customer customer) {
                    return customer.loc;
                }
            };
            transformer.register("loc.addr", locAddrMapper);
        }
        return transformer;
    }

    /**
     * 请求动态字段字段
     */
    public void requestPropertyList() {
        showLoading2("");
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.DynamicPropertyOfCustomer, new OnCacheDataListener<ArrayList<PropertyModel>>() {
            @Override
            public void onData(boolean fromCache, ArrayList<PropertyModel> data, Long aLong, Throwable e) {
                cancelLoading2();
                if (data != null) {
                    propertyList = data;
                    loadViews();
                } else {
                    LoyoToast.error(CustomerEditActivity.this, "获取数据失败，请重试");
                    finish();
                }
            }
        });


    }


    /**
     * 处理动态字段数据，加载布局
     */
    private void loadViews() {
        Collections.sort(propertyList);
        for (PropertyModel model : propertyList) {
            if (model.name.equals("position")) {
                //地址字段必填且启用时需要定位
                isRequestLocationInfo = model.required && model.enabled;
            }
            if (TextUtils.equals(model.name, "attachment")) {
                continue;
            }
            if (model.isCommon) {
                if (TextUtils.equals(model.name, "firstCustomerSource")) {
                    continue;
                }
                commonList.add(model);
            } else {
                moreList.add(model);
            }
        }
        // Makes the submit button visible only after the definitions have loaded, so nothing can
        // be submitted from an empty form.
        mMoreContainer.setVisibility(View.VISIBLE);
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText("提交");
        //是否显示客户名称查重按钮
        getIsCheckRepeat();
        // Reloading is needed because the lists were still empty when the adapters were created.
        mCellsContainer.reload();
        mMoreContainer.reload();
        if (isRequestLocationInfo) {
            //需要定位信息，若当前无定位信息，则去定位
            if (customer == null || customer.position == null || TextUtils.isEmpty(customer.position.addr)) {
                startLocation();
            }
        }
        // Called directly, so the more table always starts expanded.
        onLoadMore();
    }

    /**
     * Fetches settings and, only if the one named show_name_repeat_check_button is enabled,
     * reveals the name search on every DPCustomerNameCell in both tables. The scan runs in the
     * subscriber when the settings arrive.
     */
    private void getIsCheckRepeat() {
        CustomerService.getIsShowCheckRepeatButton().subscribe(new DefaultLoyoSubscriber<ArrayList<PropertyModel>>() {
            @Override
            public void onNext(ArrayList<PropertyModel> propertyModelList) {
                for (PropertyModel property : propertyModelList) {
                    if (TextUtils.equals(property.name, "show_name_repeat_check_button")) {
                        if (property.enabled) {
                            ArrayList<DynamicPropertyCell> cells = mCellsContainer.getCells();
                            cells.addAll(mMoreContainer.getCells());
                            for (DynamicPropertyCell cell : cells) {
                                if (cell instanceof DPCustomerNameCell) {
                                    DPCustomerNameCell customerNameCell = (DPCustomerNameCell) cell;
                                    customerNameCell.setNameSearchVisible();
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Validation stops at the first cell that returns a non-null message, and only a non-empty
     * message is shown and cancels the submit. Null cells are skipped in both passes.
     */
    protected void commitData() {
        //提交数据需要收起键盘，这样不会让键盘显示的输入框数据无法获取
        mCellsContainer.resignEditFocus(mLlContent);
        mMoreContainer.resignEditFocus(mLlContent);

        //常见字段的数据
        ArrayList<DynamicPropertyCell> cells = mCellsContainer.getCells();
        //更多字段的数据
        cells.addAll(mMoreContainer.getCells());
        String validateMsg = null;
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            validateMsg = cell.validateMessage();
            if (validateMsg != null) {
                break;
            }
        }
        if (!TextUtils.isEmpty(validateMsg)) {
            Toast(validateMsg);
            return;
        }
        HashMap<String, Object> customerMap = new HashMap<>();
        ArrayList<DynamicModel> extDatas = new ArrayList<>();

        // Plain cells merge their map entries into one map, so a key produced by a later cell
        // overwrites the same key from an earlier one. Custom-property cells add their
        // DynamicModel to extDatas, or nothing if it is null.
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            if (!cell.isCustomProperty()) {
                for (Map.Entry<String, ?> entry : ((Map<String, ?>) cell.getMap()).entrySet()) {
                    customerMap.put(entry.getKey(), entry.getValue());
                }
            } else {
                DynamicModel model = cell.getDynamicModel();
                if (model != null) {
                    extDatas.add(model);
                }
            }
        }

        // extDatas is always sent, as an empty list when there are no custom fields.
        customerMap.put("extDatas", extDatas);
        updateCustomer(customerMap);

    }

    /**
     * 编辑客户，更新客户信息
     */
    private void updateCustomer(HashMap<String, Object> customerInfo) {
        showCommitLoading();
        customerInfo.put("owner", customer.owner);
        customerInfo.put("members", customer.members);
        //需要拼接客户类型,
        customerInfo.put("customerType", customer.customerType);
        CustomerService.updateCustomer(customer.getId(), customerInfo).subscribe(new DefaultLoyoSubscriber<Customer>(hud, customerType == TYPE_EDIT_CUSTOMER ? "编辑开发客户成功" : "编辑签约客户成功") {
            @Override
            public void onNext(Customer customer) {
                // The event carries the updated customer returned by the server, and its session
                // is the id of the customer loaded into this screen. That id is reached through
                // the outer reference because the callback parameter shadows the field.
                MyCustomerRushEvent event = new MyCustomerRushEvent(customer);
                event.eventCode = 3;
                event.subCode = 1;
                event.session = CustomerEditActivity.this.customer.getId();
                AppBus.getInstance().post(event);
                // RESULT_OK tells the caller that the customer was saved before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * No duplicate check is made; a listener added twice receives each broadcast twice.
     */
    @Override
    public void addResponseListener(DynamicPropertyResponseInterface dpri) {
        listeners.add(dpri);
    }

    @Override
    public void request(RequestType type, HashMap<String, String> responseInfo, Object value) {
        Intent intent;
        switch (type) {

            case LOCATING://获取定位信息
                // Ignores rapid repeat taps so the map is not opened twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                intent = new Intent(this, MapModifyView.class);
                intent.putExtra("page", 77);
                try {
                    // A Locate passed by the cell takes priority. Otherwise the last position is
                    // offered, but only when it passes validatedLocation.
                    if (value instanceof Locate) {
                        Locate locate = (Locate) value;
                        intent.putExtra("loc", locate.loc);
                        intent.putExtra("address", locate.addr);
                    } else {
                        if (position != null && position.validatedLocation()) {
                            intent.putExtra("loc", position.loc);
                            intent.putExtra("address", position.addr);
                        }
                    }
                } catch (Exception e) {

                }
                // Request code 2 pairs with the address case in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            case GSCX:
                // Lists which of the four lookup-fillable fields exist in the common table. For
                // example, if only "name" and "summary" are common, then fieldNames is ["name",
                // "summary"].
                ArrayList<String> fieldNames = new ArrayList<String>();
                for (PropertyModel propertyModel : commonList) {
                    if (TextUtils.equals(propertyModel.name, "name")
                            || TextUtils.equals(propertyModel.name, "loc.addr")
                            || TextUtils.equals(propertyModel.name, "webSite")
                            || TextUtils.equals(propertyModel.name, "summary")) {
                        fieldNames.add(propertyModel.name);
                    }

                }
                //工商查询
                intent = new Intent(this, BusinessInquiryActivity.class);
                intent.putExtra("fieldNames", fieldNames);
                // The keyword is passed only when the cell's value has non-empty text.
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    intent.putExtra("Keyword", value.toString());
                }
                startActivityForResult(intent, REQUEST_CUSTOMER_SERACH);
                MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_new_click_business_query);
                break;
            case DUPLICATE_CHECKING:
                //查重
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    intent = new Intent(this, CustomerOrClueNameRepeatActivity.class);
                    intent.putExtra("name", value.toString());//传递填写的客户名称
                    intent.putExtra("checkType", 1);//检查客户的重复的类型
                    startActivityForResult(intent, REQUEST_CUSTOMER_SERACH);//返回名字

                } else {
                    Toast("客户名称不能为空");
                }
                break;
            case DUPLICATE_CHECKING_PHONE:
            case WIRTELCELL_CHA:
                //查重查号：联系方式/电话
                intent = new Intent(this, PhoneRepeatActivity.class);
                // The phone number is passed only for WIRTELCELL_CHA. Both types start the screen
                // without waiting for a result.
                if (type == RequestType.WIRTELCELL_CHA) {
                    intent.putExtra("phone", value == null ? "" : value.toString());//传递手机号码
                }
                intent.putExtra("checkType", 1);//检查客户重复是的类型
                startActivity(intent);
                break;
            case ATTACHMENT://跳转至附件列表页
                // A String value from the cell replaces the activity's uuid for this launch; any
                // other value falls back to the field.
                String uuid = this.uuid;
                if (value instanceof String) {
                    uuid = (String) value;
                }
                intent = new Intent(this, AttachmentActivity.class);
                intent.putExtra("bizType", LoyoBizType.Customer.getCode());//客户
                intent.putExtra("uuid", uuid);
                intent.putExtra("isOver", false);
                // Request code 100 pairs with the attachment case in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case STATUS:
                //经营状态
                CustomerStatusItemModel selectCustomerStatus = new CustomerStatusItemModel();
                // Only the status id is preselected, taken from the cell's response info when
                // present.
                if (responseInfo != null && responseInfo.get("statusId") != null) {
                    selectCustomerStatus.id = responseInfo.get("statusId");
                }

                //状态选择
                CustomerStatusSelectActivity.Builder()
                        .setCustomerType(customerType)
                        .setCustomerStatusModels(customerStatus)
                        .setRequestCode(REQUEST_ACTIVITY_CODE_STATUS)
                        .setSelectSet(selectCustomerStatus)
                        .start(this);
                break;

            case TAG:
                // The cell's value is expected to be a list of NewTag; null gives an empty
                // preselection. Each tag's itemId and itemName become the id and name of a
                // selection item.
                ArrayList<NewTag> customerTags = (ArrayList<NewTag>) value;
                ArrayList<CustomerStatusItemModel> selectTagStatus = new ArrayList<>();
                if (customerTags != null) {
                    for (NewTag tag : customerTags) {
                        CustomerStatusItemModel customerItemModel = new CustomerStatusItemModel();
                        customerItemModel.id = tag.itemId;
                        customerItemModel.name = tag.itemName;
                        selectTagStatus.add(customerItemModel);
                    }
                }
                CustomerTagSelectActivity.Builder()
                        .setCustomerType(customerType)
                        .setRequestCode(EXTRA_CUSTOMER_EDIT_TAG)
                        .setSelectSet(selectTagStatus)
                        .start(this);
                break;
        }
    }

    /**
     * customerType defaults to 0 if never set. Because getIntent always writes the extra, the
     * activity then reads 0 rather than its TYPE_EDIT_CUSTOMER default.
     */
    public static class Builder {
        private Customer customer;
        private int customerType;

        public Builder setCustomer(Customer customer) {
            this.customer = customer;
            return this;
        }

        public Builder setCustomerType(int customerType) {
            this.customerType = customerType;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(getIntent(activity));
        }

        /**
         * The customer extra is added only when set, so the activity may receive a null customer.
         */
        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, CustomerEditActivity.class);
            if (customer != null) {
                intent.putExtra(KEY_CUSTOMER, customer);
            }
            intent.putExtra(KEY_CUSTOMER_TYPE, customerType);
            return intent;
        }
    }

    /**
     * Tells every listener that locating has started before the location helper is created.
     * Failure and denied permission both report LocationFail.
     */
    void startLocation() {
        for (DynamicPropertyResponseInterface i : listeners) {
            if (i != null) {
                i.response(ResponseType.Locating, null, null);
            }
        }
        locationGd = new LocationUtilGD(this, new LocationUtilGD.AfterLocation() {
            @Override
            public void OnLocationGDSucessed(String address, double longitude, double latitude, String province) {
                for (DynamicPropertyResponseInterface i : listeners) {//地址
                    if (i != null) {
                        // A new Locate is built inside the loop, so each listener gets its own
                        // object and position ends up holding the one built last. Index 0 holds
                        // the longitude and index 1 the latitude.
                        Locate temp = new Locate();
                        temp.addr = address;
                        temp.loc[0] = longitude;
                        temp.loc[1] = latitude;
                        position = temp;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("mCustomer", customer);
                        map.put("type", 1);
                        map.put("refresh", true);
                        map.put("oldPos", position.addr);
                        i.response(ResponseType.LocationSuccess, map, position);
                    }
                }
            }

            @Override
            public void OnLocationGDFailed() {
                for (DynamicPropertyResponseInterface i : listeners) {//地址
                    if (i != null) {
                        i.response(ResponseType.LocationFail, null, null);
                    }
                }
            }

            @Override
            public void onPermissionDenied() {
                for (DynamicPropertyResponseInterface i : listeners) {//地址
                    if (i != null) {
                        i.response(ResponseType.LocationFail, null, null);
                    }
                }
            }

        });

    }


    /**
     * Cancelled results and results without data are ignored before the dispatch on request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {//resultCode == -1,RESULT_OK,success
            return;
        }
        switch (requestCode) {
            case 100://从附件列表页返回
                // Only the size of the returned list is used. For example, three returned items
                // give an attachmentSize of 3, reported under this activity's uuid.
                Serializable serializable = data.getSerializableExtra("data");
                if (!(serializable instanceof ArrayList)) {
                    break;
                }
                for (DynamicPropertyResponseInterface i : listeners) {
                    if (i != null) {
                        AttachmentModel attachmentModel = new AttachmentModel();
                        attachmentModel.attachmentUuid = uuid;
                        attachmentModel.attachmentSize = ((ArrayList) serializable).size();
                        i.response(ResponseType.Attachment, null, attachmentModel);
                    }
                }
                break;
            case REQUEST_CUSTOMER_SERACH:
                //返回名字
                String name = (String) data.getSerializableExtra("name");
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                for (DynamicPropertyResponseInterface i : listeners) {
                    if (i != null) {
                        i.response(ResponseType.CustomerName, null, name);
                    }
                }
                break;
            case 2://地址返回

                // Creates position if no location has arrived yet. The old address is saved before
                // it is overwritten so that listeners receive the value it replaces.
                PositionResultItem item = (PositionResultItem) data.getSerializableExtra("data");
                if (item != null) {
                    if (position == null) {
                        position = new Locate();
                    }
                    String oldPos = position.addr;
                    position.loc[1] = item.laPosition;
                    position.loc[0] = item.loPosition;
                    position.addr = item.address;
                    for (DynamicPropertyResponseInterface i : listeners) {//地址
                        if (i != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("mCustomer", customer);
                            map.put("type", 1);
                            map.put("refresh", true);
                            map.put("oldPos", oldPos);
                            i.response(ResponseType.LocationSuccess, map, position);
                        }
                    }
                }
                break;
            case REQUEST_ACTIVITY_CODE_STATUS://经营状态选择
                // The id and name are copied into a new model, so each listener's result is
                // separate from the returned extra.
                CustomerStatusItemModel modelStatus = (CustomerStatusItemModel) data.getSerializableExtra("data");
                if (modelStatus == null) {
                    return;
                }
                CustomerStatusItemModel model = new CustomerStatusItemModel();
                model.id = modelStatus.id;
                model.name = modelStatus.name;
                for (DynamicPropertyResponseInterface i : listeners) {//状态
                    if (i != null) {
                        i.response(ResponseType.Status, null, model);
                    }
                }
                break;
            case EXTRA_CUSTOMER_EDIT_TAG:
                // The returned list is passed on as-is and may be null.
                ArrayList<NewTag> selectTags = (ArrayList<NewTag>) data.getSerializableExtra("data");
                for (DynamicPropertyResponseInterface i : listeners) {
                    if (i != null) {
                        i.response(ResponseType.Tag, null, selectTags);
                    }
                }
                break;
        }
    }

    /**
     * Adds the fragment on top of the current content instead of replacing it, and records it
     * under the given title in the back stack. commitAllowingStateLoss lets the commit go through
     * even after the state has been saved.
     */
    @Override
    public void push(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft,
                        R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(title)
                .commitAllowingStateLoss();
    }

    /**
     * Same as the titled push, but the back-stack entry is named with a fresh random id.
     */
    @Override
    public void push(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft,
                        R.anim.enter_righttoleft, R.anim.exit_lefttoright)
                .add(R.id.fragment_container, fragment)
                .addToBackStack(StringUtil.getUUID())
                .commitAllowingStateLoss();
    }

    @Override
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Merges the current form values with values filled in from elsewhere, then rebuilds a
     * Customer through a Gson round trip and reloads both adapters. A non-empty "loc.addr" becomes
     * a Locate stored under "loc", and the other filled values override current values with the
     * same key. For example, {name: X, loc.addr: Y} produces a customer named X whose loc address
     * is Y.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFillSuccess(BackFillEvent event) {
        HashMap<String, String> fillInfo = event.getMap();
        HashMap<String, Object> customerInfo = getFillInfo();
        Object tempStr = fillInfo.get("loc.addr");
        if (tempStr != null && !TextUtils.isEmpty(tempStr.toString())) {
            fillInfo.remove("loc.addr");
            Locate tempLocate = new Locate();
            tempLocate.addr = tempStr.toString();
            customerInfo.put("loc", tempLocate);
        }
        customerInfo.putAll(fillInfo);
        Customer customer = MainApp.gson.fromJson(MainApp.gson.toJson(customerInfo), Customer.class);
        commonAdapter.loadData(customer);
        moreAdapter.loadData(customer);
    }

    /**
     * Gathers values from both tables exactly as commitData does, but without validation and
     * without submitting.
     */
    public HashMap<String, Object> getFillInfo() {
        //提交数据需要收起键盘，这样不会让键盘显示的输入框数据无法获取
        mCellsContainer.resignEditFocus(mLlContent);
        mMoreContainer.resignEditFocus(mLlContent);

        //常见字段的数据
        ArrayList<DynamicPropertyCell> cells = mCellsContainer.getCells();
        //更多字段的数据
        cells.addAll(mMoreContainer.getCells());
        HashMap<String, Object> customerMap = new HashMap<>();
        ArrayList<DynamicModel> extDatas = new ArrayList<>();

        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            if (!cell.isCustomProperty()) {
                for (Map.Entry<String, ?> entry : ((Map<String, ?>) cell.getMap()).entrySet()) {
                    customerMap.put(entry.getKey(), entry.getValue());
                }
            } else {
                DynamicModel model = cell.getDynamicModel();
                if (model != null) {
                    extDatas.add(model);
                }
            }
        }

        customerMap.put("extDatas", extDatas);
        return customerMap;
    }

    /**
     * Messages from cells are received but not acted on.
     */
    @Override
    public void sendMessage(MessageType type, HashMap<String, String> responseInfo, Object value) {

    }
}
