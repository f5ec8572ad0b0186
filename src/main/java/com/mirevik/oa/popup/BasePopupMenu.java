package com.mirevik.oa.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirevik.oa.v2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TopRightMenu 和 TopLeftMenu 共用的弹出菜单：链式设置外观，showAsDropDown 时按菜单项生成列表
 */
public abstract class BasePopupMenu<M extends BasePopupMenu<M>> {

    /**
     * Called after the background alpha is restored, whatever caused the dismiss.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    private Context mContext;
    private PopupWindow mPopupWindow;
    private List<MenuItem> menuItems = new ArrayList<>();
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int backgroundResId;
    private int textColor = Color.BLACK;
    private int textSize = 15;
    private boolean showBaseLine;
    private int rightIcon;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    private int animationStyle;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnDismissListener onDismissListener;

    protected BasePopupMenu(Context context) {
        this.mContext = context;
    }

    /**
     * The cast holds only while each subclass passes itself as M, as TopLeftMenu and TopRightMenu
     * do.
     */
    @SuppressWarnings("unchecked")
    private M self() {
        return (M) this;
    }

    public M setWidth(int width) {
        this.width = width;
        return self();
    }

    public M setHeight(int height) {
        this.height = height;
        return self();
    }

    public M setBackgroundResId(int resId) {
        this.backgroundResId = resId;
        return self();
    }

    public M setColor(int color) {
        this.textColor = color;
        return self();
    }

    /**
     * 文字大小，单位sp
     */
    public M setTextSize(int sp) {
        this.textSize = sp;
        return self();
    }

    public M setShowBaseLine(boolean show) {
        this.showBaseLine = show;
        return self();
    }

    /**
     * 选中项右侧显示的图标
     */
    public M setRightIcon(int resId) {
        this.rightIcon = resId;
        return self();
    }

    public M showIcon(boolean show) {
        this.showIcon = show;
        return self();
    }

    public M dimBackground(boolean dim) {
        this.dimBackground = dim;
        return self();
    }

    public M needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return self();
    }

    public M setAnimationStyle(int style) {
        this.animationStyle = style;
        return self();
    }

    /**
     * Appends a copy of the items to those already set.
     */
    public M addMenuList(List<MenuItem> items) {
        menuItems.addAll(items);
        return self();
    }

    /**
     * Replaces all items. The given list is copied, not kept.
     */
    public M setMenuList(List<MenuItem> items) {
        menuItems.clear();
        menuItems.addAll(items);
        return self();
    }

    public M setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return self();
    }

    public M setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return self();
    }

    public M showAsDropDown(View anchor, int xOff, int yOff) {
        // The window is created once and reused. Its content and appearance are rebuilt on every
        // show, so setter changes apply to the next show.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mContext);
            // Focusable plus outside-touchable lets the back key and touches outside close the
            // menu.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dimBackground) {
                        setWindowAlpha(1f);
                    }
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
        }
        mPopupWindow.setContentView(buildContent());
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        // A background is always set. On older Android versions, a PopupWindow without one does
        // not close on an outside touch.
        if (backgroundResId != 0) {
            mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(backgroundResId));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        // With no style, or with needAnimationStyle off, the window keeps its default animation.
        if (needAnimationStyle && animationStyle != 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
        if (dimBackground) {
            // Restored to 1 in the dismiss listener.
            setWindowAlpha(0.7f);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return self();
    }

    /**
     * Does nothing before the first show or when the menu is already hidden.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private View buildContent() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < menuItems.size(); i++) {
            // Each row's listener captures its own index.
            final int position = i;
            MenuItem item = menuItems.get(i);
            View row = inflater.inflate(R.layout.item_popup_menu, list, false);
            ImageView icon = (ImageView) row.findViewById(R.id.popup_menu_icon);
            TextView text = (TextView) row.findViewById(R.id.popup_menu_text);
            ImageView check = (ImageView) row.findViewById(R.id.popup_menu_check);
            View line = row.findViewById(R.id.popup_menu_line);
            // An icon of 0 means the item has none, so the icon view is removed.
            if (showIcon && item.getIcon() != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(item.getIcon());
            } else {
                icon.setVisibility(View.GONE);
            }
            text.setText(item.getText());
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (rightIcon != 0 && item.isChecked()) {
                check.setVisibility(View.VISIBLE);
                check.setImageResource(rightIcon);
            } else {
                check.setVisibility(View.GONE);
            }
            // The divider goes under every row except the last. With 3 items, rows 0 and 1 get
            // one.
            line.setVisibility(showBaseLine && i < menuItems.size() - 1 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the callback runs, so the callback may open it
                    // again.
                    dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            list.addView(row);
        }
        // The ScrollView lets a list taller than the set height scroll.
        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(list);
        return scroll;
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim. Any other context skips dimming.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            // The alpha applies to the whole activity window behind the popup.
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }
}
