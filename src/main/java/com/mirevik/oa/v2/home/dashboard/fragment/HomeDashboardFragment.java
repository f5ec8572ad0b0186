/*
 * Hosts the dashboard inside a pull-to-refresh container and starts refreshes through the app
 * event bus instead of loading data itself. A pull, or a call to onInIt, posts a
 * DashBoardRefreshEvent whose refresh flag copies isLoading. The spinner stops only when a
 * DashBoardRefreshOkEvent arrives on the main thread. The BaseView methods pass progress display
 * to the base fragment's HUD and messages to a toast.
 */
package com.mirevik.oa.v2.home.dashboard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshEvent;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.common.BaseView;
import com.mirevik.oa.v2.common.event.AppBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台
 */
public class HomeDashboardFragment extends BaseFragment implements BaseView {

    /**
     * Kept across onCreateView calls so the layout is inflated once.
     */
    private View mView;
    private SwipeRefreshLayout srl_refresh;
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }
        // Runs on every call, even with a cached view, so it rebinds the listener and sets
        // isLoading back to true.
        initUI();
        return mView;
    }

    /**
     * 初始化View
     */
    private void initUI() {
        srl_refresh = mView.findViewById(R.id.srl_refresh);
        // Sent as the event's refresh flag: true for pulls after initUI, false once onInIt has
        // run.
        isLoading = true;
        srl_refresh.setColorSchemeColors(Color.parseColor("#2c9dfc"));
        srl_refresh.setOnRefreshListener(() -> {
            srl_refresh.setRefreshing(true);
            getPageData();
        });
    }


    /**
     * 重新加载界面
     */
    private void getPageData() {
        DashBoardRefreshEvent event = new DashBoardRefreshEvent();
        event.refresh = isLoading;
        AppBus.getInstance().post(event);
    }

    public void onInIt() {
        // After this, later pulls also post false until initUI runs again. The post is delayed by
        // 200 ms.
        isLoading = false;
        LoyoUIThread.runAfterDelay(() -> getPageData(),200);
    }

    @Override
    public LoyoProgressHUD showStatusProgress() {
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String msg) {
        showLoading2(msg);
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
    }

    @Override
    public void showMsg(String msg) {
        LoyoToast.info(getActivity(), msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOK(DashBoardRefreshOkEvent event) {
        // This is the only place the spinner is turned off, so a refresh that never answers leaves
        // it spinning.
        srl_refresh.setRefreshing(false);
    }


}
