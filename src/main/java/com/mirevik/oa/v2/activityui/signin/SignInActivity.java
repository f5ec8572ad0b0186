package com.mirevik.oa.v2.activityui.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mirevik.library.util.ArrayToStringWithSplitTool;
import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.customer.CustomerSearchOrPickerActivity;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.signin.api.SignInService;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.bean.SigninPictures;
import com.mirevik.oa.v2.activityui.signin.event.SigninRushEvent;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.kuaidian.event.VisitOrFollowupFinishEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.LocationUtilGD;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 拜访签到：当前位置、拜访的客户与联系人、签到内容、照片、@同事，提交到 api/v2/visit。
 * extras："data" 预选的客户（Customer），"com.mirevik.SignInActivity.KEY_SESSION" 完成后回传的会话标识。
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, LocationUtilGD.AfterLocation {

    public static final String KEY_SESSION = "com.mirevik.SignInActivity.KEY_SESSION";
    /**
     * Every activity result is also handed to photos.onActivityResult, so this code must not
     * collide with the request codes FormPhotos uses.
     */
    private static final int REQUEST_CUSTOMER = 0x301;

    private TextView tvSubmit;
    private TextView tvAddress;
    private TextView tvCustomer;
    private TextView tvCustomerAddress;
    private TextView tvContact;
    private TextView tvAt;
    private EditText edtMemo;

    private FormPhotos photos;
    /**
     * One uuid per screen instance. Photos are uploaded under it and it is sent as attachmentUUId,
     * so a retried submit reuses the same attachment group.
     */
    private final String uuid = StringUtil.getUUID();
    private String sessionId;

    private Customer mCustomer;
    private Contact mContact;
    /**
     * 当前位置：纬度、经度、地址；未定位时 address 为空
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Blocks starting a second location request while one runs, and picks which toast submit shows
     * when there is no address.
     */
    private boolean isLocating;
    /**
     * Stays false until the company setting loads, and also when that request fails, so photos are
     * then optional.
     */
    private boolean needPicture;

    private final ArrayList<String> atUserIds = new ArrayList<>();
    private ContactChoosedModel atChoosed = new ContactChoosedModel();
    /**
     * Picker results arrive over the event bus; only the event carrying this request code is
     * taken.
     */
    private int pickAtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        View back = findViewById(R.id.layout_back);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText("拜访签到");
        tvSubmit = (TextView) findViewById(R.id.tv_edit);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("签到");
        tvSubmit.setOnClickListener(this);

        tvAddress = (TextView) findViewById(R.id.sign_in_address);
        tvCustomer = (TextView) findViewById(R.id.sign_in_customer);
        tvCustomerAddress = (TextView) findViewById(R.id.sign_in_customer_address);
        tvContact = (TextView) findViewById(R.id.sign_in_contact);
        tvAt = (TextView) findViewById(R.id.sign_in_at);
        edtMemo = (EditText) findViewById(R.id.sign_in_memo);
        findViewById(R.id.sign_in_relocate).setOnClickListener(this);
        tvCustomer.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvAt.setOnClickListener(this);

        // FormPhotos receives tvSubmit and postSignIn, which it calls with whether photos were
        // attached. The override re-enables submit whenever all upload tasks end, before the base
        // handling runs.
        photos = new FormPhotos(this, (ImageUploadGridView) findViewById(R.id.sign_in_photos), 9, uuid,
                LoyoBizType.FollowUp.getCode(), "张照片", tvSubmit, this::postSignIn) {
            @Override
            public void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> taskList) {
                // 登记附件失败时可再次点签到重试
                tvSubmit.setEnabled(true);
                super.onAllUploadTasksComplete(controller, taskList);
            }
        };

        sessionId = getIntent().getStringExtra(KEY_SESSION);
        Customer customer = (Customer) getIntent().getSerializableExtra("data");
        if (customer != null) {
            setCustomer(customer);
        }
        getPictureSetting();
        locate();
        setSwipeBackEnable(false);
    }

    private void locate() {
        isLocating = true;
        tvAddress.setText("正在定位...");
        // The result comes back through exactly one of the three AfterLocation callbacks below,
        // and each one clears isLocating.
        new LocationUtilGD(this, this);
    }

    @Override
    public void OnLocationGDSucessed(String address, double longitude, double latitude, String city) {
        isLocating = false;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        tvAddress.setText(address);
        showDistance();
    }

    @Override
    public void OnLocationGDFailed() {
        isLocating = false;
        // An empty address is the "no fix" flag. latitude and longitude keep stale values but are
        // ignored once address is cleared.
        address = null;
        tvAddress.setText("定位失败，点击重新定位");
    }

    @Override
    public void onPermissionDenied() {
        isLocating = false;
        address = null;
        tvAddress.setText("没有定位权限");
    }

    /**
     * 公司设置：签到是否必须拍照
     */
    private void getPictureSetting() {
        SignInService.getSigninPictures().compose(this.<SigninPictures>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<SigninPictures>(1) {
                    @Override
                    public void onNext(SigninPictures pictures) {
                        // Only the exact string "1" makes photos mandatory; a missing or other
                        // value does not.
                        needPicture = TextUtils.equals("1", pictures.value);
                    }
                });
    }

    private void setCustomer(Customer customer) {
        mCustomer = customer;
        tvCustomer.setText(customer.name);
        // Changing customer drops the previous contact. The loop does not break, so the last
        // default contact wins; if none is default, the first contact is used.
        mContact = null;
        if (customer.contacts != null) {
            for (Contact contact : customer.contacts) {
                if (contact.isDefault()) {
                    mContact = contact;
                }
            }
            if (mContact == null && !customer.contacts.isEmpty()) {
                mContact = customer.contacts.get(0);
            }
        }
        tvContact.setText(mContact == null ? "" : mContact.name);
        showDistance();
    }

    /**
     * 客户地址，以及与当前位置的距离
     */
    private void showDistance() {
        // The line is blank with no customer, and shows a notice when the customer has no address.
        if (mCustomer == null || mCustomer.position == null || TextUtils.isEmpty(mCustomer.position.addr)) {
            tvCustomerAddress.setText(mCustomer == null ? "" : "客户未标注地址");
            return;
        }
        String text = mCustomer.position.addr;
        int distance = distanceToCustomer();
        if (distance >= 0) {
            text += "（距离" + distanceText(distance) + "）";
        }
        tvCustomerAddress.setText(text);
    }

    /**
     * 米；没有当前位置或客户坐标时为 -1。客户坐标 loc 为经度、纬度
     */
    private int distanceToCustomer() {
        // position.loc is [longitude, latitude], while distanceBetween takes latitude first, hence
        // loc[1] before loc[0].
        if (TextUtils.isEmpty(address) || mCustomer == null || mCustomer.position == null || !mCustomer.position.validatedLocation()) {
            return -1;
        }
        float[] result = new float[1];
        android.location.Location.distanceBetween(latitude, longitude, mCustomer.position.loc[1], mCustomer.position.loc[0], result);
        // The distance is rounded to whole metres.
        return Math.round(result[0]);
    }

    private static String distanceText(int distance) {
        // For example, 850 gives "850m" and 1234 gives "1.2km".
        return distance >= 1000 ? String.format("%.1fkm", distance / 1000f) : distance + "m";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                submit();
                break;
            case R.id.sign_in_relocate:
                if (!isLocating) {
                    locate();
                }
                break;
            case R.id.sign_in_customer:
                // Guards against a double tap opening the customer picker twice.
                if (ClickUtil.isFastDoubleClick()) return;
                Intent intent = new Intent(this, CustomerSearchOrPickerActivity.class);
                intent.putExtra("MODULE", "visit");
                intent.putExtra("loadData", true);
                startActivityForResult(intent, REQUEST_CUSTOMER);
                break;
            case R.id.sign_in_contact:
                pickContact();
                break;
            case R.id.sign_in_at:
                // A fresh request code is taken for each pick, so onContactPicked ignores results
                // from earlier or other pickers.
                pickAtCode = ContactPickManager.getRequestCode();
                ContactPickManager.startMultiChooseUsers(3, this, pickAtCode, atChoosed == null ? null : atChoosed.getUsers());
                break;
        }
    }

    private void pickContact() {
        if (mCustomer == null) {
            Toast("请先选择客户");
            return;
        }
        final List<Contact> contacts = mCustomer.contacts;
        if (contacts == null || contacts.isEmpty()) {
            Toast("该客户没有联系人");
            return;
        }
        String[] names = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            names[i] = contacts.get(i).name;
        }
        new AlertDialog.Builder(this).setTitle("选择联系人").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContact = contacts.get(which);
                tvContact.setText(mContact.name);
            }
        }).show();
    }

    @Subscribe
    public void onContactPicked(ContactSureChooseEvent<ContactChoosedModel> event) {
        if (event.requestCode != pickAtCode || !(event.data instanceof ContactChoosedModel)) {
            return;
        }
        atChoosed = event.data;
        // The list is rebuilt from the new selection, so users who were deselected are dropped.
        atUserIds.clear();
        List<DBUser> users = atChoosed.getUsers();
        if (users != null) {
            for (DBUser user : users) {
                atUserIds.add(user.id);
            }
        }
        tvAt.setText(users == null ? "" : ArrayToStringWithSplitTool.format(users));
    }

    private void submit() {
        // Checks run in this order: location, then customer, then required photos. postSignIn
        // relies on address and mCustomer being set.
        if (TextUtils.isEmpty(address)) {
            Toast(isLocating ? "正在定位，请稍候" : "定位失败，请重新定位");
            return;
        }
        if (mCustomer == null) {
            Toast("请选择客户");
            return;
        }
        if (needPicture && photos.count() == 0) {
            Toast("请拍照后再签到");
            return;
        }
        // Disabled to prevent a double submit. It is re-enabled when the uploads finish or when
        // the post fails.
        tvSubmit.setEnabled(false);
        showCommitLoading();
        // Uploads the photos first; FormPhotos then calls postSignIn.
        photos.submit();
    }

    private void postSignIn(boolean hasPicture) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", mCustomer.id);
        map.put("customerName", mCustomer.name);
        map.put("customerType", mCustomer.customerType);
        if (mContact != null) {
            map.put("contactId", mContact.id);
            map.put("contactName", mContact.name);
            map.put("contactRoleName", mContact.contactRoleName);
        }
        map.put("position", address);
        // 经度在前，纬度在后
        map.put("gpsInfo", longitude + "," + latitude);
        if (mCustomer.position != null) {
            map.put("address", mCustomer.position.addr);
        }
        // The distance is recomputed at submit time and left out of the body when either position
        // is unknown.
        int distance = distanceToCustomer();
        if (distance >= 0) {
            map.put("distance", distanceText(distance));
        }
        map.put("memo", edtMemo.getText().toString().trim());
        if (hasPicture) {
            // The attachment group is referenced only when photos were actually attached.
            map.put("attachmentUUId", uuid);
        }
        // The key is always sent, even as an empty list when nobody is mentioned.
        map.put("atUserIds", atUserIds);

        SignInService.addSignIn(map).compose(this.<SigninNewListModel>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<SigninNewListModel>(hud, true) {
                    @Override
                    public void onNext(SigninNewListModel model) {
                        hud.dismissWithSuccess("签到成功");
                        SigninRushEvent rushEvent = new SigninRushEvent();
                        rushEvent.data = model;
                        AppBus.getInstance().post(rushEvent);
                        RefreshCardItemEvent cardEvent = new RefreshCardItemEvent();
                        cardEvent.cardCode = "0102";
                        AppBus.getInstance().post(cardEvent);
                        // The finish event is posted only when the screen was opened with a
                        // session. It carries the new sign-in id back to that flow.
                        if (!TextUtils.isEmpty(sessionId)) {
                            VisitOrFollowupFinishEvent event = new VisitOrFollowupFinishEvent();
                            event.request = "visit";
                            event.session = sessionId;
                            event.data = mCustomer.id;
                            event.followOrSignId = model.getId();
                            AppBus.getInstance().post(event);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are passed on before the result and data checks, so FormPhotos sees
        // cancelled results too.
        photos.onActivityResult(requestCode, resultCode, data);
        // A cancelled customer pick leaves the current customer unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CUSTOMER:
                Customer customer = (Customer) data.getSerializableExtra("data");
                if (customer != null) {
                    setCustomer(customer);
                }
                break;
        }
    }
}
