/*
 * Hosts two lists, all after-sale flows and all events, and lets the user switch between them from
 * a dropdown under the title. init asks the config cache for the saved default-view settings. Its
 * callback picks the default index, builds both fragments with those settings, prepares the arrow
 * animation and shows the default child, so arrow does nothing until that callback has run. The
 * dropdown can also store a new default on the server and then clear the cached settings.
 * launchFlow opens the flow-launch screen, and onActivityResult offers to open the new flow's
 * details.
 */
package com.mirevik.oa.v2.kuaidian;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.fragment.KDAllEventListFragment;
import com.mirevik.oa.v2.kuaidian.fragment.KDMyOrganizeOrAllFlowOrLaunchListFragment;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class KDAllActivity extends BaseActivity {

    /**
     * Assigned by KDAllActivity_ViewBinding when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    TextView tvTitle1;
    ImageView imgTitleArrow;
    RelativeLayout layoutTitleAction;
    LinearLayout imgTitleLeft;
    ImageView imgTitleAddRight;
    FrameLayout llContainer;

    /**
     * Index 0 is the all-flows list and index 1 the all-events list, the same order as titles; it
     * is filled only in the cache callback.
     */
    private List<BaseFragment> fragments = new ArrayList<>(2);
    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * The angle the arrow is set to before its next animation; changeTitleImg toggles it between 0
     * and 180.
     */
    private float mRotation = 0f;
    private List<String> titles; // 设置默认中使用的数据
    private SetDefaultViewPopWindow setDefaultViewPopWindow;
    /**
     * Holds the cached settings, or stays null when the cache returned nothing; it is passed as it
     * is to both fragments.
     */
    private List<QueryDefaultSetting> settings;
    /**
     * Created in the cache callback; arrow checks it for null to tell whether setup has finished.
     */
    private Animation rotateAnimation;

    /**
     * 0 means all flows and 1 means all events; it starts at 0 and changes from the cached setting
     * or after a successful setDefaultFragment.
     */
    private int defaultIndex = 0;

    private static final int REQUEST_LAUNCH_FLOW = 0x001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_all_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Permission "0415" decides whether the launch-flow button in the title bar is shown.
        if (PermissionManager.getInstance().hasPermission("0415")) {
            imgTitleAddRight.setVisibility(View.VISIBLE);
        } else {
            imgTitleAddRight.setVisibility(View.GONE);
        }
        imgTitleArrow.setVisibility(View.VISIBLE);

        //标题数据
        titles = new ArrayList<String>() {
            {
                add("全部售后流程");
                add("全部事件");
            }
        };

        // Setup finishes only inside this callback: the fragments, the animation and the first
        // child are created here whether or not results arrived.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean isCacheData, ArrayList<QueryDefaultSetting> results, Long lastUpdateTime, Throwable error) {
                //拿到当前设置项
                if (results != null) { //请求成功
                    settings = results;

                    // Stops at the first "003004" entry; "003004002" gives index 1, "003004001"
                    // gives 0, and any other value leaves defaultIndex unchanged.
                    for (QueryDefaultSetting setting : settings) {
                        // "003004" 	KD-全部
                        if (TextUtils.equals(setting.getKey(), "003004")) {
                            //这个值就是默认的
                            switch (setting.getValue()) {
                                case "003004001":
                                    //这里是全部售后流程
                                    defaultIndex = 0;
                                    break;
                                case "003004002":
                                    //这里是全部事件
                                    defaultIndex = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                } else {
                    // After this toast, setup still continues below with settings null and
                    // defaultIndex 0.
                    ToastUtil.toast("获取默认页面失败");
                }

                // Both fragments receive the same settings list, which may be null.
                fragments.add(KDMyOrganizeOrAllFlowOrLaunchListFragment.newInstance(KDMyOrganizeOrAllFlowOrLaunchListFragment.FlowType.AllFlow, settings));
                fragments.add(new KDAllEventListFragment(settings));

                //初始化动画
                initArrowAnimation();
                //设置默认View
                changeChild(defaultIndex);
                //设置标题文字
                setTitle(KDAllActivity.this.titles.get(defaultIndex));
            }
        });
    }

    /**
     * 切换子界面
     *
     * @param position 子界面的索引,详见#fragments
     */
    private void changeChild(int position) {

        // position must be 0 or 1; the child is shown inside the ll_container frame.
        showFragment(fragments.get(position), R.id.ll_container);
        tvTitle1.setText(titles.get(position));
    }

    /**
     * 弹出切换
     */
    void arrow() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Returns until the cache callback has built the fragments and the animation.
        if (fragments.isEmpty() || rotateAnimation == null) {
            return;
        }

        // The popup is built once and then reused; it gets titles and the value defaultIndex has
        // at that moment.
        if (setDefaultViewPopWindow == null) {
            setDefaultViewPopWindow = new SetDefaultViewPopWindow(this, titles, defaultIndex,
                    new SetDefaultViewPopWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            changeChild(position);
                            //弹框消失
                            if (setDefaultViewPopWindow.isShowing()) {
                                setDefaultViewPopWindow.dismiss();
                            }
                        }
                    },
                    new SetDefaultViewPopWindow.OnSetDefaultListener() {
                        @Override
                        public void setDefault(int index) {
                            setDefaultFragment(index);
                        }
                    },
                    new SetDefaultViewPopWindow.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            // Flips the arrow again when the popup closes, undoing the turn made
                            // when it opened.
                            changeTitleImg();
                        }
                    });
        }

        // Tapping the title while the popup is open closes it, and the dismiss listener then turns
        // the arrow back.
        if (setDefaultViewPopWindow.isShowing()) {
            setDefaultViewPopWindow.dismiss();
        } else {
            setDefaultViewPopWindow.showAsDropDown(layoutTitleAction);
            //向上的动画旋转箭头

            changeTitleImg();

            //关闭弹出菜单
            AppBus.getInstance().post(new CloseMenuEvent(2));
        }
    }

    /**
     * Index 1 stores "003004002" and any other index stores "003004001", the same codes init reads
     * back.
     */
    private void setDefaultFragment(final int index) {
        showCommitLoading();
        //设置KD默认页面
        ConfigCacheService.setDefault(index == 1 ? new QueryDefaultSetting("003004", "003004002") : new QueryDefaultSetting("003004", "003004001"))
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object object) {
                        defaultIndex = index;
                        //清除当前缓存,下次使用会请求一次网络更新缓存
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }


    /**
     * The title back button calls the superclass handler directly, so it skips the popup checks in
     * onBackPressed.
     */
    void back() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sign-in detail popup, then an open follow-up detail popup,
        // both held in static fields of ListItemClickAction; only when neither is showing does the
        // activity go back.
        if (ListItemClickAction.kdSignInDetailPopWin != null && ListItemClickAction.kdSignInDetailPopWin.isShowing()) {
            ListItemClickAction.kdSignInDetailPopWin.hidden();
        } else if (ListItemClickAction.kdFollowUpDetailPopWin != null && ListItemClickAction.kdFollowUpDetailPopWin.isShowing()) {
            ListItemClickAction.kdFollowUpDetailPopWin.dismiss();
        } else
            super.onBackPressed();
    }

    /**
     * 跳转到发起流程
     */
    void launchFlow() {
        MtaTool.trackCustomKVEvent(MtaPoints.Quick_all_quick_start_the_process);
        // Started with REQUEST_LAUNCH_FLOW so that the result returns to onActivityResult.
        KDLaunchFlowActivity.Builder()
                .setRequestCode(REQUEST_LAUNCH_FLOW)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped before data is read.
        if (RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            case REQUEST_LAUNCH_FLOW:
                // The launched flow comes back in the "data" extra; without it, no dialog is
                // shown.
                final KDFlowListModel flow = (KDFlowListModel) data.getSerializableExtra("data");

                if (flow == null)
                    return;

                // The first listener only closes the dialog; the second one also opens the new
                // flow's details.
                sweetAlertDialogView.alertHandle(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                        //第一个参数需要传递流程ID，通过流程的ID获取流程的事件列表，使用sessionID来获取详情
                        //跳转到详情(全部)
                        KDFlowDetailForEventActivity.builder()
                                .setFlowId(flow.id)
                                .setSession(flow.id) //这里的id当做sessionId使用
                                .start(KDAllActivity.this);
                    }
                }, "提示", "发起成功！", "关闭", "查看详情");

                break;
        }
    }

    /**
     * The animation is drawn on top of the rotation set here. First call: rotation 0, the arrow
     * turns to 180, and mRotation becomes 180. Second call: rotation 180 plus the 180-degree
     * animation ends at 360, pointing as at the start, and mRotation goes back to 0.
     */
    void changeTitleImg() {
        imgTitleArrow.setRotation(mRotation);
        imgTitleArrow.startAnimation(rotateAnimation);
        mRotation = mRotation == 0f ? 180f : 0f;
    }

    void initArrowAnimation() {
        // Turns from 0 to 180 degrees around the view's centre in 200 ms; fillAfter keeps the end
        // position once it finishes.
        rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

}
