package com.mirevik.oa.v2.customermanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.event.MyCustomerRushEvent;
import com.mirevik.oa.v2.activityui.customer.model.Contact;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.ContactPhoneListDialog;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.customermanagement.common.CustomerTabFactory;
import com.mirevik.oa.v2.customermanagement.dialog.SureDeleteCustomerDialog;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerBasicInfoHeader;
import com.mirevik.oa.v2.customermanagement.fragment.CustomerChildFragment;
import com.mirevik.oa.v2.customermanagement.model.DropRemind;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.CustomerAction;
import com.mirevik.oa.v2.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 客户详情：头部基本信息 + 各业务 tab（顺序与显示由 CustomerTabFactory 按客户类型保存）。
 * extra "com.mirevik.CustomerDetailActivity.KEY_ID" 为客户 id；有改动时返回 RESULT_OK。
 */
public class CustomerDetailActivity extends BaseActivity implements CustomerChildFragment.OnTotalCountChangeListener {

    /**
     * Holds the customer id. onCreate finishes at once when it is missing or empty, so no request
     * is sent with an empty id.
     */
    public static final String KEY_ID = "com.mirevik.CustomerDetailActivity.KEY_ID";

    public static final int REQUEST_TAB_SETTING = 0x21;
    public static final int REQUEST_EDIT_STATUS = 0x22;
    public static final int REQUEST_EDIT_TAG = 0x23;
    public static final int REQUEST_TRANSLATE = 0x24;

    ViewPager viewPager;
    TabLayout tabLayout;
    View img_title_left;
    View img_title_right;
    TextView tv_title_1;
    LoadingLayout ll_loading;
    ViewGroup basicInfoContainer;
    ImageView tabMask;
    ImageView tabMaskLeft;
    ViewGroup customerPick;
    ImageView imgCall;

    private String customerId;
    private Customer mCustomer;
    private CustomerBasicInfoHeader header;
    private ArrayList<CustomerChildFragment> tabs = new ArrayList<>();
    /**
     * 客户有改动（编辑、状态、标签、转移等），返回时告诉调用方刷新
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        customerId = getIntent().getStringExtra(KEY_ID);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The left fade mask shows only once the tab strip has scrolled away from its start.
        tabLayout.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                tabMaskLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE));
        imgCall.setOnClickListener(v -> callContacts());
        ll_loading.setOnReloadListener(v -> getData());
        // The listeners above are set first. This check must come before getData(), because every
        // request here is keyed by customerId.
        if (TextUtils.isEmpty(customerId)) {
            Toast("参数错误");
            finish();
            return;
        }
        getData();
    }

    /**
     * 首次加载：取客户详情，建头部与 tab
     */
    private void getData() {
        ll_loading.setStatus(LoadingLayout.Loading);
        CustomerService.getCustomerDetailById(customerId)
                .compose(this.<Customer>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Customer>(ll_loading) {
                    @Override
                    public void onNext(Customer customer) {
                        ll_loading.setStatus(LoadingLayout.Success);
                        mCustomer = customer;
                        showHeader();
                        buildTabs();
                        updateActions();
                    }
                });
    }

    /**
     * 客户有变化后重新取详情，只刷新头部和各 tab 的客户，不重建 tab
     */
    private void refreshCustomer() {
        CustomerService.getCustomerDetailById(customerId)
                .compose(this.<Customer>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Customer>() {
                    @Override
                    public void onNext(Customer customer) {
                        // The set and order of tabs depend on customerType, so a type change (for
                        // example, after converting the customer) needs a full rebuild rather than
                        // a refresh.
                        boolean typeChanged = mCustomer == null || mCustomer.customerType != customer.customerType;
                        mCustomer = customer;
                        showHeader();
                        if (typeChanged || tabs.isEmpty()) {
                            buildTabs();
                        } else {
                            // The tab instances are reused, so their positions and counts carry
                            // over.
                            for (CustomerChildFragment tab : tabs) {
                                // 没有界面的 tab 只换客户，界面建好时自会按新客户显示
                                if (tab.getView() != null) {
                                    tab.reloadWithCustomer(customer);
                                } else {
                                    tab.setCustomer(customer);
                                }
                            }
                            refreshTabTitles();
                        }
                        updateActions();
                    }
                });
    }

    private void showHeader() {
        if (header == null) {
            // The header is created and attached only once. Later calls just hand it the new
            // customer. commitAllowingStateLoss lets this run even if the result arrives after the
            // state was saved.
            header = new CustomerBasicInfoHeader().setCustomer(mCustomer);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.basic_info_container, header)
                    .commitAllowingStateLoss();
        } else {
            header.setCustomer(mCustomer);
        }
    }

    /**
     * 按保存的顺序重建全部 tab；旧的 tab 先从 FragmentManager 移除
     */
    private void buildTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        boolean removed = false;
        // FragmentPagerAdapter finds existing fragments by tag and re-attaches them instead of
        // calling getItem. Old tabs must therefore be gone before the new adapter is set, or the
        // old instances would show up.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CustomerChildFragment) {
                transaction.remove(f);
                removed = true;
            }
        }
        if (removed) {
            // Runs synchronously, so the removal is finished before the new adapter starts adding
            // fragments.
            transaction.commitNowAllowingStateLoss();
        }
        tabs = CustomerTabFactory.getInstance().getCustomerTabByType(mCustomer.customerType, true, mCustomer, this);
        viewPager.setAdapter(new TabAdapter(fm));
        // Only neighbouring pages keep their views. Other tabs may have no view, which is why
        // refreshCustomer checks getView().
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        refreshTabTitles();
    }

    private String tabTitle(CustomerChildFragment tab) {
        // For example, a tab titled "跟进" with a totalCount of 5 reads "跟进(5)".
        return tab.title + "(" + tab.totalCount + ")";
    }

    /**
     * 复用的 tab 可能带着旧的位置，所以按 tab 本身的记录数整体刷新标题
     */
    private void refreshTabTitles() {
        // Bounded by both sizes, because the TabLayout may not yet have as many tabs as the list.
        for (int i = 0; i < tabs.size() && i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabTitle(tabs.get(i)));
            }
        }
    }

    private boolean isSeaCustomer() {
        // Reads mCustomer, so call this only after the detail has loaded. Either condition alone
        // counts as a sea customer.
        return mCustomer.state == 2 || mCustomer.customerType == 3;
    }

    private boolean canEdit() {
        return PermissionManager.getInstance().hasCustomerAuthority(mCustomer.relationState, mCustomer.state,
                CustomerAction.EDIT, mCustomer.getOprationCode());
    }

    private boolean isOwner() {
        // Any one of these is enough. If either the owner or the current user is null, only the id
        // comparison is skipped.
        return mCustomer.relationState == 1 || PermissionManager.getInstance().hasSuperPriority()
                || (mCustomer.owner != null && UserManager.getInstance().getUser() != null
                && TextUtils.equals(mCustomer.owner.id, UserManager.getInstance().getUser().id));
    }

    /**
     * 公海客户只能挑入；其它客户有操作菜单，有联系电话时可直接拨打
     */
    private void updateActions() {
        boolean sea = isSeaCustomer();
        customerPick.setVisibility(sea ? View.VISIBLE : View.GONE);
        img_title_right.setVisibility(sea ? View.GONE : View.VISIBLE);
        boolean hasPhone = false;
        // A null contact list means no call button. A contact counts if it has either a mobile
        // number or a landline.
        if (mCustomer.contacts != null) {
            for (Contact contact : mCustomer.contacts) {
                if ((contact.tel != null && !contact.tel.isEmpty()) || (contact.wiretel != null && !contact.wiretel.isEmpty())) {
                    hasPhone = true;
                    break;
                }
            }
        }
        imgCall.setVisibility(!sea && hasPhone ? View.VISIBLE : View.GONE);
    }

    private void callContacts() {
        ContactPhoneListDialog dialog = new ContactPhoneListDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerId", customerId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "ContactList");
    }

    void onBackActivty() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 先关掉盖在页面上的丢公海提醒、跟进方式选择
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // With no change, the result is left as the activity default, so the caller does not
        // refresh.
        if (changed) {
            setResult(RESULT_OK);
        }
        finish();
    }

    void onActionsheet() {
        // The menu can be opened before the detail has loaded, and every item reads mCustomer.
        if (mCustomer == null) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("客户资料", ActionSheetDialog.SheetItemColor.Blue,
                which -> CustomerInfoActivity.builder().setCustomer(mCustomer).start(this));
        if (canEdit()) {
            dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                    which -> CustomerEditActivity.builder().setCustomer(mCustomer).setCustomerType(mCustomer.customerType).start(this));
            dialog.addSheetItem(mCustomer.isDevCustomer() ? "转为签约客户" : "转为开发客户", ActionSheetDialog.SheetItemColor.Blue,
                    which -> {
                        Intent intent = new Intent(this, TranslateCustomerActivity.class);
                        intent.putExtra(TranslateCustomerActivity.EXTRA_CUSTOMER, mCustomer);
                        intent.putExtra(TranslateCustomerActivity.EXTRA_CUSTOMER_TYPE, mCustomer.customerType);
                        startActivityForResult(intent, REQUEST_TRANSLATE);
                    });
        }
        if (isOwner()) {
            dialog.addSheetItem("投入公海", ActionSheetDialog.SheetItemColor.Red, which -> confirmToPublic());
            dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, which -> confirmDelete());
        }
        dialog.show();
    }

    private void confirmToPublic() {
        sweetAlertDialogView.confirm("提示", "投入公海后，你将不再负责该客户，确定投入公海吗？", () -> {
            showCommitLoading();
            CustomerService.toPublic(customerId)
                    .compose(CustomerDetailActivity.this.<Customer>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Customer>(hud, true) {
                        @Override
                        public void onNext(Customer customer) {
                            hud.dismissWithSuccess("已投入公海");
                            leaveWithRemoved();
                        }
                    });
        });
    }

    private void confirmDelete() {
        SureDeleteCustomerDialog dialog = new SureDeleteCustomerDialog(this,
                () -> deleteCustomer(false), () -> deleteCustomer(true));
        dialog.setTvTitleText("删除客户");
        dialog.setTvContentText("删除后不可恢复。是否同时删除该客户的跟进记录？");
        dialog.setBtnSureText("只删除客户");
        dialog.setBtnSureAndDeleteText("删除客户和跟进记录");
        dialog.setBtnCancelText("取消");
        dialog.show();
    }

    private void deleteCustomer(boolean deleteActivities) {
        showCommitLoading();
        CustomerService.delete(customerId, deleteActivities)
                .compose(this.<Customer>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Customer>(hud, true) {
                    @Override
                    public void onNext(Customer customer) {
                        hud.dismissWithSuccess("删除成功");
                        leaveWithRemoved();
                    }
                });
    }

    /**
     * 客户已不在我的列表（删除、投入公海）：关闭详情并通知列表移除
     */
    private void leaveWithRemoved() {
        // The result is set before finish() so the caller receives it. The event is what lets
        // other lists drop this customer.
        setResult(RESULT_OK);
        finish();
        MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
        event.eventCode = 2;
        event.session = customerId;
        AppBus.getInstance().post(event);
    }

    /**
     * 公海客户挑入为自己的开发客户
     */
    void onPickCustomer() {
        // The confirm dialog and the event both need the loaded customer.
        if (mCustomer == null) {
            return;
        }
        sweetAlertDialogView.confirm("提示", "挑入后该客户成为你负责的开发客户，确定挑入吗？", () -> {
            showCommitLoading();
            CustomerService.pickInCustomer(customerId)
                    .compose(CustomerDetailActivity.this.<Object>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<Object>(hud, "挑入成功") {
                        @Override
                        public void onNext(Object o) {
                            changed = true;
                            MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
                            // The subscriber below reacts only to codes 2 and 3, so this screen
                            // refreshes itself through the direct refreshCustomer() call.
                            event.eventCode = 1;
                            event.session = customerId;
                            AppBus.getInstance().post(event);
                            refreshCustomer();
                        }
                    });
        });
    }

    void tabSetting() {
        if (mCustomer == null) {
            return;
        }
        CustomerTabSettingActivity.Builder().setType(REQUEST_TAB_SETTING, mCustomer.customerType).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, as are results that arrive before the detail loads, since
        // every branch uses mCustomer.
        if (resultCode != RESULT_OK || mCustomer == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAB_SETTING:
                buildTabs();
                break;
            case REQUEST_TRANSLATE:
                changed = true;
                MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
                event.eventCode = 2;
                event.session = customerId;
                AppBus.getInstance().post(event);
                refreshCustomer();
                break;
            case REQUEST_EDIT_STATUS:
                if (data != null) {
                    updateStatus((CustomerStatusItemModel) data.getSerializableExtra("data"));
                }
                break;
            case REQUEST_EDIT_TAG:
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<NewTag> tags = (ArrayList<NewTag>) data.getSerializableExtra("data");
                    // A null list is sent as an empty one, which means "no tags".
                    updateTags(tags == null ? new ArrayList<NewTag>() : tags);
                }
                break;
        }
    }

    private void updateStatus(final CustomerStatusItemModel status) {
        // Nothing is sent for a missing status or for the status the customer already has.
        if (status == null || TextUtils.isEmpty(status.id) || TextUtils.equals(status.id, mCustomer.statusId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("statusId", status.id);
        showCommitLoading();
        CustomerService.updateCustomerStatus(customerId, map)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "修改状态成功") {
                    @Override
                    public void onNext(Object o) {
                        // The local copy is changed only after the server accepts the update.
                        mCustomer.statusId = status.id;
                        mCustomer.statusName = status.name;
                        customerChanged(1);
                    }
                });
    }

    private void updateTags(final ArrayList<NewTag> tags) {
        showCommitLoading();
        CustomerService.updateCustomerTag(customerId, tags)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "修改标签成功") {
                    @Override
                    public void onNext(Object o) {
                        // Same as for status: local tags change only after the server succeeds.
                        mCustomer.setTags(tags);
                        customerChanged(2);
                    }
                });
    }

    /**
     * 本页改了客户：刷新头部并通知列表（eventCode 3，subCode 1 编辑 2 标签）
     */
    private void customerChanged(int subCode) {
        changed = true;
        // Only reached from update callbacks that ran with mCustomer loaded, so the header already
        // exists.
        header.setCustomer(mCustomer);
        MyCustomerRushEvent event = new MyCustomerRushEvent(mCustomer);
        event.eventCode = 3;
        event.subCode = subCode;
        event.session = customerId;
        AppBus.getInstance().post(event);
    }

    /**
     * 别处（编辑、跟进、人员变更、挑入……）改了本客户时重新取详情
     */
    @Subscribe
    public void onCustomerRushEvent(MyCustomerRushEvent event) {
        if (isFinishing() || mCustomer == null || !TextUtils.equals(event.session, customerId)) {
            return;
        }
        // This is an identity comparison, not equals(). Edit or tag events that carry this same
        // Customer object are skipped to avoid a second fetch of a change already shown.
        if (event.eventCode == 3 && (event.subCode == 1 || event.subCode == 2) && event.data == mCustomer) {
            return;
        }
        // Other event codes are ignored here.
        if (event.eventCode == 2 || event.eventCode == 3) {
            changed = true;
            refreshCustomer();
        }
    }

    @Override
    public void onTotalCountChange(int index, int totalCount) {
        // The index is ignored. Each title is rebuilt from the tab's own totalCount.
        refreshTabTitles();
    }

    @Override
    public void onDropRemindRefresh() {
        CustomerService.getCustomerDropRemind(customerId)
                .compose(this.<DropRemind>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<DropRemind>() {
                    @Override
                    public void onNext(DropRemind dropRemind) {
                        // A non-null mCustomer implies showHeader() has run, so header is
                        // non-null.
                        if (mCustomer != null) {
                            mCustomer.dropRemind = dropRemind;
                            header.setCustomer(mCustomer);
                        }
                    }
                });
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance. The adapter calls this only when no fragment with
            // its tag is attached.
            return tabs.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This is the initial title. refreshTabTitles() overwrites it as counts change.
            return tabTitle(tabs.get(position));
        }
    }
}
