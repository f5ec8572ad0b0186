/*
 * Lets the user move a customer to the development or signed list, optionally choosing a new
 * status and a new responsible person before submitting. onCreate reads the customer and target
 * type from the intent and shows the current owner. It then loads status options from the config
 * cache and preselects the system item as both the chosen and the default status. The status
 * picker reports back through onActivityResult and the contact picker through an event-bus
 * callback, and each updates the shared selection fields. Submit sends the status, customer id and
 * owner to the transfer service; back asks for confirmation only when the selection differs from
 * the initial values.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 转移客户
 */
public class TranslateCustomerActivity extends BaseActivity {

    LinearLayoutWithSeparateLine mLlNewResponsiblePerson, mLlStatus;
    /**
     * Target flag from the intent: 2 means convert to a development customer, any other value
     * means convert to a signed customer. It also picks the status set, the title, the hint and
     * the service path.
     */
    private int customerType;
    private Customer mCustomer;
    /**
     * Selected responsible person. It starts as the customer's existing owner, looked up in the
     * local organization store, and is replaced by the contact picker; it stays null when the
     * customer has no owner.
     */
    private DBUser responUser;
    public static final String EXTRA_CUSTOMER = "TranslateCustomerActivity.EXTRA_CUSTOMER_ID";
    public static final String EXTRA_CUSTOMER_TYPE = "TranslateCustomerActivity.EXTRA_TYPE";

    /**
     * Request code for the status picker, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_EDIT_STATUS = 1;
    TextView mTxtHint, mTxtNewStatus, mTxtNewResponsiblePerson, mTxtSubmit;

    LinearLayout mLayoutBack;

    TextView mTvTitle, mTvEdit;

    /**
     * 选择值与初始值
     */
    private CustomerStatusItemModel mStatusItemModel;
    /**
     * exit() compares this with the chosen item by reference, so picking a different object counts
     * as a change even when it has the same id.
     */
    private CustomerStatusItemModel mDefualtStatusItemModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_customer);
        // Binding must come first, because getIntentData writes to the bound text views.
        ButterKnife.bind(this);

        getIntentData();

        // Runs after getIntentData, because the status set it asks for depends on customerType.
        getDefaultCustomerStatus();
    }

    private void getIntentData() {
        // Defaults to 1 when the extra is absent, which is treated as a move to signed.
        customerType = getIntent().getIntExtra(EXTRA_CUSTOMER_TYPE, 1);

        mCustomer = (Customer) getIntent().getSerializableExtra(EXTRA_CUSTOMER);

        if (mCustomer == null) {
            ToastUtil.toast("客户信息获取异常");
            finish();
            return;
        }
        if (mCustomer.owner != null) {

            // Seeding the selection with the current owner means exit and submit see no owner
            // change until a different person is picked.
            responUser = OrganizationManager.shareManager().getUser(mCustomer.owner.id);

            mTxtNewResponsiblePerson.setText(mCustomer.owner.name);

        }

        if (customerType == 2) {
            mTxtHint.setVisibility(View.VISIBLE);
            mTvTitle.setText("转为开发客户");
        } else
            mTvTitle.setText("转为签约客户");

        // The row is made visible only when the user may change the responsible person; otherwise
        // its layout visibility is left as it is.
        if (getCanTransferCustomer()) {
            mLlNewResponsiblePerson.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取是否具备权限转移客户
     */
    private boolean getCanTransferCustomer() {
        // Uses the customer's own customerType field rather than the activity's target flag: 1
        // checks the signed-customer owner-change action and anything else checks the general one.
        // The code string passed next depends on isDevCustomer().
        CustomerAction action = 1 == mCustomer.customerType ? CustomerAction.SIGN_RESPONSIBLE_PERSON_CHANGE : CustomerAction.RESPONSIBLE_PERSON_CHANGE;

        return PermissionManager.getInstance().hasCustomerAuthority(mCustomer.relationState,
                mCustomer.state, action, mCustomer
                        .isDevCustomer() ? "0247" : "0205");
    }

    /**
     * 获取客户默认状态
     */
    private void getDefaultCustomerStatus() {
        // Status set 1 is requested for a move to development (type 2) and set 2 otherwise, the
        // same mapping that is passed to the status picker.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.CustomerStatusOrTags, new CustomerStatusOrTagsTransfer(1, customerType == 2 ? 1 : 2), new OnCacheDataListener<ArrayList<CustomerStatusModel>>() {
            @Override
            public void onData(boolean isCache, ArrayList<CustomerStatusModel> customerStatusModels, Long syncTime, Throwable error) {
                cancelLoading2();

                // A null list and an empty list both close the screen, since there would be no
                // status to submit.
                if (customerStatusModels == null) {
                    LoyoToast.error(TranslateCustomerActivity.this, "获取数据失败，请重试");
                    finish();
                    return;
                }

                if (customerStatusModels.size() <= 0) {
                    LoyoToast.error(TranslateCustomerActivity.this, "错误，无客户状态数据");
                    finish();
                    return;
                }


                // Only the first group's items are scanned. If several are system items the last
                // one wins, and if none is, both status fields stay null.
                for (CustomerStatusItemModel itemModel : customerStatusModels.get(0).items) {
                    if (itemModel.isSystem) {
                        mTxtNewStatus.setText(itemModel.name);
                        mStatusItemModel = itemModel;
                        mDefualtStatusItemModel = itemModel;
                    }
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void exit() {
        //退出操作
        //责任人没有变化
        //状态没有变化
        if (mStatusItemModel == mDefualtStatusItemModel && (responUser == null || TextUtils.equals(responUser.id, mCustomer.owner == null ? "" : mCustomer.owner.id))) {
            finish();
        } else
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
            }, "提示", "放弃后已选择的信息不会保留，确定放弃吗？");
    }

    /**
     * Single handler for the four views wired in the binding class, chosen by view id.
     */
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.txt_submit:
                HashMap<String, Object> map = new HashMap<>();
                // The request body is a flat map with keys statusId, ids and owner.
                map.put("statusId", mStatusItemModel.id);
                map.put("ids", mCustomer.id);
                // Sends the picked person as the new owner only when their id differs from the
                // current one; otherwise the existing owner object is resent.
                if (responUser != null && !TextUtils.equals(responUser.id, mCustomer.owner == null ? "" : mCustomer.owner.id)) {
                    OrganizationalMember owner = new OrganizationalMember();
                    owner.setId(responUser.id);
                    owner.setName(responUser.name);
                    owner.setAvatar(responUser.avatar);

                    map.put("owner", owner);
                } else if (mCustomer != null) {
                    map.put("owner", mCustomer.owner);
                }
                showCommitLoading();
                // The path segment "dev" or "sign" follows customerType. The call is tied to the
                // activity lifecycle, and on success the caller receives RESULT_OK before the
                // screen closes.
                CustomerService.transferCustomer(customerType == 2 ? "dev" : "sign", map).compose(bindToLifecycle()).subscribe(new DefaultLoyoSubscriber(hud, customerType == 2 ? "转移开发客户成功" : "转移签约客户成功") {
                    @Override
                    public void onNext(Object o) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
            case R.id.ll_status:
                // Passes the same 1/2 mapping as the cache query, plus the current selection so
                // the picker can preselect it.
                CustomerStatusSelectActivity.Builder().setCustomerType(customerType == 2 ? 1 : 2)
                        .setRequestCode
                                (REQUEST_CODE_EDIT_STATUS).setSelectSet(mStatusItemModel).start(this);
                break;
            case R.id.ll_new_responsible_person:
                // The result comes back through onContactPicked, not onActivityResult; the current
                // person's id is passed, or an empty string when there is none.
                ContactPickManager.startSingleChoose(0, this,
                        requestPickFilterMemberCode, responUser == null ? "" : responUser.id);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current selection untouched.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case REQUEST_CODE_EDIT_STATUS:
                // The picker returns the chosen item under the "data" extra; a null item keeps the
                // previous choice.
                CustomerStatusItemModel itemModel = (CustomerStatusItemModel) data.getSerializableExtra("data");
                if (itemModel == null)
                    return;
                mStatusItemModel = itemModel;
                mTxtNewStatus.setText(itemModel.name);
                break;
        }
    }


    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<DBUser> event) {
        // Events with another request code belong to other pickers and are ignored.
        if (event.requestCode == requestPickFilterMemberCode) {
            if (event.data == null) {
                return;
            }

            // Replacing the person makes exit ask for confirmation and makes submit send this
            // person, if their id differs from the owner's.
            responUser = event.data;
            mTxtNewResponsiblePerson.setText(responUser.name);
        }
    }
}
