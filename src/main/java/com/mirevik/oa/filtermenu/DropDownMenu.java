package com.mirevik.oa.filtermenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;

/**
 * 旧版筛选菜单条：标题条加一个在其下方展开的筛选视图
 */
public class DropDownMenu extends LinearLayout {

    public interface DropDownMenuViewDelegate {
        void willShowView();

        void didShowView();

        void willHideView();

        void didHideView();
    }

    public HeaderTabBar headerTabBar;

    private FrameLayout contentContainer;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        headerTabBar = new HeaderTabBar(context);
        int barHeight = getResources().getDimensionPixelSize(R.dimen.drop_down_menu_bar_height);
        addView(headerTabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        contentContainer = new FrameLayout(context);
        // The container stays GONE until a filter view is placed in it.
        contentContainer.setVisibility(GONE);
        addView(contentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 收起展开的筛选视图，并通知它将要/已经隐藏
     */
    public void close() {
        // If the container is already hidden or empty there is no view to notify. It is still
        // forced to GONE so the state stays consistent.
        if (contentContainer.getVisibility() != VISIBLE || contentContainer.getChildCount() == 0) {
            contentContainer.setVisibility(GONE);
            return;
        }
        // Only the first child receives the hide callbacks.
        View view = contentContainer.getChildAt(0);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).willHideView();
        }
        contentContainer.setVisibility(GONE);
        // The view is removed on close, so whoever shows it again must add it back. didHideView
        // runs after removal.
        contentContainer.removeAllViews();
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).didHideView();
        }
    }

    public static class HeaderTabBar extends LinearLayout {

        public HeaderTabBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setBackgroundColor(Color.WHITE);
        }

        public void setTitleAtPosition(String title, int position) {
            // This pads the bar with empty tabs up to position. For example, position 2 on an
            // empty bar adds three tabs, each with weight 1 and so of equal width.
            while (getChildCount() <= position) {
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine(true);
                tab.setTextColor(getResources().getColor(R.color.drop_down_menu_text_normal));
                addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            ((TextView) getChildAt(position)).setText(title);
        }
    }
}
