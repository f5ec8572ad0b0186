/*
 * Hosts two list fragments, an event list and a flow list, in ff_content and lets the user switch
 * between them from a drop-down anchored to ivMethod. onCreate waits for the
 * SetDefaultFragmentAndOrder setting from the config cache, builds both fragments from it and
 * places only the event one; the flow fragment is first added when it is chosen in method().
 * search() checks which fragment is hidden to pick the matching search screen, and onBackPressed
 * closes open detail pop windows before leaving.
 */
package com.mirevik.oa.v2.kuaidian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.popup.OnMenuItemClickListener;
import com.mirevik.oa.popup.TopRightMenu;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.mirevik.oa.v2.kuaidian.common.ListItemClickAction;
import com.mirevik.oa.v2.kuaidian.fragment.KDMyExeEventListFragment;
import com.mirevik.oa.v2.kuaidian.fragment.KDMyExeFlowListFragment;

import java.util.ArrayList;
import java.util.List;

public class KDMyExeActivity extends BaseActivity {

    /**
     * Slot 0 is the event list and slot 1 the flow list; both stay null until the cache callback
     * runs, and method() and search() index them directly.
     */
    private Fragment[] fragments = new Fragment[2];

    ViewGroup left;
    ImageView ivMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kd_my_execute_activity);
        // Fills left and ivMethod and routes their clicks to back() and method() through
        // KDMyExeActivity_ViewBinding, so those fields are usable only after this call.
        ButterKnife.bind(this);

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {

                    @Override
                    public void onData(boolean bFromCache, ArrayList<QueryDefaultSetting> queryDefaultSettings, @Nullable Long lastCreatedTime, @Nullable Throwable throwable) {
                        fragments[0] = new KDMyExeEventListFragment(queryDefaultSettings);
                        fragments[1] = new KDMyExeFlowListFragment(queryDefaultSettings);
                        // replace() clears ff_content before adding the event fragment under its
                        // simple class name; the flow fragment is not attached here.
                        getSupportFragmentManager().beginTransaction().replace(R.id.ff_content, fragments[0], KDMyExeEventListFragment.class.getSimpleName()).commitAllowingStateLoss();
                    }
                }
        );
    }

    /**
     * Each menu choice swaps the visible fragment, changes the ivMethod icon to match and records
     * an analytics event.
     */
    void method() {
        TopRightMenu topRightMenu = new TopRightMenu(this);
        List<MenuItem> dropDownMenuList = new ArrayList<>();
        dropDownMenuList.add(new MenuItem(R.drawable.kd_event, "\u4e8b\u4ef6\u89c6\u56fe"));
        dropDownMenuList.add(new MenuItem(R.drawable.kd_flow, "\u6d41\u7a0b\u89c6\u56fe"));
        topRightMenu.setHeight(DensityUtil.dp2px(this, 98))
                .setWidth(DensityUtil.dp2px(this, 140))
                .setBackgroundResId(R.drawable.kd_eventflowbg)
                .setColor(Color.WHITE)
                .showIcon(true)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE_RIGHT)
                .addMenuList(dropDownMenuList)//添加菜单集合
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {

                    @Override
                    public void onMenuItemClick(int position) {
                        if (position == 0) {
                            FragmentTransaction bt = getSupportFragmentManager().beginTransaction();

                            // The flow fragment is looked up by tag because it is attached only
                            // after its first selection; before that there is nothing in this
                            // manager to hide.
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(KDMyExeFlowListFragment.class.getSimpleName());
                            if (fragment != null) {
                                bt.hide(fragments[1]);
                            }

                            bt.show(fragments[0]);
                            bt.commitAllowingStateLoss();
                            ivMethod.setImageResource(R.drawable.kd_event);
                            MtaTool.trackCustomKVEvent(MtaPoints.Quick_I_execute_switch_to_event_view);
                        } else if (position == 1) {
                            FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
                            bt.hide(fragments[0]);

                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(KDMyExeFlowListFragment.class.getSimpleName());
                            // On the first switch the flow fragment is added in its own
                            // transaction. That transaction is committed before bt, so it runs
                            // first, and bt then hides the event list and shows the flow list.
                            if (fragment == null) {
                                getSupportFragmentManager().beginTransaction().add(R.id.ff_content, fragments[1], KDMyExeFlowListFragment.class.getSimpleName()).commitAllowingStateLoss();
                            }
                            bt.show(fragments[1]);
                            bt.commitAllowingStateLoss();
                            ivMethod.setImageResource(R.drawable.kd_flow);
                            MtaTool.trackCustomKVEvent(MtaPoints.Quickly_I_execute_switch_to_the_process_view);
                        }
                    }
                }).showAsDropDown(ivMethod, -DensityUtil.dp2px(this, 110), 12);
        AppBus.getInstance().post(new CloseMenuEvent(4));
    }

    /**
     * A hidden event fragment means the flow view was chosen, so flow search starts with
     * formPageDecideGetDataMethod 2. Otherwise event search starts with 1; this includes the first
     * screen, where nothing has been hidden yet.
     */
    void search() {
        if (fragments[0].isHidden()) {
            Intent intent = new Intent(KDMyExeActivity.this, KDFlowListSearchActivity.class);
            intent.putExtra("formPageDecideGetDataMethod", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(KDMyExeActivity.this, KDEventListSearchActivity.class);
            intent.putExtra("formPageDecideGetDataMethod", 1);
            startActivity(intent);
        }
    }

    void back() {
        onBackPressed();
    }

    /**
     * Each back press closes at most one layer: the sign-in pop window first, then the follow-up
     * one. Only when neither is showing does the activity handle back itself. Both windows are
     * static on ListItemClickAction, so any screen that left one open affects this check.
     */
    @Override
    public void onBackPressed() {
        if (ListItemClickAction.kdSignInDetailPopWin != null && ListItemClickAction.kdSignInDetailPopWin.isShowing()) {
            ListItemClickAction.kdSignInDetailPopWin.hidden();
        } else if (ListItemClickAction.kdFollowUpDetailPopWin != null && ListItemClickAction.kdFollowUpDetailPopWin.isShowing()) {
            ListItemClickAction.kdFollowUpDetailPopWin.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
