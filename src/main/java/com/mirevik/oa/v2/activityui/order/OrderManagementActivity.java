package com.mirevik.oa.v2.activityui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mirevik.oa.filtermenu3.setDefaultPop.SetDefaultViewPopWindow;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.order.fragment.MyParticipantOrderFragment;
import com.mirevik.oa.v2.activityui.order.fragment.MyRepsonseOrderFragment;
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
import com.mirevik.oa.v2.order.activity.OrderAddOrEditActivity;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单管理：我负责的、我参与的订单，标题下拉切换并可设为默认页（设置项 "002006"）
 */
public class OrderManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * TITLES, CODES and the fragments list share indexes: 0 is "responsible" and 1 is
     * "participant". Keep all three in the same order.
     */
    private static final String[] TITLES = {"我负责的", "我参与的"};
    /**
     * Values stored under setting key "002006". Only an exact match of CODES[1] selects index 1.
     * Anything else, including a missing setting, falls back to 0.
     */
    private static final String[] CODES = {"002006001", "002006003"};

    private TextView tv_title_1;
    private ImageView imageArrow;
    private View layout_title_action;
    private View img_title_add_right;
    private SetDefaultViewPopWindow popWindow;
    private List<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<QueryDefaultSetting> settings;
    private int defaultIndex = 0;
    /**
     * Starts at -1 so the first changeChild call always sets the title and the add button.
     */
    private int mIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_opportunities);
        initView();
    }

    private void initView() {
        View back = findViewById(R.id.img_title_left);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        tv_title_1 = (TextView) findViewById(R.id.tv_title_1);
        imageArrow = (ImageView) findViewById(R.id.img_title_arrow);
        imageArrow.setVisibility(View.VISIBLE);
        layout_title_action = findViewById(R.id.layout_title_action);
        layout_title_action.setOnClickListener(this);
        layout_title_action.setOnTouchListener(Global.GetTouch());
        img_title_add_right = findViewById(R.id.img_title_add_right);
        img_title_add_right.setOnClickListener(this);
        img_title_add_right.setOnTouchListener(Global.GetTouch());
        findViewById(R.id.img_title_add_other_right).setVisibility(View.GONE);

        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder,
                new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
                    @Override
                    public void onData(boolean isFromCache, ArrayList<QueryDefaultSetting> data, Long dataTime, Throwable error) {
                        // Only the first callback builds the children. Later callbacks, and any
                        // that arrive after finish, are ignored so the fragments are never added
                        // twice.
                        if (!fragments.isEmpty() || isFinishing()) {
                            return;
                        }
                        // May be null; it is passed to both fragments unchanged.
                        settings = data;
                        if (data != null) {
                            for (QueryDefaultSetting item : data) {
                                if (TextUtils.equals(item.getKey(), "002006")) {
                                    defaultIndex = TextUtils.equals(item.getValue(), CODES[1]) ? 1 : 0;
                                    break;
                                }
                            }
                        }
                        initChildren();
                    }
                });
    }

    private void initChildren() {
        Bundle b = new Bundle();
        b.putSerializable("settings", settings);
        // Each fragment gets its own copy of the arguments bundle.
        fragments.add((BaseFragment) Fragment.instantiate(this, MyRepsonseOrderFragment.class.getName(), new Bundle(b)));
        fragments.add((BaseFragment) Fragment.instantiate(this, MyParticipantOrderFragment.class.getName(), new Bundle(b)));
        changeChild(defaultIndex);
    }

    private void changeChild(int index) {
        // The title and add button update only on a real change, but the fragment is shown on
        // every call.
        if (index != mIndex) {
            mIndex = index;
            tv_title_1.setText(TITLES[index]);
            // 只有"我负责的"可以新建订单
            img_title_add_right.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }
        showFragment(fragments.get(index), R.id.layout_customer_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                finish();
                break;
            case R.id.img_title_add_right:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                OrderAddOrEditActivity.builder().setType(0).start(this);
                break;
            case R.id.layout_title_action:
                // The menu does nothing until the settings callback has created the fragments,
                // because changeChild indexes into that list.
                if (ClickUtil.isFastDoubleClick() || fragments.isEmpty()) {
                    return;
                }
                if (popWindow == null) {
                    popWindow = new SetDefaultViewPopWindow(this, Arrays.asList(TITLES), defaultIndex, new SetDefaultViewPopWindow.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            changeChild(position);
                            if (popWindow.isShowing()) {
                                popWindow.dismiss();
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
                            imageArrow.setRotation(0);
                        }
                    });
                }
                // A second tap on the title closes the open menu instead of reopening it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    return;
                }
                popWindow.showAsDropDown(layout_title_action);
                imageArrow.setRotation(180);
                AppBus.getInstance().post(new CloseMenuEvent(2));
                break;
        }
    }

    @Override
    public PopupWindow getPopuMenu() {
        return popWindow;
    }

    private void setDefaultFragment(final int index) {
        showCommitLoading();
        ConfigCacheService.setDefault(new QueryDefaultSetting("002006", CODES[index]))
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "设置成功") {
                    @Override
                    public void onNext(Object o) {
                        // The default changes only after the server confirms. The cached settings
                        // are cleared so the next load reads the new value.
                        defaultIndex = index;
                        LoyoConfigCacheManager.getInstance().clear(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
                    }
                });
    }
}
