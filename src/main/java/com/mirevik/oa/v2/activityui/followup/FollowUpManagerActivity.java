/*
 * Hosts the customer follow-up screen, which shows one of nine child fragments under a title bar
 * and lets the user switch between them or choose which one opens by default. On creation it
 * builds the nine titles and wires the title-bar controls, then asks the config cache for the
 * saved default. Only when that answer arrives are the fragments built, in title order, and the
 * default one shown. The title area opens a drop-down that switches pages through changeChild,
 * flips the arrow through changeTitleImg, and can save a new default through setDefaultFragment.
 * The titles array, the fragments list and defaultIndex share one index space, 0 to 8.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.followup.fragment.CallAssistantFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.CallFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.CallReturn2FollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.CallReturnFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.FastRecordFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.SIPFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.SmartCallFollowUpFragment;
import com.mirevik.oa.v2.activityui.followup.fragment.SmartPhoneFollowUpFragment;
import com.mirevik.oa.v2.activityui.signin.SignInActivity;
import com.mirevik.oa.v2.activityui.signin.fragment.SigninFragment;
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
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户跟进记录管理
 */
public class FollowUpManagerActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout img_title_left;//返回上个页面
    private ImageView imageArrow; //标题栏箭头
    private ImageView img_title_add_right;//新建按钮
    private TextView tv_title_1;
    private RelativeLayout layout_title_action;
    private FragmentManager fragmentManager = getSupportFragmentManager();


    /**
     * Index of the fragment currently shown; -1 means none yet, so the first changeChild call
     * always counts as a change.
     */
    private int mIndex = -1;
    /**
     * Static rotation the arrow is given before the next flip animation; it alternates between 0
     * and 180 on each changeTitleImg call.
     */
    private float mRotation = 0f;
    private SetDefaultViewPopWindow setDefaultViewPopWindow;
    /**
     * Set by changeChild and read by onClick to decide what the add button opens.
     */
    private BaseFragment currentFragment;
    private Animation rotateAnimation;
    /**
     * Page titles in fixed order; a title's position is the index used for its fragment, for
     * defaultIndex and for the drop-down rows.
     */
    private String[] followItemStatus;
    /**
     * Filled by initChildren with one entry per title, so fragments.get(i) belongs to
     * followItemStatus[i].
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    public boolean publicOrTeam;
    /**
     * 默认页面index
     */
    private int defaultIndex = 0;
    /**
     * Default-page settings from the config cache, handed to every child fragment as the
     * "settings" argument; stays null if loading returned nothing.
     */
    private List<QueryDefaultSetting> settings;

    /**
     * Copies every extra from the given bundle into the launch intent so the child fragments' host
     * receives them.
     */
    public static void start(Activity activity, Bundle political) {
        Intent intent = new Intent(activity, FollowUpManagerActivity.class);
        intent.putExtras(political);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        // The order here fixes indices 0 to 8; the last two titles are literals rather than string
        // resources, and initChildren matches them by the same literals.
        followItemStatus =  new String[] { getString(R.string.visit_sign), getString(R.string.follow_record), getString(R.string.business_call), getString(R.string.smart_office_phone), getString(R.string.return_call), getString(R.string.return_call2), getString(R.string.sip), "快启通讯助手", "智能话机"};
        initView();
    }

    private void initView() {
        img_title_left = (LinearLayout) findViewById(R.id.img_title_left);
        img_title_left.setOnTouchListener(Global.GetTouch());
        img_title_left.setOnClickListener(this);
        imageArrow = (ImageView) findViewById(R.id.img_title_arrow);
        tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
        layout_title_action = (RelativeLayout) findViewById(R.id.layout_title_action);
        layout_title_action.setOnClickListener(this);
        img_title_add_right = (ImageView) findViewById(R.id.img_title_add_right);
        img_title_add_right.setOnClickListener(this);
        img_title_add_right.setOnTouchListener(Global.GetTouch());
        layout_title_action.setOnTouchListener(Global.GetTouch());
        imageArrow.setVisibility(View.VISIBLE);
        rotateAnimation = initArrowAnimation();
        // The page is built inside this callback, not directly in initView, because every fragment
        // needs the loaded settings in its arguments.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isCache, ArrayList<QueryDefaultSetting> queryDefaultSettings, Long createTime, Throwable throwable) {
                // Only the first entry with key "002008" is used; its value is mapped to a page
                // index, the inverse of the table in setDefaultFragment. For example "002008007"
                // gives 5 and "002008006" gives 6, so the two do not follow numeric order. A value
                // not listed leaves defaultIndex at 0.
                if (queryDefaultSettings != null) {
                    settings = queryDefaultSettings;
                    for (QueryDefaultSetting setting : queryDefaultSettings) {
                        if (TextUtils.equals(setting.getKey(), "002008")) {
                            switch (setting.getValue()) {
                                case "002008001":
                                    defaultIndex = 0;
                                    break;
                                case "002008002":
                                    defaultIndex = 1;
                                    break;
                                case "002008003":
                                    defaultIndex = 2;
                                    break;
                                case "002008004":
                                    defaultIndex = 3;
                                    break;
                                case "002008005":
                                    defaultIndex = 4;
                                    break;
                                case "002008007":
                                    defaultIndex = 5;
                                    break;
                                case "002008006":
                                    defaultIndex = 6;
                                    break;
                                case "002008009":
                                    defaultIndex = 7;
                                    break;
                                case "002008008":
                                    defaultIndex = 8;
                                    break;
                            }
                            // 只取第一条默认页面设置
                            break;
                        }
                    }
                }else {
                    // On failure the toast is shown but the page is still built, opening at index
                    // 0 with settings left null.
                    ToastUtil.toast("获取默认页面失败");
                }
                initChildren();
                changeChild(defaultIndex);
                // Every index the switch can yield is 0 to 8, inside the nine-entry titles array.
                setTitle(followItemStatus[defaultIndex]);
            }
        });
    }

    /**
     * 初始化子Fragment
     */
    private void initChildren() {
        // Each title is matched against literals or string resources to choose its fragment class;
        // the add at the end of each pass runs even if no branch matched, keeping list positions
        // aligned with titles.
        for (int i = 0; i < followItemStatus.length; i++) {
            BaseFragment fragment = null;
            Bundle bundle = new Bundle();
            // The same settings list object is passed to every fragment; it is cast to
            // Serializable because the field is declared as List.
            bundle.putSerializable("settings", (Serializable) settings);
            if ("拜访签到".equals(followItemStatus[i])) {
                fragment = (BaseFragment) Fragment.instantiate(this, SigninFragment.class.getName(), bundle);
            } else if ("快速记录".equals(followItemStatus[i])) {
                fragment = (BaseFragment) Fragment.instantiate(this, FastRecordFollowUpFragment.class.getName(), bundle);
            } else if ("商务电话".equals(followItemStatus[i])) {
                fragment = (BaseFragment) Fragment.instantiate(this, CallFollowUpFragment.class.getName(), bundle);
            } else if (getString(R.string.smart_office_phone).equals(followItemStatus[i])){
                fragment = (BaseFragment) Fragment.instantiate(this, SmartCallFollowUpFragment.class.getName(), bundle);
            } else if (getString(R.string.return_call).equals(followItemStatus[i])){
                fragment = (BaseFragment) Fragment.instantiate(this, CallReturnFollowUpFragment.class.getName(), bundle);
            } else if (getString(R.string.return_call2).equals(followItemStatus[i])){
                fragment = (BaseFragment) Fragment.instantiate(this, CallReturn2FollowUpFragment.class.getName(), bundle);
            } else if (getString(R.string.sip).equals(followItemStatus[i])){
                fragment = (BaseFragment) Fragment.instantiate(this, SIPFollowUpFragment.class.getName(), bundle);
            } else if ("智能话机".equals(followItemStatus[i])) {
                fragment = (BaseFragment) Fragment.instantiate(this, SmartPhoneFollowUpFragment.class.getName(), bundle);
            } else if ("快启通讯助手".equals(followItemStatus[i])) {
                fragment = (BaseFragment) Fragment.instantiate(this, CallAssistantFollowUpFragment.class.getName(), bundle);
            }
            fragments.add(fragment);
        }
    }

    /**
     * 跟换子Fragment
     */
    private void changeChild(int index) {
        // Guards against an index past the built list, for example a drop-down click before the
        // settings callback has built the fragments.
        if (index >= fragments.size()) {
            return;
        }
        if (index != mIndex) {
            mIndex = index;
            try {
                currentFragment = fragments.get(index);
                // The call-type pages are recognised by simple class name; for them the add button
                // is hidden, leaving it visible only for the sign-in and fast-record pages, the
                // two that onClick handles.
                if (TextUtils.equals(currentFragment.getClass().getSimpleName(), SmartCallFollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), CallFollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), CallReturnFollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), CallReturn2FollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), SIPFollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), CallAssistantFollowUpFragment.class.getSimpleName())
                        || TextUtils.equals(currentFragment.getClass().getSimpleName(), SmartPhoneFollowUpFragment.class.getSimpleName())) {
                    img_title_add_right.setVisibility(View.GONE);
                } else {
                    img_title_add_right.setVisibility(View.VISIBLE);
                }
                tv_title_1.setText(followItemStatus[index]);
            } catch (IllegalStateException exp) {
                exp.printStackTrace();
            }
        }
        // Runs even when the index is unchanged, so choosing the current page again still calls
        // showFragment for it.
        showFragment(fragments.get(index), R.id.layout_customer_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_add_right:
                // Classes are compared by simple-name literals; any other fragment type makes the
                // add button do nothing.
                if (TextUtils.equals(currentFragment.getClass().getSimpleName(), "FastRecordFollowUpFragment")) {
                    Intent intent = new Intent(this, FollowSelectActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(currentFragment.getClass().getSimpleName(), "SigninFragment")) {
                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_the_dynamic_switch_to_visit_checkin_click_the_new_call_button);
                    startActivity(new Intent(this, SignInActivity.class));
                }
                break;
            case R.id.img_title_left:
                finish();
                break;
            case R.id.layout_title_action://标题切换按钮
                // Rapid repeat taps are ignored so the drop-down does not open and close in one
                // gesture.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                //选择页面
                if (setDefaultViewPopWindow == null) {
                    // Created once on first tap and reused afterwards, so the default highlight
                    // passed in is defaultIndex as it was at that first tap.
                    setDefaultViewPopWindow = new SetDefaultViewPopWindow(this, Arrays.asList(followItemStatus), defaultIndex, new SetDefaultViewPopWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            changeChild(index);
                            // Only the first three pages record a tracking event when chosen; the
                            // rest switch silently.
                            switch (index) {
                                case 0:
                                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_visit_checkin);
                                    break;
                                case 1:
                                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_fast_record);
                                    break;
                                case 2:
                                    MtaTool.trackCustomKVEvent(MtaPoints.Follow_up_dynamic_switch_to_business_phone);
                                    break;
                            }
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
                            // Dismissing the drop-down in any way flips the arrow back, matching
                            // the flip done when it was opened.
                            changeTitleImg();
                        }
                    });
                }
                // The title tap toggles the drop-down: a second tap dismisses it, which triggers
                // the dismiss listener above to restore the arrow.
                if (setDefaultViewPopWindow.isShowing()) {
                    setDefaultViewPopWindow.dismiss();
                } else {
                    setDefaultViewPopWindow.showAsDropDown(layout_title_action);
                    // Flips the arrow as the drop-down opens; the next dismiss flips it back
                    // through the dismiss listener.
                    changeTitleImg();
                    //关闭cell菜单
                    AppBus.getInstance().post(new CloseMenuEvent(2));
                }
                break;
        }
    }

    /**
     * 设置默认页面
     */
    private void setDefaultFragment(final int position) {
        // Shows the commit loading indicator, which the subscriber receives as hud together with
        // its success text.
        showCommitLoading();
        QueryDefaultSetting setting;
        // Maps a page index to the stored value, the inverse of the table in initView; index 0 and
        // any unlisted index fall to "002008001". For example position 5 sends "002008007", which
        // initView later reads back as 5.
        switch (position) {
            case 1:
                setting = new QueryDefaultSetting("002008", "002008002");
                break;
            case 2:
                setting = new QueryDefaultSetting("002008", "002008003");
                break;
            case 3:
                setting = new QueryDefaultSetting("002008", "002008004");
                break;
            case 4:
                setting = new QueryDefaultSetting("002008", "002008005");
                break;
            case 5:
                setting = new QueryDefaultSetting("002008", "002008007");
                break;
            case 6:
                setting = new QueryDefaultSetting("002008", "002008006");
                break;
            case 7:
                setting = new QueryDefaultSetting("002008", "002008009");
                break;
            case 8:
                setting = new QueryDefaultSetting("002008", "002008008");
                break;
            default:
                setting = new QueryDefaultSetting("002008", "002008001");
                break;
        }
        ConfigCacheService.setDefault(setting)
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object objectResultBean) {
                        // defaultIndex is only updated once the server accepts the change; the
                        // cached settings entry is cleared so a later load of that key does not
                        // return the old value from cache.
                        defaultIndex = position;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }


    /**
     * 改变标题锚点
     */
    void changeTitleImg() {
        // The arrow's rotation is combined with the 0-to-180 animation: the first call starts at 0
        // and ends pointing at 180; the second starts at 180 and ends at 360, the original
        // direction.
        imageArrow.setRotation(mRotation);
        imageArrow.startAnimation(rotateAnimation);

        // Toggled after the animation starts so the next call begins from where this one ended.
        mRotation = mRotation == 0f ? 180f : 0f;
    }

    /**
     * 重启页面
     */
    void reStart() {
        // Reuses the intent that started this screen, so its extras are passed again to the new
        // instance.
        Intent intent = getIntent();
        // Zero transitions before finish and before startActivity, plus the no-animation flag, let
        // the screen be replaced without a visible transition.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * 反转动画
     */
    Animation initArrowAnimation() {
        // Pivots on the image's own centre (0.5, 0.5 relative to itself) so the arrow turns in
        // place rather than swinging around a corner.
        Animation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(200);
        // Fill-after keeps the arrow at the animation's end angle once the 200 ms run stops,
        // instead of snapping back to its static rotation.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotateAnimation;
    }
}
