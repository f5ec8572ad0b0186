/*
 * Runs the project-management screen, which always offers a "my projects" list and also a "team
 * projects" list when the data range for key "0201" is 1 or 2; the user switches between them from
 * a title drop-down. Setup waits on the cached default-view settings. When they arrive, the
 * callback builds the title options, click handlers, arrow animation and child fragments, and the
 * saved default index picks the first fragment shown. The popup switches fragments through
 * changeChild, saves a new default through setDefaultFragment, and flips the title arrow through
 * changeTitleImg when it opens or closes.
 */
package com.mirevik.oa.v2.project.activity;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.base.BaseMvpFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.fragment.ProMyProjectFragment;
import com.mirevik.oa.v2.project.fragment.ProTeamProjectFragment;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 项目管理页面的activity
 * 可以根据权限切换我的项目和团队项目fragment
 */
public class ProManageActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitle1;
    FrameLayout layoutProjectContainer;
    ImageView imgTitleArrow;
    RelativeLayout layoutTitleAction;
    LinearLayout imgTitleLeft;
    ImageView imgTitleAddRight;

    public final static String TYPE_TEAM_PROJECT = "team_project";
    public final static String TYPE_MY_PROJECT = "my_project";

    /**
     * Starts at -1 so the first changeChild call never matches and always sets the title and add
     * button.
     */
    private int mIndex = -1;
    /**
     * Angle the arrow is reset to before each flip animation; it alternates between 0 and 180.
     */
    private float mRotation = 0;
    private Animation rotateAnimation;
    /**
     * Kept in step with projectItemStatus, so a popup index selects both the fragment and its
     * label.
     */
    private List<BaseMvpFragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private SetDefaultViewPopWindow setDefaultViewPopWindow;
    /**
     * Index into projectItemStatus of the page shown first; it stays 0 unless the settings or a
     * saved default change it.
     */
    private int defaultIndex = 0;
    private String[] projectItemStatus;
    /**
     * Passed unchanged to every child fragment; it stays null if loading the settings failed.
     */
    private List<QueryDefaultSetting> settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_manage);
        ButterKnife.bind(this);
        // Must run after binding, because the cache callback writes to the bound views.
        initView();
    }

    private void initView() {
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
                    @Override
                    public void onData(boolean isNewest, ArrayList<QueryDefaultSetting> data, Long cacheTime, Throwable t) {
                        if (data != null) {
                            settings = data;
                            // The loop variable shadows the settings field, so inside the loop
                            // "settings" is the current entry.
                            for (QueryDefaultSetting settings : data) {
                                if (TextUtils.equals(settings.getKey(), "004002")) {
                                    // A value other than these two cases leaves defaultIndex as it
                                    // was.
                                    switch (settings.getValue()) {
                                        case "004002001":
                                            defaultIndex = 0;
                                            break;
                                        case "004002002":
                                            defaultIndex = 1;
                                            break;
                                    }
                                    // Only the first entry with this key is used.
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.toast("获取默认页面失败");
                        }

                        if (PermissionManager.getInstance().dataRange("0201") == 1
                                || PermissionManager.getInstance().dataRange("0201") == 2) {
                            projectItemStatus = new String[]{"我的项目", "团队项目"};
                            imgTitleArrow.setVisibility(View.VISIBLE);
                        } else {
                            // With a single option, any saved default of 1 would make
                            // projectItemStatus[defaultIndex] go out of range, so it is forced to
                            // 0.
                            defaultIndex = 0;
                            projectItemStatus = new String[]{"我的项目"};
                            imgTitleArrow.setVisibility(View.GONE);
                        }
                        // Placeholder title only; changeChild overwrites it with the label at
                        // defaultIndex.
                        tvTitle1.setText(projectItemStatus[0]);
                        // The drop-down is wired only when there are two options; with one,
                        // tapping the title does nothing.
                        if (projectItemStatus.length != 1) {
                            layoutTitleAction.setOnTouchListener(Global.GetTouch());
                            layoutTitleAction.setOnClickListener(ProManageActivity.this);
                        }
                        imgTitleLeft.setOnTouchListener(Global.GetTouch());
                        imgTitleLeft.setOnClickListener(ProManageActivity.this);

                        imgTitleAddRight.setOnTouchListener(Global.GetTouch());
                        imgTitleAddRight.setOnClickListener(ProManageActivity.this);
                        // Built here, before any click can reach changeTitleImg, which needs the
                        // animation.
                        rotateAnimation = initArrowAnimation();
                        initChildren();
                    }
                });
    }

    private void initChildren() {
        for (int i = 0; i < projectItemStatus.length; i++) {
            //对每一个页面进行创建
            BaseMvpFragment fragment = null;
            // Fragments are chosen by the same labels used for the titles, so the lists keep the
            // same order and size.
            if (projectItemStatus[i].equals("我的项目")) {
                Bundle args = new Bundle();
                args.putSerializable("settings", (Serializable) settings);
                fragment = (BaseMvpFragment) Fragment.instantiate(this, ProMyProjectFragment.class.getName(), args);
            } else if (projectItemStatus[i].equals("团队项目")) {
                Bundle args = new Bundle();
                args.putSerializable("settings", (Serializable) settings);
                fragment = (BaseMvpFragment) Fragment.instantiate(this, ProTeamProjectFragment.class.getName(), args);
            }
            fragments.add(fragment);
        }

        // Needs fragments to be filled first, because it reads fragments.get(defaultIndex).
        changeChild(defaultIndex);
        setTitle(projectItemStatus[defaultIndex]);
    }

    private void changeChild(int index) {

        // Title and add-button updates are skipped when the page is already selected.
        if (index != mIndex) {

            mIndex = index;
            try {
                // The add button shows only on the "my projects" page, and only with permission
                // "0401"; the team page always hides it.
                if (TextUtils.equals(fragments.get(index).getClass().getSimpleName(), "ProMyProjectFragment")) {
                    if (PermissionManager.getInstance().hasPermission("0401")) {
                        imgTitleAddRight.setVisibility(View.VISIBLE);
                    } else {
                        imgTitleAddRight.setVisibility(View.GONE);
                    }
                } else {
                    imgTitleAddRight.setVisibility(View.GONE);
                }

                tvTitle1.setText(projectItemStatus[index]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Runs even when the index is unchanged.
        showFragment(fragments.get(index), R.id.layout_project_container);

    }

    Animation initArrowAnimation() {

        // Turns the arrow half a turn around its own centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);     //停留在动画效果结束状态下
        rotateAnimation.setFillEnabled(true);   //启用fillAfter设置
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotateAnimation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.layout_title_action://标题切换按钮
                // Rapid repeat taps are ignored, so the popup does not open and close in one
                // gesture.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                } else {
                    // Made once and reused; the option list and default index are taken at the
                    // moment it is first built.
                    if (setDefaultViewPopWindow == null) {
                        setDefaultViewPopWindow = new SetDefaultViewPopWindow(this,
                                Arrays.asList(projectItemStatus), defaultIndex,
                                new SetDefaultViewPopWindow.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int index) {
                                        changeChild(index);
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

                    if (setDefaultViewPopWindow.isShowing()) {
                        setDefaultViewPopWindow.dismiss();
                    } else {
                        setDefaultViewPopWindow.showAsDropDown(layoutTitleAction);
                        // Flips the arrow on open; the popup's dismiss callback flips it back.
                        changeTitleImg();
                        AppBus.getInstance().post(new CloseMenuEvent(2));
                    }
                }

                break;

            case R.id.img_title_add_right://添加按钮

                //【项目列表】点击新建项目按钮点击量
                MtaTool.trackCustomKVEvent(MtaPoints.Project_management_click_the_new_project_button);
                ProAddOrEditProjectActivity.builder().start(this);
                break;
        }
    }

    /**
     * Saves the chosen page as the default on the server, while a loading indicator is shown.
     */
    private void setDefaultFragment(final int index) {
        showCommitLoading();
        QueryDefaultSetting setting;
        // Only index 1 stores the second value; any other index stores the first.
        if (index != 1) {
            setting = new QueryDefaultSetting("004002", "004002001");
        } else {
            setting = new QueryDefaultSetting("004002", "004002002");
        }

        ConfigCacheService.setDefault(setting).subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
            @Override
            public void onNext(Object o) {
                // Runs only on a successful save; dropping the cache entry means the stale default
                // is not read from it again.
                defaultIndex = index;
                LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
            }
        });
    }

    /**
     * Example: on the first call the arrow rotation is set to 0 and animated to 180, then
     * mRotation becomes 180. On the next call the rotation is 180 plus the animation's 180, so it
     * points the original way again, and mRotation returns to 0.
     */
    void changeTitleImg() {
        imgTitleArrow.setRotation(mRotation);
        imgTitleArrow.startAnimation(rotateAnimation);
        mRotation = mRotation == 0 ? 180 : 0;
    }
}
