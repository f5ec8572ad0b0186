/*
 * Abstract base for dashboard fragments: initData runs once the view is created and again whenever
 * a DashBoardRefreshEvent is delivered on the main thread, after the event's refresh flag has been
 * copied into isLoading. screenControlViews opens a time-range popup, maps the chosen label to a
 * numeric scope and hands both to the subclass's onDateChossed. setOnSucssView switches the
 * content, loading, error and wrapper views from a LoadStatus. refreshOk posts
 * DashBoardRefreshOkEvent on AppBus to announce that a reload finished. checkPermission gates a
 * dashboard type through PermissionManager.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshEvent;
import com.mirevik.oa.v2.activityui.home.event.DashBoardRefreshOkEvent;
import com.mirevik.oa.v2.base.BaseMvpFragment;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.base.mvp.MvpView;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.PaymentPopView;
import com.mirevik.oa.v2.home.dashboard.common.DashboardType;
import com.mirevik.oa.v2.home.dashboard.common.LoadStatus;
import com.mirevik.oa.v2.home.dashboard.common.ScreenType;
import com.mirevik.oa.v2.permission.PermissionManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDashBoardFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> {
    /**
     * Starts true and is overwritten with each refresh event's refresh value before initData
     * reruns.
     */
    public boolean isLoading = true;

    /**
     * Returns false and shows a toast when the type's permission is missing, otherwise true
     * without any message.
     */
    public boolean checkPermission(DashboardType type) {
        if (!PermissionManager.getInstance().hasPermission(type.getaPermission())) {
            Toast("无数据查看权限!");
            return false;
        }
        return true;
    }

    /**
     * Each view becomes VISIBLE only when its LoadStatus getter returns View.VISIBLE, and any
     * other value becomes GONE; for example, a getErrorView() of View.INVISIBLE still gives GONE.
     * The animation drawable is then passed to loadStatus.animEmbl.
     */
    public void setOnSucssView(AnimationDrawable codeAnimation, LinearLayout ll_case, ImageView loading_load, LinearLayout loading_error, RelativeLayout loading_view, LoadStatus loadStatus) {
        ll_case.setVisibility(loadStatus.getModelView() == View.VISIBLE ? View.VISIBLE : View.GONE);
        loading_load.setVisibility(loadStatus.getLoadView() == View.VISIBLE ? View.VISIBLE : View.GONE);
        loading_error.setVisibility(loadStatus.getErrorView() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The comparison is written inverted, but the result matches the three lines above.
        loading_view.setVisibility(loadStatus.getLayoutView() != View.VISIBLE ? View.GONE : View.VISIBLE);
        loadStatus.animEmbl(codeAnimation);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs only after super.onViewCreated returns, so the first load starts once the
        // view exists.
        initData();
    }

    /**
     * Re-declared abstract so each subclass supplies the single load routine used by both
     * onViewCreated and refreshData.
     */
    @Override
    public abstract void initData();

    /**
     * 请求方式？今天or昨天？
     */
    abstract void onDateChossed(String content, int scope);

    /**
     * 弹出时间选择框，选中后按所选时间范围刷新
     */
    public void screenControlViews(ScreenType screenType) {
        // The popup is titled from the screen type and can be dismissed by touching outside it.
        PaymentPopView paymentPop = new PaymentPopView(getActivity(), screenType.screenTitle(), "选择时间");
        paymentPop.show();
        paymentPop.setCanceledOnTouchOutside(true);
        paymentPop.setCallback(new PaymentPopView.VaiueCallback() {
            @Override
            public void setValue(String content, int index) {
                int scoope;
                switch (content) {
                    case "今天":
                        scoope = 1;
                        break;
                    case "昨天":
                        scoope = 2;
                        break;
                    case "本周":
                        scoope = 3;
                        break;
                    case "上周":
                        scoope = 4;
                        break;
                    case "本月":
                        scoope = 5;
                        break;
                    case "上月":
                        scoope = 6;
                        break;
                    case "本季度":
                        scoope = 7;
                        break;
                    case "上季度":
                        scoope = 8;
                        break;
                    case "本年":
                        scoope = 9;
                        break;
                    case "去年":
                        scoope = 10;
                        break;
                    case "最近7天":
                        scoope = 16;
                        break;
                    case "最近30天":
                        scoope = 17;
                        break;
                    // Any unlisted label falls back to scope 5. For example, "最近7天" gives 16 and
                    // "本季度" gives 7.
                    default:
                        scoope = 5;
                        break;
                }
                // Cancel is tested after the switch, so it first takes the default scope 5 but
                // returns before onDateChossed is reached.
                if ("取消".equals(content))
                    return;
                onDateChossed(content, scoope);
            }
        });
    }

    /**
     * Delivery on the main thread lets initData touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(DashBoardRefreshEvent event) {
        // The flag is set before initData so the new load sees the requested value.
        isLoading = event.refresh;
        initData();
    }

    /**
     * 刷新完成
     */
    public void refreshOk() {
        // The event carries no data, so subscribers only learn that a refresh has completed.
        AppBus.getInstance().post(new DashBoardRefreshOkEvent());
    }
}
