/*
 * Shows the stock-structure statistics card of the dashboard as a clickable list, with loading and
 * error states. onCreateView inflates and binds the layout, initView takes the loading animation,
 * and initData starts the first fetch for stockType. The presenter answers through
 * stockSuccessEmbl or one of the stockErrorEmbl overloads. Each callback switches the view state
 * through setOnSucssView and posts a DashBoardRefreshOkEvent on AppBus, with code 0 for success or
 * 111 for an error. Refresh clicks and date choices set isLoading and fetch again. stockType and
 * the cached stockListModel are shared by fetching, refreshing and the detail screen opened from a
 * list item.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.activityui.home.presenter.impl.StockPresenterImpl;
import com.mirevik.oa.v2.activityui.home.view.StockView;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.CustomerListView;
import com.mirevik.oa.v2.home.dashboard.DashBoardDetailActivity;
import com.mirevik.oa.v2.home.dashboard.adapter.StockListAdapter;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.common.LoadStatus;
import com.mirevik.oa.v2.home.dashboard.common.ScreenType;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;

import java.util.ArrayList;

public class StockFragment extends BaseDashBoardFragment<StockView, StockPresenterImpl> implements StockView {

    //切换维度时间选择按钮
    TextView tv_screen_title2;
    //日期选择
    LinearLayout ll_case2;
    //无数据时显示的信息:刷新和错误信息
    TextView tvErrorMsg;
    //刷新按钮
    TextView tv_click_rest2;
    /**
     * Passed as a group to setOnSucssView, together with ll_stock and a LoadStatus, on every fetch
     * and callback.
     */
    LinearLayout loading_error2;
    ImageView loading_load2;
    RelativeLayout loading_view2;
    CustomerListView lv_stocklist;
    //内容界面根布局
    LinearLayout ll_stock;

    @Override
    public StockPresenterImpl createPresenter() {
        return new StockPresenterImpl();
    }

    private StockListAdapter mAdapter;
    private ArrayList<StockStatistic> stockListModel;
    /**
     * Starts at 1, which initData uses. Only onDateChossed changes it, and the detail intent reads
     * it as "time".
     */
    private int stockType = 1;//保存选择维度的value
    /**
     * Taken from loading_load2's background in initView.
     */
    private AnimationDrawable loadAnim2;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bound views are valid only until onDestroyView calls unbinder.unbind().
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dashbord2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Needs loading_load2 already bound, so this must run after onCreateView. The cast throws
        // if the background is not an AnimationDrawable.
        loadAnim2 = (AnimationDrawable) loading_load2.getBackground();
        Global.SetTouchView(tv_click_rest2, ll_case2);
    }

    @Override
    public void initData() {
        getStockData(stockType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取成功
    @Override
    public void stockSuccessEmbl(ArrayList<StockStatistic> stockListModel) {
        // bindClAdapter runs before the field is stored. The item listener reads the list it
        // captured and this field, which are the same list at this point.
        setOnSucssView(loadAnim2, ll_stock, loading_load2, loading_error2, loading_view2, LoadStatus.SUCCESS);
        bindClAdapter(stockListModel);
        this.stockListModel = stockListModel;
        DashBoardRefreshOkEvent event = new DashBoardRefreshOkEvent();
        event.eventCode = 0;
        // Code 0 tells subscribers the refresh succeeded; both error callbacks post 111 instead.
        AppBus.getInstance().post(event);
    }
    //获取失败
    @Override
    public void stockErrorEmbl() {
        setOnSucssView(loadAnim2, ll_stock, loading_load2, loading_error2, loading_view2, LoadStatus.ERROR);
        // Clearing the cache makes the next refresh show the loading state instead of stale
        // content.
        this.stockListModel = null;
        DashBoardRefreshOkEvent event = new DashBoardRefreshOkEvent();
        event.eventCode = 111;
        AppBus.getInstance().post(event);
    }

    @Override
    public void stockErrorEmbl(String message) {
        setOnSucssView(loadAnim2, ll_stock, loading_load2, loading_error2, loading_view2, LoadStatus.ERROR);
        this.stockListModel = null;
        // Same as the no-argument overload, but it also shows the presenter's message in
        // tvErrorMsg.
        tvErrorMsg.setText(message);
        DashBoardRefreshOkEvent event = new DashBoardRefreshOkEvent();
        event.eventCode = 111;
        AppBus.getInstance().post(event);
    }

    /**
     * 获取库存结构数据
     */
    private void getStockData(int type) {
        // LOAD is shown only on a user-driven reload with nothing cached. For example, after a
        // success, a refresh keeps the old list visible (SUCCESS) while refetching. After an
        // error, stockListModel is null, so the same refresh shows the loading view.
        setOnSucssView(loadAnim2, ll_stock, loading_load2, loading_error2, loading_view2, isLoading && stockListModel == null ? LoadStatus.LOAD : LoadStatus.SUCCESS);
        presenter.getStockData(type);
    }

    /**
     * 绑定适配器
     */
    private void bindClAdapter(final ArrayList<StockStatistic> model) {
        mAdapter = new StockListAdapter(getActivity(), model);
        lv_stocklist.setAdapter(mAdapter);
        lv_stocklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                //进入详情
                DashboardType dashBoardType = DashboardType.COMMON;
                dashBoardType.setTttle("增量 存量");
                dashBoardType.setPermission("0207");
                if (!checkPermission(DashboardType.COMMON))
                    return;

                // Only after the check passes is the title replaced by the tapped item's name for
                // the detail screen.
                dashBoardType.setTttle(model.get(position).tagItemName);
                Intent intent = new Intent(mActivity, DashBoardDetailActivity.class);
                intent.putExtra("time", stockType);
                intent.putExtra("type", DashboardType.COMMON);
                intent.putExtra("tagItemId", model.get(position).tagItemId);
                intent.putExtra("tagItemName", model.get(position).tagItemName);
                // Passes the whole cached list, so the detail screen receives every item and not
                // only the tapped one.
                intent.putExtra("tagData", stockListModel);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);

            }
        });
        // Called after each successful bind.
        refreshOk();
    }


    public void onDateChosseClick() {
        screenControlViews(ScreenType.STOCK);
    }

    public void onRefreshClick() {
        // Setting isLoading before fetching lets getStockData choose LOAD when nothing is cached.
        isLoading = true;
        getStockData(stockType);
    }

    @Override
    public void onDateChossed(String name, int chosseData) {
        isLoading = true;
        // Stored before the fetch, so later refreshes and the detail intent use the newly chosen
        // dimension.
        stockType = chosseData;
        tv_screen_title2.setText(name);
        getStockData(chosseData);
    }
}
