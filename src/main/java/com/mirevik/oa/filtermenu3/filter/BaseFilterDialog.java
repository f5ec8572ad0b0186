/*
 * Full-screen translucent filter dialog base. Subclasses stack filter views inside llFilter
 * through addFilterChildView, and the dialog turns their state into one key-value map. During
 * onCreateView the layout is bound, children are added, loadData runs, and then the slide-in and
 * fade-in animations start. Child views take part by implementing callback interfaces:
 * BuildInitDataCallBack children receive the saved map in buildViewData, OnSaveMapCallBack
 * children contribute entries on confirm, and OnResetViewListener children reset on clear.
 * Dismissal always plays exit animations before the real dismiss. The dialog stays registered on
 * the app bus from onCreate to onDestroy.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.filter.callback.BuildInitDataCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.OnResetViewListener;
import com.mirevik.oa.filtermenu3.filter.callback.OnSaveMapCallBack;
import com.mirevik.oa.filtermenu3.filter.callback.onFilterSureCallBack;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.event.AppBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 筛选 dialog 基类
 */
public abstract class BaseFilterDialog extends DialogFragment {

    @BindView(R.id.other_view)
    View otherView;
    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Receives the assembled map on confirm; when it is null, confirming only dismisses.
     */
    onFilterSureCallBack mOnFilterSureCallBack;
    /**
     * Shared filter state: supplied by setData to seed the children, then cleared and refilled in
     * place by sure(), so the caller's map object itself changes.
     */
    protected Map<String, Object> map;

    public void setOnFilterSureCallBack(onFilterSureCallBack filterSureCallBack) {
        mOnFilterSureCallBack = filterSureCallBack;
    }

    @BindView(R.id.ll_loading)
    public LoadingLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so subscribers stay active for the fragment's whole
        // life, not just while the view exists.
        AppBus.getInstance().register(this);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    private View rootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_filter, container);
        // Binding must happen before anything touches llLoading, llFilter or the buttons; the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Sets the same status value that ClueFilterDialog sets while a load is in
                // progress, then retries the subclass's load.
                llLoading.setStatus(4);
                loadData();
            }
        });
        // Order matters: children must exist before loadData, because setUpView fills them and
        // buildViewData walks llFilter, and the animations must be loaded before
        // showStartAnimation or any dismiss uses them.
        addFilterChildView();
        initData();
        initAnimation();
        // Back key down goes through the overridden dismiss so the exit animation plays; every
        // other key event returns false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                    return true;
                } else
                    return false; //默认返回 false
            }
        });
        showStartAnimation();
        return rootView;
    }

    protected abstract void addFilterChildView();

    @Override
    public void onStart() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 全屏显示
        // Keeps the soft keyboard hidden when the dialog window appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStart();
    }


    /**
     * Enter animations last 300 ms and exit animations 200 ms; they are reloaded each time the
     * view is created.
     */
    private void initAnimation() {
        occurAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
        occurAnimation.setDuration(300);
        alphaOccurAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_one);
        alphaOccurAnimation.setDuration(300);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
        dismissAnimation.setDuration(200);
        alphaDismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_to_zero);
        alphaDismissAnimation.setDuration(200);
    }

    protected Animation occurAnimation, dismissAnimation, alphaOccurAnimation, alphaDismissAnimation;

    /**
     * The panel slides in while the tappable backdrop otherView fades in.
     */
    protected void showStartAnimation() {
        llLoading.startAnimation(occurAnimation);
        otherView.startAnimation(alphaOccurAnimation);
    }

    private void initData() {
        loadData();
    }

    protected abstract void loadData();

    /**
     * Must be called before the view is built for the values to reach children; the same object is
     * kept and later cleared by sure().
     */
    public void setData(Map<String, Object> map) {
        this.map = map;
    }

    protected abstract void setUpView();


    /**
     * Subclasses call this at the end of setUpView, after the children have their options, so
     * saved values apply on top of the defaults. It does nothing when no map was set.
     */
    protected void buildViewData() {
        if (map == null) return;
        for (int i = 0; i < llFilter.getChildCount(); i++) {
            View child = llFilter.getChildAt(i);
            if (child instanceof BuildInitDataCallBack) {
                BuildInitDataCallBack callBack = (BuildInitDataCallBack) child;
                callBack.setInitData(map);
            }
        }
    }

    @OnClick(R.id.other_view)
    void click() {
        dismiss();
    }

    @OnClick(R.id.btn_sure)
    void sure() {
        if (map == null) {
            // Created lazily, with capacity 7, when the caller supplied no map.
            map = new HashMap<>(7);
        }
        // Clearing first drops keys from the previous confirm; on a duplicate key, the child added
        // later in llFilter wins through putAll.
        map.clear();
        for (int i = 0; i < llFilter.getChildCount(); i++) {
            View child = llFilter.getChildAt(i);
            if (child instanceof OnSaveMapCallBack) {
                OnSaveMapCallBack callBack = (OnSaveMapCallBack) child;
                map.putAll(callBack.getNeedSaveMap());
            }
        }
        if (mOnFilterSureCallBack != null) {
            mOnFilterSureCallBack.onSureFilter(map);
        }
        dismiss();
    }

    /**
     * Only resets the children; the map, the callback and the dialog's visibility are left
     * untouched.
     */
    @OnClick(R.id.btn_clear)
    public void clear() {
        for (int i = 0; i < llFilter.getChildCount(); i++) {
            View child = llFilter.getChildAt(i);
            if (child instanceof OnResetViewListener) {
                OnResetViewListener mOnResetViewListener = (OnResetViewListener) child;
                mOnResetViewListener.resetView();
            }
        }
    }

    /**
     * 默认改写dismiss
     */
    @Override
    public void dismiss() {
        llLoading.startAnimation(dismissAnimation);
        // The real dismissal waits for the end of the backdrop fade, not the panel slide; both
        // animations last 200 ms.
        alphaDismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers super.dismiss to a later message-loop pass instead of running it
                // inside the animation callback.
                llLoading.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls DialogFragment.dismiss directly, bypassing this override so the
                        // animation is not replayed.
                        BaseFilterDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        otherView.startAnimation(alphaDismissAnimation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which ClueFilterDialog's load callback checks before touching
        // the views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    /**
     * Empty subscriber subclasses may override; ClueFilterDialog adds its own typed subscriber for
     * BackEvent.
     */
    @Subscribe
    public void back(Object event) {
        // 子类再处理
    }

}
