/*
 * Drop-down popup that lists title strings and has a toggle button that switches the list between
 * picking an item and choosing a default one. The constructor inflates the layout, wires the views
 * and animations, then builds the adapter with the stored default position. The toggle button's
 * text records which mode is active. Showing the popup sizes it to a sibling view of the anchor,
 * slides the content in and fades the backdrop in. Dismissing resets to pick mode, notifies the
 * caller, and closes the real window only after the backdrop fade-out ends.
 */
package com.mirevik.oa.filtermenu3.setDefaultPop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.oa.filtermenu3.setDefaultPop.adapter.SetDefaultViewAdapter;
import com.mirevik.oa.v2.R;

import java.util.List;

/**
 *  设置默认视图PopWindow
 */

public class SetDefaultViewPopWindow extends PopupWindow {
    private Context context;

    private List<String> titles;
    private RecyclerView recycleTitles;
    public TextView tvSetting;
    private View otherView;
    private LinearLayout llContent;
    /**
     * Default position last confirmed with the toggle; it is copied into the adapter when set mode
     * starts and replaced when set mode is confirmed.
     */
    private int selectDefaultPosition = 0;//上一次选择的position
    private SetDefaultViewAdapter adapter;

    /**
     * 动画
     */
    private Animation occurAnimation;//上面下来
    private Animation dismissAnimation;//消失到上面
    private Animation alphaOccurAnimation;//透明度
    private Animation alphaDismissAnimation;

    private OnItemClickListener itemClickListener;
    private OnSetDefaultListener setDefaultListener;
    private OnDismissListener dismissListener;

    /**
     * 构造函数
     *
     * @param context
     * @param titles                     列表数据
     * @param selectDefaultPosition      默认选中的position
     * @param itemClickListener          item点击事件
     * @param setDefaultListener         设置默认视图点击事件
     * @param dismissListener            dismiss点击事件
     */
    public SetDefaultViewPopWindow(Context context, List<String> titles, int selectDefaultPosition,
                                   OnItemClickListener itemClickListener, OnSetDefaultListener setDefaultListener,
                                   OnDismissListener dismissListener) {
        // Full width and content height; showAsDropDown replaces the height before each display.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.titles = titles;
        this.selectDefaultPosition = selectDefaultPosition;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.setDefaultListener = setDefaultListener;
        this.dismissListener = dismissListener;

        View view = LayoutInflater.from(context).inflate(R.layout.pop_set_default_list_view, null);
        setContentView(view);
        // Style 0 turns off the window animation, so the only motion comes from the view
        // animations started in showAsDropDown and dismiss.
        setAnimationStyle(0);

        // initView must run before bindData, because bindData uses recycleTitles, which initView
        // assigns.
        initView(view);
        bindData();
    }

    private void initView(View view) {
        recycleTitles = (RecyclerView) view.findViewById(R.id.recycle_titles);
        tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        otherView = view.findViewById(R.id.other_view);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);

        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read from the button text. Text equal to the setting string means
                // pick mode, so a click enters set mode and relabels the button. Any other text
                // commits the adapter's candidate, reports it and returns to pick mode.
                if (TextUtils.equals(tvSetting.getText().toString(), context.getResources().getString(R.string.setting))) {
                    adapter.setSet(true);
                    // Starts the adapter's candidate from the last confirmed default, so a choice
                    // left unconfirmed in an earlier session is discarded.
                    adapter.setSelectDefaultPosition(selectDefaultPosition);
                    adapter.notifyDataSetChanged();
                    tvSetting.setText("完成");
                } else {
                    selectDefaultPosition = adapter.getSelectDefaultPosition();
                    setDefaultListener.setDefault(adapter.getSelectDefaultPosition());
                    tvSetting.setText(context.getResources().getString(R.string.setting));
                    adapter.setSet(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Tapping the area outside the list closes the popup through the animated dismiss below.
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initAnimation();
    }

    //初始化adapter
    private void bindData() {
        adapter = new SetDefaultViewAdapter(context, titles,itemClickListener,selectDefaultPosition);
        recycleTitles.setLayoutManager(new LinearLayoutManager(context));
        recycleTitles.setAdapter(adapter);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        occurAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in);
        // Enter animations run 300 ms and exit animations 200 ms, so the popup closes faster than
        // it opens.
        occurAnimation.setDuration(300);
        alphaOccurAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_one);
        alphaOccurAnimation.setDuration(300);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out);
        dismissAnimation.setDuration(200);
        alphaDismissAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_zero);
        alphaDismissAnimation.setDuration(200);
    }

    @Override
    public void showAsDropDown(View anchor) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The height comes from the child at index 1 of the anchor's parent's parent. The anchor
        // must therefore sit at least two levels deep with such a sibling, and a view that has not
        // been laid out yet reports height 0.
        int mHeight = ((ViewGroup) ((ViewGroup) anchor.getParent()).getParent()).getChildAt(1).getHeight();
        setHeight(mHeight);
        super.showAsDropDown(anchor);
        llContent.startAnimation(occurAnimation);
        otherView.startAnimation(alphaOccurAnimation);
    }

    @Override
    public void dismiss() {
        // Resets to pick mode here, so the next opening starts in pick mode even if the user
        // closed the popup while in set mode.
        tvSetting.setText(context.getResources().getString(R.string.setting));
        adapter.setSet(false);
        adapter.notifyDataSetChanged();
        llContent.startAnimation(dismissAnimation);
        // The caller is notified when the exit animation starts, not after the window has actually
        // closed.
        dismissListener.dismiss();
        alphaDismissAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real close is posted instead of run inside the callback. Calling
                // super.dismiss bypasses this override, which prevents the reset and the animation
                // from repeating.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        SetDefaultViewPopWindow.super.dismiss();
                    }
                });
            }
        });
        // The backdrop fade controls when the popup closes. Its listener is attached above before
        // the fade is started.
        otherView.startAnimation(alphaDismissAnimation);
    }

    /**
     * Item点击事件
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * 设置默认样式回调
     */
    public interface OnSetDefaultListener {
        public void setDefault(int position);
    }

    /**
     * dismiss回调
     */
    public interface OnDismissListener {
        public void dismiss();
    }
}
