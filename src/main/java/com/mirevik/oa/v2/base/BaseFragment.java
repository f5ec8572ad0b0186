package com.mirevik.oa.v2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.common.event.CloseMenuEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类：事件总线注册、提交HUD、列表数量头部、筛选菜单关闭
 */
public class BaseFragment extends RxFragment {

    public MainApp app;
    public Activity mActivity;
    public LoyoProgressHUD hud;

    private Toast mCurrentToast;
    private ViewGroup mListNumView;
    private TextView mTvListNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity whose application is a MainApp; any other context fails the
        // cast here.
        mActivity = (Activity) context;
        app = (MainApp) context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy; a subclass without a filter menu still
        // receives CloseMenuEvent and ignores it through getFilterMenu returning null.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Dismiss the HUD before the fragment goes so its dialog does not outlive it.
        cancelLoading2();
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Fragments with a filter menu return it, so CloseMenuEvent can close it.
     */
    public DropDownMenu getFilterMenu() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMenuEvent(CloseMenuEvent event) {
        // Same codes as BaseActivity: 1, 2 and 4 close the filter menu.
        if (event.data == 1 || event.data == 2 || event.data == 4) {
            DropDownMenu menu = getFilterMenu();
            if (menu != null && menu.isShowing()) {
                menu.close();
            }
        }
    }

    protected void Toast(String msg) {
        // Cancel the previous toast so rapid calls replace each other instead of queueing.
        if (null != mCurrentToast) {
            mCurrentToast.cancel();
        }
        mCurrentToast = Toast.makeText(app.getBaseContext(), msg, Toast.LENGTH_SHORT);
        mCurrentToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        mCurrentToast.show();
    }

    public void showCommitLoading() {
        // At most one HUD at a time; a call while one shows keeps the existing one and its label.
        if (hud != null && hud.isShowing()) {
            return;
        }
        // A dialog cannot be shown on a missing or finishing activity, so the request is dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        hud = LoyoProgressHUD.commitHUD(mActivity).show();
    }

    public void showLoading2(String title) {
        if (hud != null && hud.isShowing()) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        hud = LoyoProgressHUD.spinHUD(mActivity).setLabel(title).show();
    }

    public void cancelLoading2() {
        if (hud != null) {
            if (hud.isShowing()) hud.dismiss();
            hud = null;
        }
    }

    /**
     * 列表顶部"共N个"头部，第一次调用时创建
     */
    public View getListNumView() {
        if (mListNumView == null) {
            // Inflated once and reused; with no parent, so the list-header layout params are set
            // explicitly.
            mListNumView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.include_list_number_view, null);
            mListNumView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTvListNum = (TextView) mListNumView.findViewById(R.id.tv_list_num);
        }
        return mListNumView;
    }

    public TextView getListNumTextView() {
        // Callers must have called getListNumView first.
        if (mTvListNum == null) {
            throw new NullPointerException("请先调用getListNumView()方法设置hearder");
        }
        return mTvListNum;
    }

    public void setListNum(String tip, int num) {
        // Does nothing before the header exists. tip follows the number: tip "个" and num 5 give
        // "共5个".
        if (mTvListNum != null) {
            mTvListNum.setText(String.format("共%d" + tip, num));
        }
    }
}
