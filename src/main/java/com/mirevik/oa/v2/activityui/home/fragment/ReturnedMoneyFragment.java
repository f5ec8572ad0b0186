/*
 * Shows collected and planned payment amounts as text, plus three bars whose heights are
 * proportional to their amounts. The layout and loading animation are set up as on the order card.
 * initData requests figures for the current time filter through the presenter, which answers with
 * paymentConSuccessEmbl or paymentConErrorEmbl. Success keeps the model, sizes the bars and prints
 * the amounts. Both outcomes switch the loading views and post a DashBoardRefreshOkEvent on
 * AppBus. Filter and refresh clicks rerun the request, and onReturnedClick opens
 * DashBoardDetailActivity with the current filter.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.content.Intent;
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

import com.mirevik.oa.common.utils.BigNumberFormatTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.activityui.home.presenter.impl.ReturnedMoneyPresenterImpl;
import com.mirevik.oa.v2.activityui.home.view.ReturnedMoneyView;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.home.dashboard.DashBoardDetailActivity;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.common.LoadStatus;
import com.mirevik.oa.v2.home.dashboard.common.ScreenType;
import com.mirevik.oa.v2.home.dashboard.model.HomePaymentModel;

/**
 * * 回款计划完成额
 */

public class ReturnedMoneyFragment extends BaseDashBoardFragment<ReturnedMoneyView, ReturnedMoneyPresenterImpl> implements ReturnedMoneyView {
    TextView tv_screen_title4;  //时间选择
    LinearLayout ll_case4;  //筛选
    TextView tv_click_rest4;    //刷新
    LinearLayout loading_error4;    //页面加载错误
    ImageView loading_load4;    //加载动画
    RelativeLayout loading_view4;   //加载的父View
    /**
     * Shows notBackMoney, which is not part of the total the bar heights are measured against.
     */
    TextView payment_tv_all;    //未回款金额
    /**
     * Height set in bindPaymentData from backMoney's share of the total.
     */
    View view_payment_1;   //已回款 起图
    TextView tv_payment_1;   //已回款
    /**
     * Height set in bindPaymentData from planMoney's share of the total.
     */
    View view_payment_2;   //计划内起图
    TextView tv_payment_2;   //计划内
    /**
     * Height set in bindPaymentData from backMoneyTarget's share of the total.
     */
    View view_payment_3;   //计划外 条状图
    TextView tv_payment_3;  //计划外金额
    LinearLayout ll_pay;  //回款图
    private AnimationDrawable loadAnim4;
    /**
     * Sent to the presenter and passed to the detail screen as the "time" extra; replaced by the
     * position picked in onDateChossed.
     */
    private int paymentType = 5;    //回款金额 筛选时间类型
    /**
     * Last successful result. It is null before one arrives and after an error, and getPayment
     * uses that to decide whether to show the loading animation.
     */
    private HomePaymentModel paymentModel;
    Unbinder unbinder;

    @Override
    public ReturnedMoneyPresenterImpl createPresenter() {
        return new ReturnedMoneyPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dashbord4, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        getPayment(paymentType);
    }

    @Override
    public void initView() {
        //初始化帧动画
        loadAnim4 = (AnimationDrawable) loading_load4.getBackground();
        // The animation cast above needs loading_load4 bound in onCreateView and its background to
        // be an AnimationDrawable.
        Global.SetTouchView(ll_case4, tv_click_rest4, ll_pay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //获取回款
    private void getPayment(int time) {
        /**
         * 已有数据时不显示加载动画
         */
        setOnSucssView(loadAnim4, ll_pay, loading_load4,
                loading_error4, loading_view4, isLoading && paymentModel == null ? LoadStatus.LOAD : LoadStatus.SUCCESS);

        // With isLoading set and no cached model the card shows LOAD before the request; otherwise
        // it stays on SUCCESS with the previous bars until the answer replaces them.
        presenter.getPayment(time);
    }

    /**
     * Dispatches by view id; any id other than these two is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_case4:  //筛选4
                screenControlViews(ScreenType.PAYMENT);
                break;
            case R.id.tv_click_rest4:    //刷新
                // Setting isLoading only brings up the loading animation when no model is cached.
                isLoading = true;
                getPayment(paymentType);
                break;
        }
    }

    public void onReturnedClick() {
        // Returns without navigating when the PAYMENT permission check fails.
        if (!checkPermission(DashboardType.PAYMENT)) return;
        Intent intent = new Intent(mActivity, DashBoardDetailActivity.class);
        intent.putExtra("time", paymentType);
        intent.putExtra("type", DashboardType.PAYMENT);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }

    @Override
    public void onDateChossed(String title, int position) {
        isLoading = true;
        // The picked position becomes the filter for this request, for later refreshes and for the
        // detail screen.
        paymentType = position;
        tv_screen_title4.setText(title);
        getPayment(paymentType);
    }

    @Override
    public void paymentConSuccessEmbl(HomePaymentModel model) {
        setOnSucssView(loadAnim4, ll_pay, loading_load4,
                loading_error4, loading_view4, LoadStatus.SUCCESS);
        paymentModel = model;
        //数据绑定
        bindPaymentData(paymentModel);
        //监听处理各自状态 看下是否停止刷新
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        // Code 0 marks success on the refresh event; the error path posts 111 instead.
        dashBoardRefreshOkEvent.eventCode = 0;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    @Override
    public void paymentConErrorEmbl() {
        setOnSucssView(loadAnim4, ll_pay, loading_load4,
                loading_error4, loading_view4, LoadStatus.ERROR);
        // Clearing the cache makes the next reload with isLoading set show the loading animation.
        paymentModel = null;
        //监听处理各自状态 看下是否停止刷新
        DashBoardRefreshOkEvent dashBoardRefreshOkEvent = new DashBoardRefreshOkEvent();
        dashBoardRefreshOkEvent.eventCode = 111;
        AppBus.getInstance().post(dashBoardRefreshOkEvent);
    }

    /**
     * Each bar's height is 130dp times its amount's share of backMoney + backMoneyTarget +
     * planMoney, converted to pixels. For example, backMoney 300, planMoney 100 and
     * backMoneyTarget 100 give a total of 500 and bar heights of 78dp, 26dp and 26dp. Each label
     * shows its amount with a ¥ prefix.
     */
    private void bindPaymentData(HomePaymentModel paymentModel) {
        /**
         * 各金额占总额的比例*130dp=条状图高度
         */
        Double all = paymentModel.backMoney + paymentModel.backMoneyTarget + paymentModel.planMoney;
        //已回款
        int view_payment_1_height = DensityUtil.dp2px(getActivity(), (float) (130 * (paymentModel.backMoney / all)));
        //计划内
        int view_payment_2_height = DensityUtil.dp2px(getActivity(), (float) (130 * (paymentModel.planMoney / all)));
        //计划外
        int view_payment_3_height = DensityUtil.dp2px(getActivity(), (float) (130 * (paymentModel.backMoneyTarget / all)));

        //未回款 (未回款）
        payment_tv_all.setText("¥" + BigNumberFormatTool.format(paymentModel.notBackMoney, 1));
        //(已回款）
        tv_payment_1.setText("¥" + BigNumberFormatTool.format(paymentModel.backMoney, 1));
        // 计划内
        tv_payment_2.setText("¥" + BigNumberFormatTool.format(paymentModel.planMoney, 1));
        // 计划外
        tv_payment_3.setText("¥" + BigNumberFormatTool.format(paymentModel.backMoneyTarget, 1));

        // The heights take effect by writing them into each view's existing layout params and
        // setting those back, which requests a new layout.
        ViewGroup.LayoutParams layoutParams = view_payment_1.getLayoutParams();
        layoutParams.height = view_payment_1_height;
        //已回款
        view_payment_1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = view_payment_2.getLayoutParams();
        layoutParams2.height = view_payment_2_height;
        // 计划内
        view_payment_2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = view_payment_3.getLayoutParams();
        layoutParams3.height = view_payment_3_height;
        //计划外
        view_payment_3.setLayoutParams(layoutParams3);

        refreshOk();
    }


}
