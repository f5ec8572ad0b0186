/*
 * Shows a paged, pull-to-refresh list of customers to follow up within one of three ranges: today,
 * tomorrow or the next whole week. The range index comes from the launching intent or the
 * top-right popup menu and is sent as qType (index plus one), together with pageIndex and
 * pageSize, through the presenter's loadDate. Results land in loadSuccess or loadError. Pulling
 * down resets to page 1 and replaces the adapter data, while pulling up asks for the next page and
 * appends it. Tapping a row opens customer detail, and an OK result or a matching card-refresh
 * event reloads from page 1.
 */
package com.mirevik.oa.v2.activityui.needfollow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.popup.MenuItem;
import com.mirevik.oa.popup.OnMenuItemClickListener;
import com.mirevik.oa.popup.TopRightMenu;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshListView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.needfollow.adapter.NeedFollowAdapter;
import com.mirevik.oa.v2.activityui.needfollow.model.NeedFollowModel;
import com.mirevik.oa.v2.activityui.needfollow.presenter.impl.NeedFollowPresenterImpl;
import com.mirevik.oa.v2.activityui.needfollow.view.NeedFollowView;
import com.mirevik.oa.v2.base.BaseMvpActiviy;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.activity.CustomerDetailActivity;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;
import com.mirevik.oa.v2.tool.AnimationUtil;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements the MVP view callbacks plus the refresh and row-click listeners, so all three routes
 * come back into this activity.
 */
public class NeedFollowActivity extends BaseMvpActiviy<NeedFollowView, NeedFollowPresenterImpl> implements NeedFollowView,
        PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * Intent extra carrying the starting range index: 0 today, 1 tomorrow, 2 next whole week; a
     * missing extra reads as 0.
     */
    public static final String EXTRA_TYPE = "NeedFollowActivity.type";
    /**
     * Request code for the detail screen; an OK result with this code reloads the list from page
     * 1.
     */
    public static final int REQUEST_EDIT_CUSTOMER = 1;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.ll_chooseDate)
    LinearLayout llChooseDate;
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    /**
     * popWindow item check 记录
     */
    private int menuItemCheckedPostion;
    /**
     * Kept as strings because they go straight into the request map; pageIndex must stay a decimal
     * integer since pull-up and loadSuccess parse it.
     */
    private String pageIndex = "1", pageSize = "20", qType = "1";
    /**
     * Created on the first result with records, so it is null until then.
     */
    private NeedFollowAdapter mAdapter;

    @Override
    public int setLayoutView() {
        return R.layout.needfollow_activity;
    }

    @Override
    public NeedFollowPresenterImpl createPresenter() {
        return new NeedFollowPresenterImpl();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.need_follow_customer);
        lvList.setOnRefreshListener(this);
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        lvList.setMode(PullToRefreshBase.Mode.BOTH);
        lvList.setOnItemClickListener(this);
        if (getIntent() != null) {
            menuItemCheckedPostion = getIntent().getIntExtra(EXTRA_TYPE, 0);
            // qType is set before the switch, so any index is sent; only 0 to 2 also set the
            // label.
            qType = String.valueOf(menuItemCheckedPostion + 1);
            switch (menuItemCheckedPostion) {
                case 0:
                    tvEdit.setText(getString(R.string.today));
                    break;
                case 1:
                    tvEdit.setText(getString(R.string.tomorrow));
                    break;
                case 2:
                    tvEdit.setText(getString(R.string.next_whole_week));
                    break;
            }
        }

        // Reloading from the error view keeps the current pageIndex and qType.
        this.llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        //屏蔽手势左拉
        setSwipeBackEnable(false);
    }

    /**
     * Shows the loading view, then requests; used for the first load, error reload and the return
     * from detail.
     */
    @Override
    public void initData() {
        // 4: loading
        llLoading.setStatus(4);
        loadData();
    }

    /**
     * Builds the request from the current fields, so callers set pageIndex or qType first; it
     * leaves the loading status alone, so pull refreshes keep the list visible.
     */
    private void loadData() {
        // Capacity 3 matches the three entries put below.
        Map<String, Object> requestParam = new HashMap<>(3);
        requestParam.put("pageIndex", pageIndex);
        requestParam.put("pageSize", pageSize);
        requestParam.put("qType", qType);
        presenter.loadDate(requestParam);
    }

    /**
     * Runs on the main thread; only card code "0102" reloads page 1 of the current range, without
     * the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCardItem(RefreshCardItemEvent refreshCardItemEvent) {
        if (TextUtils.equals(refreshCardItemEvent.cardCode, "0102")) {
            pageIndex = "1";
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.layout_back)
    void back() {
        finish();
    }

    @OnClick(R.id.ll_chooseDate)
    void showPopuMenu() {
        // Rotates the arrow while the menu is open; onDismiss rotates it back.
        AnimationUtil.rotateAnimation(ivSubmit, true);
        final TopRightMenu mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        // The checked flag marks the current range, e.g. index 1 checks tomorrow.
        menuItems.add(new MenuItem(getString(R.string.today), menuItemCheckedPostion == 0));
        menuItems.add(new MenuItem(getString(R.string.tomorrow), menuItemCheckedPostion == 1));
        menuItems.add(new MenuItem(getString(R.string.next_whole_week), menuItemCheckedPostion == 2));

        // A 148dp wide menu is anchored to ivSubmit, shifted 125dp left and 6dp down.
        mTopRightMenu
                .setWidth(DensityUtil.dp2px(this, 148))
                .setBackgroundResId(R.drawable.home_popu_menu)
                .setColor(getResources().getColor(R.color.color_333333))
                .setTextSize(16)
                .setShowBaseLine(true)
                .setRightIcon(R.drawable.icon_checkmark)
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE_RIGHT)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Any pick restarts at page 1; picking the already checked range still
                        // reloads.
                        pageIndex = "1";
                        switch (position) {
                            case 0:
                                tvEdit.setText(getString(R.string.today));
                                menuItemCheckedPostion = 0;
                                // The string passed becomes qType, matching position plus one.
                                loadData("1");
                                MtaTool.trackCustomKVEvent(MtaPoints.I_need_to_follow_up_to_today_top_right);
                                break;
                            case 1:
                                tvEdit.setText(getString(R.string.tomorrow));
                                menuItemCheckedPostion = 1;
                                loadData("2");
                                MtaTool.trackCustomKVEvent(MtaPoints.I_need_to_follow_up_switch_to_tomorrow);
                                break;
                            case 2:
                                tvEdit.setText(getString(R.string.next_whole_week));
                                menuItemCheckedPostion = 2;
                                loadData("3");
                                MtaTool.trackCustomKVEvent(MtaPoints.I_need_to_follow_up_to_the_next_week);
                                break;
                        }
                    }
                })
                .setOnDismissListener(new TopRightMenu.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AnimationUtil.rotateAnimation(ivSubmit, false);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                })
                .showAsDropDown(ivSubmit,
                        -DensityUtil.dp2px(this, 125),
                        DensityUtil.dp2px(this, 6));

        // The window dims to 0.8 alpha once the menu is shown; onDismiss restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
    }

    /**
     * Menu overload: stores the new range and shows the loading view before requesting, unlike
     * pull refreshes which call the no-argument version.
     */
    private void loadData(String qType) {
        this.qType = qType;
        llLoading.setStatus(4);
        loadData();
    }

    @Override
    public void loadSuccess(PaginationX<NeedFollowModel> data) {
        // Stopping the refresh indicator first ends it even on the early return below.
        lvList.onRefreshComplete();
        // Null records on page 2 or later only raise a toast and keep the current list; on page 1
        // totalRecords decides.
        if (data.getRecords() == null && Integer.parseInt(pageIndex) > 1) {
            Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        // totalRecords, not the size of this page, chooses between list and empty view.
        if (data.totalRecords > 0) {
            // 0: success
            llLoading.setStatus(0);
            // First results create and attach the adapter; later page 1 results replace its data
            // and higher pages append.
            if (mAdapter == null) {
                mAdapter = new NeedFollowAdapter(this, data.getRecords());
                lvList.setAdapter(mAdapter);
            } else if (TextUtils.equals("1", pageIndex)) {
                mAdapter.setData(data.getRecords());
            } else {
                mAdapter.addData(data.getRecords());
            }
        } else {
            // The empty text names the current range via getDates, e.g. qType "2" inserts the
            // tomorrow string.
            llLoading.setEmptyText(String.format(getString(R.string.date_need_follow_customer), getDates()));
            // 1: empty
            llLoading.setStatus(1);
        }
    }

    @Override
    public void loadError() {
        // Ends the refresh indicator before switching to the error view, whose reload calls
        // initData.
        lvList.onRefreshComplete();
        // 2: load error
        llLoading.setStatus(2);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarting at "1" makes loadSuccess replace rather than append.
        pageIndex = "1";
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Advances the page, e.g. "1" becomes "2", so loadSuccess appends the results.
        pageIndex = "" + (Integer.parseInt(pageIndex) + 1);
        loadData();
    }

    public String getDates() {
        // Any qType other than 1 or 2 falls to the next whole week label; a non-numeric value
        // makes Integer.valueOf throw.
        switch (Integer.valueOf(qType)) {
            case 1:
                return getString(R.string.today);
            case 2:
                return getString(R.string.tomorrow);
            default:
                return getString(R.string.next_whole_week);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickUtil reports as a fast double click are dropped.
        if (ClickUtil.isFastDoubleClick())
            return;
        LogUtil.d(TAG, "postion: " + position);
        // The list position is shifted down by one before indexing the adapter, e.g. position 1
        // reads item 0.
        NeedFollowModel needFollowModel = mAdapter.getItemData(position - 1);
        MtaTool.trackCustomKVEvent(MtaPoints.I_need_to_follow_up_click_on_any_customer_node);
        Intent intent = new Intent();
        // The customer id goes under the detail screen's key, and the result returns to
        // onActivityResult with REQUEST_EDIT_CUSTOMER.
        intent.putExtra("com.mirevik.CustomerDetailActivity.KEY_ID", needFollowModel.getId());
        intent.setClass(this, CustomerDetailActivity.class);
        startActivityForResult(intent, REQUEST_EDIT_CUSTOMER);
        overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list as it is.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_EDIT_CUSTOMER:
                // After an edit the list reloads page 1 of the current range with the loading
                // view.
                pageIndex = "1";
                initData();
                break;
        }

    }
}
