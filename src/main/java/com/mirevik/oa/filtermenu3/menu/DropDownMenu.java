package com.mirevik.oa.filtermenu3.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.filtermenu3.event.OrderClearEvent;
import com.mirevik.oa.filtermenu3.menu.adpter.MenuAdapter;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.event.AppBus;

/**
 * 列表顶部的 搜索 / 排序 / 筛选 菜单条。
 * common 类型的标题点击后在标题条下方展开适配器提供的视图，其它类型只回调对应监听。
 */
public class DropDownMenu extends LinearLayout {

    /**
     * 下拉视图的显示/隐藏通知，由适配器提供的视图实现
     */
    public interface DropDownMenuViewDelegate {
        void willShowView();

        void didShowView();

        void willHideView();

        void didHideView();
    }

    public interface OnSearchClickListener {
        void onClick();
    }

    public interface OnFilterClickListener {
        void onClick();
    }

    public interface OnOrgStaffClickListener {
        void onClick();
    }

    /**
     * 标题条
     */
    public HeaderTabBar headerTabBar;
    /**
     * 设置默认排序时替换标题条显示的提示条
     */
    public View headSettingBar;

    private MenuAdapter menuAdapter;
    private View[] menuViews;
    /**
     * 下拉层：加在页面内容上、标题条下方，遮罩加当前菜单视图；不用时隐藏（菜单视图一直挂在窗口上）
     */
    private FrameLayout overlay;
    private int showingIndex = -1;

    private OnSearchClickListener onSearchClickListener;
    private OnFilterClickListener onFilterClickListener;
    private OnOrgStaffClickListener onOrgStaffClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar stacks the title strip and the setting hint in one FrameLayout, so showing the
        // hint covers the titles without changing the height. A 1px line follows below the bar.
        setOrientation(VERTICAL);
        FrameLayout bar = new FrameLayout(context);
        int barHeight = getResources().getDimensionPixelSize(R.dimen.drop_down_menu_bar_height);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        headerTabBar = new HeaderTabBar(context);
        bar.addView(headerTabBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView settingBar = new TextView(context);
        settingBar.setGravity(Gravity.CENTER);
        settingBar.setText(R.string.drop_down_menu_setting_tip);
        settingBar.setTextColor(getResources().getColor(R.color.drop_down_menu_text_active));
        settingBar.setBackgroundColor(Color.WHITE);
        settingBar.setVisibility(GONE);
        headSettingBar = settingBar;
        bar.addView(headSettingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.drop_down_menu_line));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 根据适配器建立标题和各下拉视图；视图只创建一次，以保留各自的选中状态
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first keeps showingIndex from pointing into the old menuViews array. The old
        // views are then detached, because a view can have only one parent.
        close();
        if (overlay != null && menuViews != null) {
            for (View old : menuViews) {
                if (old != null) {
                    overlay.removeView(old);
                }
            }
        }
        this.menuAdapter = adapter;
        adapter.setFilter(this);
        int count = adapter.getMenuCount();
        // Non-common menus leave a null slot. show() ignores those indices.
        menuViews = new View[count];
        // Removing the tabs is enough: addTab resizes the active flags to the tab count, so old
        // highlights are dropped.
        headerTabBar.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TitleModel title = adapter.getMenuTitle(i);
            headerTabBar.addTab(title.getName(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleClick(index);
                }
            });
            if (adapter.getType(i) == TitleModel.Type.common) {
                View view = adapter.getView(i);
                if (view != null) {
                    view.setClickable(true);
                    view.setBackgroundColor(Color.WHITE);
                    view.setVisibility(GONE);
                    // Before the first show there is no overlay yet. attachOverlay adds the views
                    // stored in menuViews when it creates it.
                    if (overlay != null) {
                        overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                menuViews[i] = view;
            }
        }
    }

    private void onTitleClick(int index) {
        TitleModel.Type type = menuAdapter.getType(index);
        if (type == TitleModel.Type.common) {
            // Tapping the title that is already open closes it. Tapping another common title
            // switches to it.
            if (showingIndex == index) {
                close();
            } else {
                show(index);
            }
            return;
        }
        // Other types never open a drop-down view, so any open one is closed before the listener
        // runs.
        close();
        if (type == TitleModel.Type.search) {
            if (onSearchClickListener != null) onSearchClickListener.onClick();
        } else if (type == TitleModel.Type.filtrate) {
            if (onFilterClickListener != null) onFilterClickListener.onClick();
        } else if (type == TitleModel.Type.company) {
            if (onOrgStaffClickListener != null) onOrgStaffClickListener.onClick();
        }
    }

    /**
     * 在页面内容层加上下拉层（第一次显示时），并把它放到标题条正下方
     */
    private boolean attachOverlay() {
        // The overlay lives in the window content rather than in this view, so it can cover the
        // page below the menu. With no content yet nothing is shown.
        ViewGroup content = (ViewGroup) getRootView().findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        if (overlay == null) {
            overlay = new FrameLayout(getContext());
            overlay.setBackgroundColor(getResources().getColor(R.color.drop_down_menu_mask));
            overlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            overlay.setVisibility(GONE);
            for (View view : menuViews) {
                if (view != null) {
                    overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // The overlay is moved if it sits in another content view, for example after a detach.
        if (overlay.getParent() != content) {
            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            content.addView(overlay);
        }
        int[] menuLocation = new int[2];
        int[] contentLocation = new int[2];
        getLocationInWindow(menuLocation);
        content.getLocationInWindow(contentLocation);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay starts right under the whole menu, including the line. For example: menu at
        // y 200, content at y 80, height 97 gives a top margin of 217. It is recomputed on every
        // show, so a moved menu is followed.
        lp.topMargin = menuLocation[1] - contentLocation[1] + getHeight();
        overlay.setLayoutParams(lp);
        return true;
    }

    private void show(int index) {
        View view = menuViews[index];
        if (view == null || !attachOverlay()) {
            return;
        }
        // The previous view gets its hide callbacks before the new one gets willShowView.
        if (showingIndex != -1) {
            hideCurrent();
        }
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).willShowView();
        }
        view.setVisibility(VISIBLE);
        overlay.setVisibility(VISIBLE);
        // This raises the overlay above content children added after it.
        overlay.bringToFront();
        showingIndex = index;
        headerTabBar.setSelectedTab(index);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).didShowView();
        }
    }

    private void hideCurrent() {
        if (showingIndex == -1) {
            return;
        }
        View view = menuViews[showingIndex];
        // The index is cleared before the callbacks, so isShowing() is already false inside
        // willHideView and didHideView. The view is non-null because show() sets the index only
        // for a non-null view.
        showingIndex = -1;
        headerTabBar.setSelectedTab(-1);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).willHideView();
        }
        view.setVisibility(GONE);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).didHideView();
        }
    }

    public boolean isShowing() {
        return showingIndex != -1;
    }

    /**
     * 收起下拉层。若正在设置默认排序（标题条被提示条替换），同时退出设置状态。
     */
    public void close() {
        hideCurrent();
        if (overlay != null) {
            overlay.setVisibility(GONE);
        }
        // Closing also leaves the default-order setting: the titles come back, and OrderClearEvent
        // is posted only when the hint was showing.
        if (headSettingBar.getVisibility() == VISIBLE) {
            headSettingBar.setVisibility(GONE);
            headerTabBar.setVisibility(VISIBLE);
            AppBus.getInstance().post(new OrderClearEvent());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The overlay is removed from the content view, because it is not a child of this view and
        // would stay on the page otherwise. No hide callbacks are sent here.
        if (overlay != null && overlay.getParent() != null) {
            showingIndex = -1;
            overlay.setVisibility(GONE);
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /**
     * 筛选条件不为空时高亮"筛选"标题
     */
    public void setFilterColor(boolean hasFilter) {
        if (menuAdapter == null) {
            return;
        }
        for (int i = 0; i < menuAdapter.getMenuCount(); i++) {
            if (menuAdapter.getType(i) == TitleModel.Type.filtrate) {
                headerTabBar.setTabActive(i, hasFilter);
            }
        }
    }

    /**
     * 组织/人员标题显示所选的部门或人员名称
     */
    public void setOrgStaff(String name) {
        if (menuAdapter == null) {
            return;
        }
        for (int i = 0; i < menuAdapter.getMenuCount(); i++) {
            if (menuAdapter.getType(i) == TitleModel.Type.company) {
                headerTabBar.setTitleAtPosition(name, i);
            }
        }
    }

    public void addOnSearchClickListener(OnSearchClickListener listener) {
        this.onSearchClickListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    public void setOrgStaffClickListener(OnOrgStaffClickListener listener) {
        this.onOrgStaffClickListener = listener;
    }

    /**
     * 标题条：每个菜单一个等宽标题
     */
    public static class HeaderTabBar extends LinearLayout {

        private int normalColor;
        private int activeColor;
        private boolean[] active = new boolean[0];
        private int selected = -1;

        public HeaderTabBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setBackgroundColor(Color.WHITE);
            normalColor = getResources().getColor(R.color.drop_down_menu_text_normal);
            activeColor = getResources().getColor(R.color.drop_down_menu_text_active);
        }

        void addTab(String title, OnClickListener listener) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setText(title);
            tab.setTextSize(14);
            tab.setTextColor(normalColor);
            tab.setOnClickListener(listener);
            // Zero width with weight 1 gives every title an equal share of the bar.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Example: with 3 flags a fourth tab gives a new array of 4, the first 3 copied and
            // the new one off.
            boolean[] grown = new boolean[getChildCount()];
            System.arraycopy(active, 0, grown, 0, Math.min(active.length, grown.length - 1));
            active = grown;
        }

        public void setTitleAtPosition(String title, int position) {
            if (position < 0 || position >= getChildCount()) {
                return;
            }
            ((TextView) getChildAt(position)).setText(title);
        }

        /**
         * 排序标题：名称加方向箭头，optionIndex 0 为降序，1 为升序
         */
        public void setTitleAtPosition(String title, int position, int optionIndex) {
            setTitleAtPosition(title + (optionIndex == 0 ? " ↓" : " ↑"), position);
        }

        void setTabActive(int position, boolean isActive) {
            if (position < 0 || position >= active.length) {
                return;
            }
            active[position] = isActive;
            refreshColors();
        }

        void setSelectedTab(int position) {
            selected = position;
            refreshColors();
        }

        private void refreshColors() {
            for (int i = 0; i < getChildCount(); i++) {
                // A title is highlighted while its menu is open or while setTabActive marked it,
                // such as the filter title with conditions set.
                boolean on = i == selected || (i < active.length && active[i]);
                ((TextView) getChildAt(i)).setTextColor(on ? activeColor : normalColor);
            }
        }
    }
}
