package com.mirevik.oa.fltermenu2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirevik.oa.fltermenu2.adapter.MenuAdapter;
import com.mirevik.oa.v2.R;

/**
 * 筛选菜单条：每个标题点击后在下方弹出适配器提供的筛选视图
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Optional callbacks a menu view can implement. show and hideCurrent call them around adding
     * it to the popup and removing it.
     */
    public interface DropDownMenuViewDelegate {
        void willShowView();

        void didShowView();

        void willHideView();

        void didHideView();
    }

    public HeaderTabBar headerTabBar;

    private View[] menuViews;
    private PopupWindow popupWindow;
    private FrameLayout popupContent;
    /**
     * Index of the menu view now in the popup, or -1 when there is none. hideCurrent does nothing
     * at -1.
     */
    private int showingIndex = -1;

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
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.drop_down_menu_line));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        popupContent = new FrameLayout(context);
        popupContent.setBackgroundColor(getResources().getColor(R.color.drop_down_menu_mask));
        // A tap on the mask around the menu view closes the menu. show makes the menu view
        // clickable, so taps on the view itself never reach here.
        popupContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closes first so the old showingIndex is never used to index the new, possibly shorter,
        // menuViews array.
        close();
        adapter.setFilter(this);
        int count = adapter.getMenuCount();
        menuViews = new View[count];
        headerTabBar.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            headerTabBar.addTab(adapter.getMenuTitle(i).getName(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the open tab closes it. A tap on another tab swaps the view without
                    // closing the popup.
                    if (showingIndex == index) {
                        close();
                    } else {
                        show(index);
                    }
                }
            });
            // Views are built once per adapter. A null view makes its tab do nothing.
            menuViews[i] = adapter.getView(i, popupContent);
        }
    }

    private void show(int index) {
        View view = menuViews[index];
        if (view == null) {
            return;
        }
        // Hides the previous view before the new one is added, so popupContent holds at most one
        // menu view.
        hideCurrent();
        // Created once, on first show. The dismiss listener runs hideCurrent whenever the popup
        // closes, whether by an outside touch or by close().
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideCurrent();
                }
            });
        }
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).willShowView();
        }
        // A view still attached to another parent would make addView throw, so it is detached
        // first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setClickable(true);
        view.setBackgroundColor(Color.WHITE);
        popupContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showingIndex = index;
        headerTabBar.setSelectedTab(index);
        // When switching tabs the popup is already showing, so only its content changes.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this);
        }
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).didShowView();
        }
    }

    private void hideCurrent() {
        if (showingIndex == -1) {
            return;
        }
        View view = menuViews[showingIndex];
        // Cleared before the callbacks, so a nested call to hideCurrent from them returns at once.
        showingIndex = -1;
        headerTabBar.setSelectedTab(-1);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).willHideView();
        }
        popupContent.removeView(view);
        if (view instanceof DropDownMenuViewDelegate) {
            ((DropDownMenuViewDelegate) view).didHideView();
        }
    }

    public void close() {
        // Dismissing lets the dismiss listener do the hiding. With no showing popup, the view is
        // hidden directly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            hideCurrent();
        }
    }

    public static class HeaderTabBar extends LinearLayout {

        private int normalColor;
        private int activeColor;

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
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        /**
         * optionIndex 0 为降序，1 为升序，在名称后显示方向
         */
        public void setTitleAtPosition(String title, int position, int optionIndex) {
            // Out-of-range positions are ignored. Example: "Time" with optionIndex 0 becomes "Time
            // ↓"; any other value gives an up arrow.
            if (position < 0 || position >= getChildCount()) {
                return;
            }
            ((TextView) getChildAt(position)).setText(title + (optionIndex == 0 ? " ↓" : " ↑"));
        }

        /**
         * Pass -1 to show every tab in the normal colour.
         */
        void setSelectedTab(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? activeColor : normalColor);
            }
        }
    }
}
