/*
 * Shows the order count and order amount against their targets as two circular wave gauges on a
 * dashboard card. onCreateView inflates and binds the layout, initView picks up the loading frame
 * animation, and initData asks the presenter for figures using the current time filter. The
 * presenter answers through moneyConSuccessEmbl or moneyConErrorEmbl. These switch the card
 * between content and error, keep or drop the model, and post a DashBoardRefreshOkEvent on AppBus.
 * Refresh and date-filter clicks rerun the same request, and the two gauge areas open
 * DashBoardDetailActivity with the current filter.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.activityui.home.presenter.impl.OrderMonenyPresenterImpl;
import com.mirevik.oa.v2.activityui.home.view.OrderMoneyView;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.home.dashboard.DashBoardDetailActivity;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.common.LoadStatus;
import com.mirevik.oa.v2.home.dashboard.common.ScreenType;
import com.mirevik.oa.v2.home.dashboard.model.MoneyStatistic;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * * 销售目标达成情况
 */
public class OrderMonenyFragment extends BaseDashBoardFragment<OrderMoneyView, OrderMonenyPresenterImpl> implements OrderMoneyView {
    TextView tv_screen_title3;  //时间选择
    LinearLayout ll_case3;//筛选
    TextView tv_click_rest3;   //刷新
    LinearLayout loading_error3;   //页面加载错误
    ImageView loading_load3;    //加载动画
    RelativeLayout loading_view3;    //加载的父View
    WaveLoadingView waveLoadingView1;   //订单数
    TextView tv_target_count;    //目标（个）
    TextView tv_order_count;     //实际（个）
    LinearLayout ll_dashboard_order_number;  //订单数Layout
    WaveLoadingView waveLoadingView2;  //订单额
    TextView tv_target_money;   //目标
    TextView tv_order_money;    //实际
    LinearLayout ll_dashboard_order_money;   //订单额Layout

    LinearLayout ll_money;//数据内容
    /**
     * Frame animation taken from loading_load3's background in initView, and handed to
     * setOnSucssView on every state change.
     */
    private AnimationDrawable loadAnim3;
    /**
     * Time filter sent to the presenter and passed to the detail screen as the "time" extra;
     * onDateChossed replaces it with the picked position.
     */
    private int moneyCnType = 5;    //销售金额、数量 筛选时间类型
    /**
     * Last successful result. It is null before the first answer and after an error, and
     * getMoneyCount uses that to decide whether to show the loading animation.
     */
    private MoneyStatistic moneyCountModel;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    @Override
    public OrderMonenyPresenterImpl createPresenter() {
        return new OrderMonenyPresenterImpl();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the container argument is not used; binding right after sets
        // every view field and click listener before initView reads them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dashbord3, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Needs the views bound in onCreateView, and the background cast below throws
        // ClassCastException unless loading_load3's background is an AnimationDrawable.
        Global.SetTouchView(ll_dashboard_order_number, ll_dashboard_order_money, tv_click_rest3, ll_case3);
        //初始化帧动画
        loadAnim3 = (AnimationDrawable) loading_load3.getBackground();
    }

    @Override
    public void initData() {
        getMoneyCount(moneyCnType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the fragment's own teardown still sees the bound views; unbind then
        // sets every bound field to null.
        unbinder.unbind();
    }

    //获取数量或者金额
    private void getMoneyCount(int time) {
        /**
         * 已有数据时不显示加载动画
         */
        setOnSucssView(loadAnim3, ll_money, loading_load3,
                loading_error3, loading_view3, isLoading && moneyCountModel == null ? LoadStatus.LOAD : LoadStatus.SUCCESS);

        // The state is set before the request so the card shows it while waiting. With isLoading
        // true and moneyCountModel null it shows LOAD; with any cached model it stays SUCCESS and
        // the old figures remain until new ones arrive.
        presenter.getMoneyCountData(time);
    }

    @Override
    public void moneyConSuccessEmbl(MoneyStatistic model) {
        moneyCountModel = model;   //存一份，过滤的时候用
        setOnSucssView(loadAnim3, ll_money, loading_load3,
                loading_error3, loading_view3, LoadStatus.SUCCESS);
        bindMoneyCountData(model);
        //监听处理各自状态 看下是否停止刷新
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        // Success posts code 0 and the error path posts 111 on the same event type, so a listener
        // can tell the two outcomes apart.
        dashBoardRefreshOkEvent.eventCode = 0;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    /**
     * 绑定数据
     */
    private void bindMoneyCountData(MoneyStatistic model) {
        //设置各自波浪图数据
        initWave(waveLoadingView1, waveLoadingView2, model.getNumberPercent(), model.getMoneyPercent(), model.getNumberDisplayTitle(), model.getMoneyDisplayTitle());
        tv_target_count.setText(model.getTargetNumber());  //目标（个）
        tv_order_count.setText(model.getTotalNumber());    //实际（个）
        tv_target_money.setText(model.getTargetAmount());    //目标（元）
        tv_order_money.setText(model.getTotalAmount());    //实际（元）
        refreshOk();
    }

    @Override
    public void moneyConErrorEmbl() {
        // Dropping the cache means the next reload with isLoading set shows the loading animation
        // instead of old figures.
        moneyCountModel = null;
        setOnSucssView(loadAnim3, ll_money, loading_load3,
                loading_error3, loading_view3, LoadStatus.ERROR);

        //监听处理各自状态 看下是否停止刷新
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        dashBoardRefreshOkEvent.eventCode = 111;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    /**
     * 设置两个波浪图的样式、进度和标题
     * v1 显示数量进度，v2 显示金额进度
     */
    public void initWave(WaveLoadingView v1, WaveLoadingView v2, int mvNumValues, int mvMonValues, String title1, String title2) {

        // v1 is given the number percent and title1, and v2 the money percent and title2.
        // The caller passes waveLoadingView1 as v1.
        LogUtil.d("mvMonValues:" + mvMonValues);
        LogUtil.d("mvNumValues:" + mvNumValues);
        // Both gauges get the same style and differ only in progress value and centre title, so a
        // style change must be made in both blocks.
        v1.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        v1.setCenterTitleColor(Color.WHITE);
        v1.setTopTitleStrokeColor(Color.BLUE);
        v1.setBorderColor(Color.GRAY);
        v1.setBorderWidth(2);
        v1.setProgressValue(mvNumValues);
        v1.setWaveColor(getResources().getColor(R.color.dashborad));
        v1.setWaveBgColor(getResources().getColor(R.color.dashbg));
        v1.setBottomTitleSize(18);
        v1.setAmplitudeRatio(55);
        v1.setTopTitleStrokeWidth(3);
        v1.setCenterTitle(title1);

        v2.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        v2.setCenterTitleColor(Color.WHITE);
        v2.setTopTitleStrokeColor(Color.BLUE);
        v2.setBorderColor(Color.GRAY);
        v2.setBorderWidth(2);
        v2.setProgressValue(mvMonValues);
        v2.setWaveColor(getResources().getColor(R.color.dashborad));
        v2.setWaveBgColor(getResources().getColor(R.color.dashbg));
        v2.setBottomTitleSize(18);
        v2.setAmplitudeRatio(55);
        v2.setTopTitleStrokeWidth(3);
        v2.setCenterTitle(title2);
    }


    //筛选
    public void onDateChosseClick() {
        screenControlViews(ScreenType.MONEY);
    }

    //刷新
    public void onRefreshClick() {
        // Setting isLoading lets getMoneyCount show the loading animation, but only when no model
        // is cached.
        isLoading = true;
        getMoneyCount(moneyCnType);
    }

    //订单数
    public void onOrderNumberClick() {
        // Returns without navigating when the check fails; otherwise the detail screen receives
        // the current filter as "time" so it opens on the same period.
        if (!checkPermission(DashboardType.ORDER_NUMBER)) return;
        Intent intent = new Intent(mActivity, DashBoardDetailActivity.class);
        intent.putExtra("time", moneyCnType);
        intent.putExtra("type", DashboardType.ORDER_NUMBER);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    //订单额
    public void onOrderMoneyClick() {
        // Same flow as onOrderNumberClick; only the dashboard type passed differs.
        if (!checkPermission(DashboardType.ORDER_MONEY)) return;
        Intent intent1 = new Intent(mActivity, DashBoardDetailActivity.class);
        intent1.putExtra("time", moneyCnType);
        intent1.putExtra("type", DashboardType.ORDER_MONEY);
        startActivity(intent1);
        mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void onDateChossed(String title, int position) {
        isLoading = true;
        // The picked position becomes the filter for this request, for later refreshes and for
        // detail screens; the header title is set before the request so it matches.
        moneyCnType = position;
        tv_screen_title3.setText(title);
        getMoneyCount(moneyCnType);
    }
}
