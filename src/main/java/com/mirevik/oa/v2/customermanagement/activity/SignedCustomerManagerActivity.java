/*
 * Shows the signed-customer list as switchable tabs (responsible, participating and, with team
 * permission, team) in one container. onCreate reads the jump type from the intent, then asks the
 * config cache for the stored default tab. That callback fixes the tab labels, builds one fragment
 * per label and shows the chosen tab. Tapping the title opens a popup that either switches tabs
 * through changeChild or saves a new default through setDefaultFragment, and the arrow beside the
 * title turns half a turn each time the popup opens or closes. The add and import buttons appear
 * only on the responsible tab and only with permission 0441.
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

import butterknife.ButterKnife;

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
import java.util.List;

/**
 * 功能描述：家签约客户管理
 */
public class SignedCustomerManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled through ButterKnife.bind in onCreate; visible only while the responsible tab is
     * selected and permission 0441 is held.
     */
    ImageView mImgTitleAddRight; //客户添加
    ImageView mImgTitleAddOtherRight; //通讯录导入

    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * -1 means no tab is shown yet, so the first changeChild call always passes its index check
     * and sets up the title, buttons and tracking.
     */
    private int mIndex = -1; //当前显示的条目
    /**
     * Starting angle for the next arrow animation; changeTitleImg flips it between 0 and 180.
     */
    private float mRotation = 0;  //旋转角度

    /**
     * Set true only when the team permission adds the third tab.
     */
    public boolean publicOrTeam;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tab labels whose order fixes each tab's index; initChildren matches on these exact labels to
     * pick a fragment class. Replaced by a three-label array when team permission is granted.
     */
    private String[] customerItemStatus = {"我负责的", "我参与的"};
    private SetDefaultViewPopWindow setDefaultViewPopWindow;
    /**
     * Default-setting list from the config cache; stays null when the cache returns no data, and
     * is passed as the "settings" argument to every tab fragment.
     */
    private List<QueryDefaultSetting> settings;
    /**
     * Default tab index: 0 unless the cached 002003 setting says otherwise, and pulled back to 0
     * if it names the team tab without team permission.
     */
    private int defaultIndex = 0;
    private LinearLayout img_title_left;
    private RelativeLayout layout_title_action;
    private TextView tv_title_1;
    private ImageView imageArrow;
    private Animation rotateAnimation;
    /**
     * Read from the "extra_type" extra, 0 when absent; compared with the push jump types to force
     * the first or second tab.
     */
    private int jumpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        ButterKnife.bind(this);
        // Must run before initView, because the cache callback that builds the tabs reads
        // jumpType.
        getIentenData();
        initView();
    }

    private void getIentenData() {
        jumpType = getIntent().getIntExtra("extra_type", 0);
    }

    @Override
    public PopupWindow getPopuMenu() {
        // Null until the title has been tapped once after the tabs were built.
        return setDefaultViewPopWindow;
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
        rotateAnimation = initArrowAnimation();
        // The tabs are built only inside this callback, so until it runs the fragment list is
        // empty and title taps are ignored.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isCache, ArrayList<QueryDefaultSetting> data, Long startTime, Throwable throwable) {
                if (data != null) {
                    settings = data;
                    // Stops at the first 002003 entry; an unrecognised value leaves defaultIndex
                    // unchanged. For example, value 002003002 gives index 1.
                    for (QueryDefaultSetting queryDefaultSetting : settings) {
                        if (TextUtils.equals(queryDefaultSetting.getKey(), "002003")) {
                            switch (queryDefaultSetting.getValue()) {
                                case "002003001":
                                    defaultIndex = 0;
                                    break;
                                case "002003002":
                                    defaultIndex = 1;
                                    break;
                                case "002003003":
                                    defaultIndex = 2;
                                    break;
                            }
                            break;
                        }
                    }

                } else {
                    // With no data the tabs are still built, using the current defaultIndex and a
                    // null settings list.
                    ToastUtil.toast("获取默认页面失败");
                }
                // Without this permission only two labels exist, so a saved default of 2 would
                // index past the array; it is reset to 0.
                if (PermissionManager.getInstance().teamPermission("0247")) {
                    customerItemStatus = new String[]{"我负责的", "我参与的", "团队客户"};
                    publicOrTeam = true;
                } else {
                    if (defaultIndex == 2) {
                        defaultIndex = 0;
                    }
                }
                if (customerItemStatus.length != 1) {
                    layout_title_action.setOnTouchListener(Global.GetTouch());
                }
                initChildren();
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initChildren() {
        // Builds one fragment per label in label order, so fragments.get(i) matches
        // customerItemStatus[i]. Each gets listType 2, a type of 6, 7 or 8, and the setting code
        // that setDefaultFragment sends for that tab.
        for (int i = 0; i < customerItemStatus.length; i++) {
            BaseCustomerFragment baseCustomerFragment = null;
            Bundle args = new Bundle();
            // The same settings list, which may be null, goes into every fragment's arguments.
            args.putSerializable("settings", (Serializable) settings);
            if ("我负责的".equals(customerItemStatus[i])) {
                baseCustomerFragment = (BaseCustomerFragment) Fragment.instantiate(this, MyResponFragment.class.getName(), args);
                baseCustomerFragment.listType = 2;
                baseCustomerFragment.type = 6;
                baseCustomerFragment.fragmentCode = "002003001";
            } else if ("我参与的".equals(customerItemStatus[i])) {
                baseCustomerFragment = (BaseCustomerFragment) Fragment.instantiate(this, MyMemberFragment.class.getName(), args);
                baseCustomerFragment.listType = 2;
                baseCustomerFragment.type = 7;
                baseCustomerFragment.fragmentCode = "002003002";
            } else if ("团队客户".equals(customerItemStatus[i])) {
                baseCustomerFragment = (BaseCustomerFragment) Fragment.instantiate(this, TeamCustomerFragment.class.getName(), args);
                baseCustomerFragment.listType = 2;
                baseCustomerFragment.type = 8;
                baseCustomerFragment.fragmentCode = "002003003";
            }
            baseCustomerFragment.moduleName = "家签约客户";
            fragments.add(baseCustomerFragment);
        }

        // A push jump overrides the saved default: MY_RESON opens tab 0 and MY_MEMBER opens tab 1.
        // Any other value, including the 0 used when the extra is absent unless it equals one of
        // these, opens defaultIndex.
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
     * 切换Fragment
     */
    private void changeChild(int index) {
        // Title text, button visibility and tracking run only when the index changes; showFragment
        // runs every time, even when the current tab is picked again.
        if (index != mIndex) {
            mIndex = index;
            // Compares the fragment's simple class name, so only MyResponFragment shows the
            // buttons. Their listeners are attached again each time they become visible.
            if (PermissionManager.getInstance().hasPermission("0441") && TextUtils.equals(fragments.get(index).getClass().getSimpleName(), "MyResponFragment")) {
                mImgTitleAddRight.setVisibility(View.VISIBLE);
                mImgTitleAddOtherRight.setVisibility(View.VISIBLE);
                mImgTitleAddRight.setOnClickListener(this);
                mImgTitleAddOtherRight.setOnClickListener(this);
                mImgTitleAddRight.setOnTouchListener(Global.GetTouch());
                mImgTitleAddOtherRight.setOnTouchListener(Global.GetTouch());
            } else {
                mImgTitleAddRight.setVisibility(View.GONE);
                mImgTitleAddOtherRight.setVisibility(View.GONE);
            }
            // Logs one analytics event per tab index; an index outside 0 to 2 logs nothing.
            switch (index) {
                case 0:
                    MtaTool.trackCustomKVEvent(MtaPoints.Sign_the_client_switch_to_my_responsibility);
                    break;
                case 1:
                    MtaTool.trackCustomKVEvent(MtaPoints.Signed_client_switch_to_me);
                    break;
                case 2:
                    MtaTool.trackCustomKVEvent(MtaPoints.Sign_client_switch_to_team_customer);
                    break;
            }
            // An IllegalStateException while setting the title is printed and swallowed, so the
            // fragment below is still shown.
            try {
                tv_title_1.setText(customerItemStatus[index]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        showFragment(fragments.get(index), R.id.layout_customer_container);
    }

    /**
     * Half turn of the title arrow about its centre in 200 ms; fillAfter keeps the arrow at the
     * end angle once the animation finishes.
     */
    Animation initArrowAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);// 设置动画持续时间
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        return animation;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_add_other_right:
                // The import button opens a two-item sheet: contact import, which needs a network
                // connection, and nearby customers, which opens without a network check.
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.addSheetItem("通讯录导入", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (Utils.isNetworkAvailable(SignedCustomerManagerActivity.this)) {
                            MtaTool.trackCustomKVEvent(MtaPoints.Develop_customer_new_address_book_import);
                            Intent intent = new Intent();
                            intent.setClass(SignedCustomerManagerActivity.this, MyContactMailList.class);
                            intent.putExtra("extra_name", 2);
                            intent.putExtra("AddCustomerAndContactActivity.KEY_CUSTOMER_TYPE", 2);
                            intent.putExtra("extra_obj", false);
                            startActivity(intent);

                        } else {
                            Toast("请检查您的网络连接");
                        }
                    }
                });
                dialog.addSheetItem("附近客户", ActionSheetDialog.SheetItemColor.Blue, which -> {
                    MtaTool.trackCustomKVEvent(MtaPoints.Sign_up_client_click_on_nearby_customer);
                    startActivity(new Intent(this, NearByCustomersActivity.class));
                });
                dialog.show();
                // Posts CloseMenuEvent with code 1 once the sheet is shown; opening the title
                // popup posts code 2 instead.
                AppBus.getInstance().post(new CloseMenuEvent(1));
                break;
            case R.id.img_title_add_right:
                if (Utils.isNetworkAvailable(SignedCustomerManagerActivity.this)) {
                    // Customer type 2 matches the type the contact-import path passes in its
                    // extras.
                    AddCustomerAndContactActivity.builder().setCustomerType(2).start(this);
                } else {
                    Toast("请检查您的网络连接");
                }
                break;
            case R.id.img_title_left:
                finish();
                break;
            case R.id.layout_title_action:
                // Ignores rapid repeat taps so the popup is not opened and closed in one gesture, and
                // taps before the default-settings callback has built the tabs.
                if (ClickUtil.isFastDoubleClick() || fragments.isEmpty()) {
                    return;
                }
                // Created on the first tap and reused afterwards, so it keeps the labels and
                // defaultIndex it was built with.
                if (setDefaultViewPopWindow == null) {
                    setDefaultViewPopWindow = new SetDefaultViewPopWindow(this, Arrays.asList(customerItemStatus), defaultIndex,
                            new SetDefaultViewPopWindow.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    changeChild(position);
                                    // Switches the tab first, then closes the popup; the dismiss
                                    // listener then turns the arrow back.
                                    if (setDefaultViewPopWindow.isShowing()) {
                                        setDefaultViewPopWindow.dismiss();
                                    }
                                }
                            }, new SetDefaultViewPopWindow.OnSetDefaultListener() {
                        @Override
                        public void setDefault(int index) {
                            setDefaultFragment(index);
                        }
                    }, new SetDefaultViewPopWindow.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            changeTitleImg();
                        }
                    });
                }
                // A tap closes an open popup. Otherwise the popup drops below the title, the arrow
                // turns, and CloseMenuEvent 2 is posted.
                if (setDefaultViewPopWindow.isShowing()) {
                    setDefaultViewPopWindow.dismiss();
                } else {
                    setDefaultViewPopWindow.showAsDropDown(layout_title_action);
                    changeTitleImg();
                    AppBus.getInstance().post(new CloseMenuEvent(2));
                }
                break;
        }
    }

    /**
     * Shows a loading indicator, maps the index to its 002003 setting value and sends it; an
     * unknown index falls back to the first tab's value. Only on success is defaultIndex updated
     * and the cached setting cleared, so the next load fetches it again. The subscriber receives
     * hud and the success message.
     */
    private void setDefaultFragment(final int index) {
        showCommitLoading();
        QueryDefaultSetting queryDefaultSetting;
        switch (index) {
            case 0:
                queryDefaultSetting = new QueryDefaultSetting("002003", "002003001");
                break;
            case 1:
                queryDefaultSetting = new QueryDefaultSetting("002003", "002003002");
                break;
            case 2:
                queryDefaultSetting = new QueryDefaultSetting("002003", "002003003");
                break;
            default:
                queryDefaultSetting = new QueryDefaultSetting("002003", "002003001");
        }
        ConfigCacheService.setDefault(queryDefaultSetting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                defaultIndex = index;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * 标题图片播放动画
     */
    void changeTitleImg() {
        // Sets the view's rotation to the current angle before animating from it, so each call
        // adds half a turn to where the last call ended. The first call turns the arrow from 0 to
        // 180, and the next from 180 to 360, which points it back up.
        imageArrow.setRotation(mRotation);
        imageArrow.startAnimation(rotateAnimation);
        mRotation = mRotation == 0 ? 180 : 0;
    }
}
