/*
 * Hosts the customer-development screen as a set of tab fragments picked from a title dropdown. On
 * create it reads a jump type from the launching intent and wires the title bar. It then loads the
 * stored default-page settings asynchronously. That callback picks the default tab, decides
 * whether a third team tab is allowed, and only then builds the fragments and shows one. Tab
 * switches go through changeChild, which tracks the current index in mIndex and toggles the add
 * buttons. The dropdown popup lets the user switch tabs or save a new default, which is sent to
 * the server before the cached settings are dropped.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.MyContactMailList;
import com.mirevik.oa.v2.activityui.customer.NearByCustomersActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.mirevik.oa.v2.customermanagement.fragment.BaseCustomerFragment;
import com.mirevik.oa.v2.customermanagement.fragment.MyMemberFragment;
import com.mirevik.oa.v2.customermanagement.fragment.MyResponFragment;
import com.mirevik.oa.v2.customermanagement.fragment.TeamCustomerFragment;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 客户管理・客户开发
 */
public class DevCustomerManagerActivity extends BaseActivity implements View.OnClickListener {

    public static final int CUSTOMER_DEPT_CREEN = 1;
    public static final int CUSTOMER_COMM_RUSH = 2;
    public static final int CUSTOMER_MY = 1;
    private ImageView img_title_add_right;
    private ImageView img_title_add_other_right;
    private ImageView imageArrow;
    private RelativeLayout layout_title_action;
    private TextView tv_title_1;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private LinearLayout img_title_left;
    /**
     * -1 matches no tab, so the first changeChild call always runs its title, button and tracking
     * branch.
     */
    private int mIndex = -1;
    /**
     * Read once from the "extra_type" intent extra, 0 when absent; initChildren compares it with
     * the push jump types before falling back to the saved default.
     */
    private int jumpType = 0;
    private Animation rotateAnimation;
    private SetDefaultViewPopWindow setDefaultViewPopWindow;
    /**
     * Starting rotation applied to the arrow before each flip; it toggles between 0 and 180.
     */
    private float mRotation = 0f;//箭头initial顺时针回转角度
    public static final int CUSTOMER_CANCEL = 200;
    public static final int CUSTOMER_TIME = 201;
    public static final int CUSTOMER_TAG = 202;
    /**
     * Set to true only when the team permission check passes and the third tab is added.
     */
    public boolean publicOrTeam;
    public static final int NEARCUS_SELF = 1;
    public static final int NEARCUS_TEAM = 2;
    /**
     * Settings list from the config cache; it stays null if loading failed, and it is passed on to
     * every fragment in its argument bundle.
     */
    private List<QueryDefaultSetting> settings;
    /**
     * Filled once in initChildren in the same order as customerItemStatus, so an index means the
     * same tab in both.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab labels, also matched by text in initChildren to pick each fragment class, so the labels
     * and those string checks must agree.
     */
    private String[] customerItemStatus = {"我负责的", "我参与的"};
    /**
     * Index of the tab shown when no push jump applies: 0, 1 or 2.
     */
    private int defaultIndex = 0;//默认key

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        // Must run before initView, because initChildren, reached from the cache callback, reads
        // jumpType.
        getIentenData();
        initView();
    }

    private void getIentenData() {
        jumpType = getIntent().getIntExtra("extra_type", 0);
    }

    private void initView() {
        setTitle("我负责的");
        img_title_left = (LinearLayout) findViewById(R.id.img_title_left);
        img_title_left.setOnTouchListener(Global.GetTouch());
        img_title_left.setOnClickListener(this);
        imageArrow = (ImageView) findViewById(R.id.img_title_arrow);
        imageArrow.setVisibility(View.VISIBLE);
        tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
        layout_title_action = (RelativeLayout) findViewById(R.id.layout_title_action);
        layout_title_action.setOnClickListener(this);
        img_title_add_right = (ImageView) findViewById(R.id.img_title_add_right);
        img_title_add_right.setOnClickListener(this);
        img_title_add_right.setOnTouchListener(Global.GetTouch());
        img_title_add_other_right = (ImageView) findViewById(R.id.img_title_add_other_right);
        img_title_add_other_right.setOnClickListener(this);
        img_title_add_other_right.setOnTouchListener(Global.GetTouch());

        rotateAnimation = initArrowAnimation();

        // The cache callback is the only path into initChildren, so no fragment exists and the
        // title dropdown does nothing until it returns.
        LoyoConfigCacheManager.getInstance().get(true,
                LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
                    @Override
                    public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> data, Long dataTime, Throwable error) {
                        //查询默认页面
                        if (data != null) {
                            settings = data;
                            for (QueryDefaultSetting item : data) {
                                // Only the first entry with key "002002" is used; the break after
                                // the switch leaves the loop. A value outside the three codes
                                // leaves defaultIndex at 0. Example: value "002002003" gives
                                // defaultIndex 2.
                                if (TextUtils.equals(item.getKey(), "002002")) {//客户开发
                                    switch (item.getValue()) {
                                        case "002002001": {
                                            defaultIndex = 0;
                                        }
                                        break;
                                        case "002002002": {
                                            defaultIndex = 1;
                                        }
                                        break;
                                        case "002002003": {
                                            defaultIndex = 2;
                                        }
                                        break;
                                    }
                                    break;
                                }
                            }
                        } else {
                            // On null data the default stays 0 and the tabs are still built, with
                            // a null settings list.
                            ToastUtil.toast("获取默认页面失败");
                        }
                        //判断团队权限
                        if (PermissionManager.getInstance().teamPermission("0205")) {
                            customerItemStatus = new String[]{"我负责的", "我参与的", "团队客户"};
                            publicOrTeam = true;
                        } else {
                            if (defaultIndex == 2) {
                                defaultIndex = 0;
                            }
                        }
                        // Touch feedback on the title dropdown is attached only when there is more
                        // than one label to choose from.
                        if (customerItemStatus.length != 1) {
                            layout_title_action.setOnTouchListener(Global.GetTouch());
                        }
                        initChildren();
                    }
                });
    }

    private void initChildren() {
        for (int i = 0; i < customerItemStatus.length; i++) {
            BaseCustomerFragment f = null;
            Bundle b = new Bundle();
            // Each fragment gets its own bundle, but every bundle holds the same settings list
            // reference.
            b.putSerializable("settings", (Serializable) settings);
            // Fragment class, type and fragmentCode are chosen by label text; each fragmentCode
            // equals the value that setDefaultFragment saves for that tab.
            if ("我负责的".equals(customerItemStatus[i])) {
                f = (BaseCustomerFragment) Fragment.instantiate(this, MyResponFragment.class.getName(), b);
                f.listType = 1;
                f.type = 1;
                f.fragmentCode = "002002001";
            }
            // 我参与的情况
            else if ("我参与的".equals(customerItemStatus[i])) {
                f = (BaseCustomerFragment) Fragment.instantiate(this, MyMemberFragment.class.getName(), b);
                f.type = 2;
                f.listType = 1;
                f.fragmentCode = "002002002";
            }
            // 团队客户
            else if ("团队客户".equals(customerItemStatus[i])) {
                f = (BaseCustomerFragment) Fragment.instantiate(this, TeamCustomerFragment.class.getName(), b);
                f.type = 3;
                f.listType = 1;
                f.fragmentCode = "002002003";
            }
            // Every fragment gets this module name, whatever its tab.
            f.moduleName = "家开发客户";
            fragments.add(f);
        }

        // 根据推送跳转来判定
        if (jumpType == HttpJpushNotification.JumpType.MY_RESON.getValue()) {
            changeChild(0);
        } else if (jumpType == HttpJpushNotification.JumpType.MY_MEMBER.getValue()) {
            changeChild(1);
            setTitle("我参与的");
        } else {
            changeChild(defaultIndex);
            setTitle(customerItemStatus[defaultIndex]);
        }
    }

    /**
     * Fragment切换事件（首页切换）
     *
     * @param index
     */
    private void changeChild(int index) {
        // Selecting the current index again skips the title, button and tracking updates but still
        // reaches showFragment below.
        if (index != mIndex) {
            mIndex = index;
            try {
                // The two add buttons show only on the tab whose fragment's simple class name is
                // MyResponFragment.
                if(TextUtils.equals(fragments.get(index).getClass().getSimpleName(),"MyResponFragment")){
                    img_title_add_right.setVisibility(View.VISIBLE);
                    img_title_add_other_right.setVisibility(View.VISIBLE);
                }else {
                    img_title_add_right.setVisibility(View.GONE);
                    img_title_add_other_right.setVisibility(View.GONE);
                }

                tv_title_1.setText(customerItemStatus[index]);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            // Each tab index logs its own tracking event; an index above 2 logs nothing.
            switch (index) {
                case 0:
                    MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_switch_to_my_responsibility);
                    break;
                case 1:
                    MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_switch_to_me_to_participate);
                    break;
                case 2:
                    MtaTool.trackCustomKVEvent(MtaPoints.Develop_customers_switch_to_team_customers);
                    break;
            }
        }
        showFragment(fragments.get(index), R.id.layout_customer_container);
    }


    /**
     * Builds a 200 ms half turn about the arrow's centre; fillAfter keeps the arrow at the end
     * angle once the animation stops.
     */
    Animation initArrowAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left://返回
                finish();
                break;
            case R.id.img_title_add_right://添加客户与联系人
                // Both the add button and the contact-import sheet item check connectivity first
                // and only show a toast when offline.
                if (!Utils.isNetworkAvailable(this)) {
                    Toast("请检查您的网络连接");
                    return;
                }
                MtaTool.trackCustomKVEvent(MtaPoints.Development_of_customer_new_manual_new);
                // Customer type 1 is passed here and as the import extra below, so both entry
                // points create the same kind of customer.
                AddCustomerAndContactActivity.builder().setCustomerType(1).start(this);
                break;
            case R.id.img_title_add_other_right://通讯录导入
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.addSheetItem("通讯录导入", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (!Utils.isNetworkAvailable(DevCustomerManagerActivity.this)) {
                                    Toast("请检查您的网络连接");
                                    return;
                                }
                                MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_new_address_book_import);
                                Intent intent = new Intent();
                                intent.setClass(DevCustomerManagerActivity.this, MyContactMailList.class);
                                intent.putExtra("extra_name", 2);
                                intent.putExtra("AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE", 1);
                                intent.putExtra("extra_obj", false);
                                startActivity(intent);
                            }
                        });
                dialog.addSheetItem("附近客户", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    MtaTool.trackCustomKVEvent(MtaPoints.Develop_customers_click_on_nearby_customers);
                    startActivity(new Intent(this, NearByCustomersActivity.class));
                });
                dialog.show();
                // Posted right after the sheet opens; the title dropdown posts the same event with
                // 2.
                AppBus.getInstance().post(new CloseMenuEvent(1));
                break;
            case R.id.layout_title_action:
                // 预防多次点击
                if (ClickUtil.isFastDoubleClick() || fragments.isEmpty()) {
                    break;
                }
                // Created once, on first open, with the labels and defaultIndex as they are at
                // that moment, and reused on later taps.
                if (setDefaultViewPopWindow == null) {
                    setDefaultViewPopWindow = new SetDefaultViewPopWindow(this, Arrays.asList(customerItemStatus), defaultIndex, new SetDefaultViewPopWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Picking an item switches the tab and closes the popup if it is still
                            // open.
                            changeChild(position);
                            if (setDefaultViewPopWindow.isShowing()) {
                                setDefaultViewPopWindow.dismiss();
                            }
                        }
                    }, new SetDefaultViewPopWindow.OnSetDefaultListener() {
                        @Override
                        public void setDefault(int position) {
                            setDefaultFragment(position);
                        }
                    }, new SetDefaultViewPopWindow.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            // Dismissal flips the arrow back, so each open and each close is
                            // paired with one changeTitleImg call.
                            changeTitleImg();
                        }
                    });
                }
                // A tap while the popup is open works as a toggle: it dismisses it, whose listener
                // flips the arrow, and returns without reopening.
                if (setDefaultViewPopWindow.isShowing()) {
                    setDefaultViewPopWindow.dismiss();
                    return;
                }
                setDefaultViewPopWindow.showAsDropDown(layout_title_action);
                changeTitleImg();
                AppBus.getInstance().post(new CloseMenuEvent(2));
                break;
        }
    }

    @Override
    public PopupWindow getPopuMenu() {
        return setDefaultViewPopWindow;
    }

    private void setDefaultFragment(final int index) {
        showCommitLoading();
        QueryDefaultSetting setting;
        // Maps the tab index to the stored value; any index other than 1 or 2, including 0, saves
        // "002002001".
        switch (index) {
            case 1:
                setting = new QueryDefaultSetting("002002", "002002002");
                break;
            case 2:
                setting = new QueryDefaultSetting("002002", "002002003");
                break;
            default:
                setting = new QueryDefaultSetting("002002", "002002001");
                break;
        }
        // defaultIndex changes only on success, and the cached settings are then removed under the
        // same key that initView reads.
        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultIndex = index;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 点击页面弹框后箭头动画
     */
    void changeTitleImg() {
        // Example: the first call sets rotation 0 and animates to 180, then mRotation becomes 180.
        // The second call sets rotation 180 and the 0-to-180 animation on top ends at 360, so the
        // arrow points the original way again.
        imageArrow.setRotation(mRotation);
        imageArrow.startAnimation(rotateAnimation);
        mRotation = mRotation == 0 ? 180f : 0f;
    }

}
