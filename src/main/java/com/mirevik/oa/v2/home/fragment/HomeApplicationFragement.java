/*
 * Builds the home applications screen: a fixed list of HomeItem section headers and entries, each
 * entry carrying an icon, a label, a target activity class name, a code, a group tag and an
 * analytics point, shown in a four-column grid. onViewCreated sets up the grid, the refresh
 * colour, the adapter and divider, then initData fills the list once. onGetUserData rebuilds the
 * same list and hands it to the adapter again. A pull-to-refresh asks UserManager for the user and
 * forwards a non-null result to MainActivity. It also starts a config version sync and posts
 * HasNetWorkEvent on AppBus when a network is connected.
 */
package com.mirevik.oa.v2.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.util.AppUtil;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attendance.AttendanceManagerActivity;
import com.mirevik.oa.v2.activityui.clue.ClueManagerActivity;
import com.mirevik.oa.v2.activityui.followup.FollowUpManagerActivity;
import com.mirevik.oa.v2.activityui.home.bean.HomeItem;
import com.mirevik.oa.v2.activityui.order.OrderManagementActivity;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.activityui.product.ProductListActivity;
import com.mirevik.oa.v2.activityui.sale.SaleOpportunitiesManagerActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksManageActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfInstanceManageActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsManageActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnSyncCompleteListener;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.widget.LoyoBanner;
import com.mirevik.oa.v2.customermanagement.activity.DevCustomerManagerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SeaCustomerActivity;
import com.mirevik.oa.v2.customermanagement.activity.SignedCustomerManagerActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.home.adapter.DividerItemDecoration;
import com.mirevik.oa.v2.home.adapter.HomeApplicationAdapter;
import com.mirevik.oa.v2.home.common.UserListener;
import com.mirevik.oa.v2.home.event.HasNetWorkEvent;
import com.mirevik.oa.v2.kuaidian.KDAllActivity;
import com.mirevik.oa.v2.kuaidian.KDMyExeActivity;
import com.mirevik.oa.v2.kuaidian.KDMyLaunchActivity;
import com.mirevik.oa.v2.kuaidian.KDMyOrganizeActivity;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.activity.ProManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * As a UserListener it is told of new user data, and as the refresh listener it handles pulls on
 * mRefreshLayout.
 */
public class HomeApplicationFragement extends BaseFragment implements UserListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by ButterKnife in onCreateView and set up in onViewCreated, so it is null before the
     * view exists.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    LoyoBanner mBanner;
    /**
     * A pull on this layout calls onRefresh; its spinner is stopped only from the user callback
     * there.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;


    /**
     * Created in onViewCreated, so it stays null if onGetUserData runs before the view exists;
     * that is why onGetUserData checks it.
     */
    private HomeApplicationAdapter mAdapter;

    /**
     * Starts empty and non-null; updateUser clears and refills this same list object, and that
     * object is what goes to the adapter each time.
     */
    private List<HomeItem> items = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout attributes on the XML root are not resolved against a
        // parent, so the returned view carries no parent layout params.
        View view = inflater.inflate(R.layout.fragement_home_application, null);
        // Fills the @BindView fields through HomeApplicationFragement_ViewBinding; onViewCreated
        // reads them, so this must run first. The returned Unbinder is not kept.
        ButterKnife.bind(HomeApplicationFragement.this, view);
        return view;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#2c9dfc"));
        mRefreshLayout.setOnRefreshListener(this);
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        mAdapter = new HomeApplicationAdapter((AppCompatActivity) mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // With a span count of 4, an item of view type 4 takes a whole row and any other type
        // takes one cell. For example, a header at position 0 fills row one, and the eight CRM
        // entries after it fill the next two rows.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // 类型为4的项占满整行
                if (type == 4) {
                    return 4;
                }
                return 1;

            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Draws one-pixel-per-dp dividers, converted by DensityUtil.dp2px(1f), between grid cells.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Color.parseColor("#EEF3F5"), DensityUtil.dp2px(1f)));
        // Runs after the adapter and layout manager exist, because initData passes the list
        // straight to mAdapter.
        initData();
    }

    /**
     * If the list already holds items, for example when the view is recreated while this instance
     * is kept, they are shown without being rebuilt. Otherwise updateUser builds them first.
     */
    private void initData() {
        if (items != null && items.size() > 0) {
            mAdapter.setData(items);
        } else {
            updateUser();
            mAdapter.setData(items);
        }
    }

    /**
     * 刷新界面
     */
    void updateUser() {
        // Reuses the existing list when there is one, so any holder of the reference sees the
        // refill.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        // The single-string constructor makes a section header. The entries under each header use
        // tag 1 for the CRM group, 3 for the 快点 group and 2 for the 办公 group. That gives 20 items
        // in all: 3 headers and 8, 4 and 5 entries.
        items.add(new HomeItem("CRM"));
        items.add(new HomeItem(R.drawable.icon_sales_leads, "销售线索", ClueManagerActivity.class.getName(),
                "0217", 1, MtaPoints.Click_on_the_sales_lead_in_the_application));
        items.add(new HomeItem(R.drawable.icon_development_customer, "开发客户", DevCustomerManagerActivity.class.getName(),
                "0205", 1, MtaPoints.Click_on_the_development_client_in_the_application));
        items.add(new HomeItem(R.drawable.icon_contract_customer, "签约客户", SignedCustomerManagerActivity.class.getName(),
                "0247", 1, MtaPoints.Click_on_the_client_in_the_application));
        // This entry passes null as its analytics point.
        items.add(new HomeItem(R.drawable.icon_high_seas_customers, "公海客户", SeaCustomerActivity.class.getName(),
                "0251", 1, null));
        items.add(new HomeItem(R.drawable.icon_sales_opportunities, "销售机会", SaleOpportunitiesManagerActivity.class.getName(),
                "0215", 1, MtaPoints.Click_on_sales_opportunities_in_the_application));
        items.add(new HomeItem(R.drawable.icon_order_management, "订单管理", OrderManagementActivity.class.getName(),
                "0216", 1, MtaPoints.Click_on_order_management_in_the_application));
        // The label comes from a string resource through the application context rather than a
        // literal.
        items.add(new HomeItem(R.drawable.app_icon_product, AppUtil.getAppContext().getString(R.string.product_manage),
                ProductListActivity.class.getName(), "0210", 1, MtaPoints.Click_on_order_management_in_the_application));
        items.add(new HomeItem(R.drawable.icon_follow_up_trends, MainApp.getMainApp().getResources().getString(R.string.follow_dynamic),
                FollowUpManagerActivity.class.getName(), "0229",
                1, MtaPoints.Click_follow_up_in_the_application));
        items.add(new HomeItem("快点"));
        items.add(new HomeItem(R.drawable.icon_implement, "我执行的",
                KDMyExeActivity.class.getName(), "0249",
                3, MtaPoints.Click_on_the_event_I_execute_in_the_application));
        items.add(new HomeItem(R.drawable.icon_organization, "我组织的",
                KDMyOrganizeActivity.class.getName(), "0250",
                3, MtaPoints.Click_on_the_process_of_my_organization_in_the_application));
        items.add(new HomeItem(R.drawable.icon_initiated, "我发起的",
                KDMyLaunchActivity.class.getName(), "0248",
                3, MtaPoints.Click_on_the_process_I_initiated_in_the_application));
        items.add(new HomeItem(R.drawable.icon_kd, "全部快点",
                KDAllActivity.class.getName(), "0246",
                3, MtaPoints.Click_on_all_the_faster_processes_in_the_application));
        items.add(new HomeItem("办公"));
        items.add(new HomeItem(R.drawable.icon_project_management, "项目管理",
                ProManageActivity.class.getName(), "0201",
                2, MtaPoints.Click_on_project_management_in_the_application));
        items.add(new HomeItem(R.drawable.icon_mission_plan, "任务计划",
                TasksManageActivity.class.getName(), "0202",
                2, MtaPoints.Click_on_the_task_plan_in_the_application));
        items.add(new HomeItem(R.drawable.icon_work_report, "工作报告",
                WorkReportsManageActivity.class.getName(), "0203",
                2, MtaPoints.Click_on_the_work_report_in_the_application));
        items.add(new HomeItem(R.drawable.icon_approval_process, "审批流程",
                WfInstanceManageActivity.class.getName(), "0204",
                2, MtaPoints.Click_the_approval_process_in_the_application));
        items.add(new HomeItem(R.drawable.icon_attendance_management, "考勤管理",
                AttendanceManagerActivity.class.getName(), "0211",
                2, MtaPoints.Click_on_attendance_management_in_the_application));
    }


    /**
     * Returns early with nothing removed for a null user, a super user or a user without
     * permissionGroup. Otherwise it walks the list and removes each item the current user may not
     * use.
     */
    private void checkPermission() {
        if (UserManager.getInstance().getUser() == null || UserManager.getInstance().getUser().isSuperUser()) {
            return;
        }
        if (UserManager.getInstance().getUser().permissionGroup == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            String code = items.get(i).code;
            boolean hasPermission = PermissionManager.getInstance().hasPermission(code);         // 个人使用权限
            boolean result = hasPermission;
            //团队快点
            if (hasPermission && "0246".equals(code))
            {
                result = PermissionManager.getInstance().teamPermission(code);
            }
            // An item is kept, whatever the permission result, when its code is "0" or its tag is
            // 4.
            if (!result && !TextUtils.equals(code, "0") && items.get(i).tag != 4) {
                // Removing shifts the later items left, so i and size are stepped back to examine
                // the item now at i. For example, in [A, B, C], removing B at i=1 moves C to index
                // 1, and the next pass checks i=1 with size 2.
                items.remove(i);
                i--;
                size--;
            }
        }
    }

    /**
     * The user argument is not read; the fixed list is rebuilt, and it is pushed to the adapter
     * only once the view is set up.
     */
    @Override
    public void onGetUserData(User user) {
        updateUser();
        if (mAdapter != null) {
            mAdapter.setData(items);
        }

    }

    /**
     * Starts three independent actions: a user refresh, a config version sync and the network
     * event. None waits for the others.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setRefreshing(true);
        UserManager.getInstance().refresh(new UserManager.OnGetUserListener() {
            @Override
            public void onGetUser(User user) {
                // The callback can arrive after the fragment is detached or its view destroyed,
                // and it then returns without touching the views.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // The cast assumes MainActivity hosts this fragment. A null user is not forwarded,
                // but the spinner is still stopped below.
                if (user != null) {
                    ((MainActivity) getActivity()).onGetUserData(user);
                }
                mRefreshLayout.setRefreshing(false);
            }
        });
        LoyoConfigCacheManager.getInstance().syncVersion(new OnSyncCompleteListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void complete() {
            }
        });

        if (NetWorkUtil.isNetworkConnected(getContext())) {
            if (NetWorkUtil.isNetworkConnected(getContext())) {
                // Posted only when a network connection is reported, so listeners can react to
                // being online after a pull.
                HasNetWorkEvent event = new HasNetWorkEvent();
                AppBus.getInstance().post(event);
            }
        }
    }
}
