// Stand-in for the LabelsView library (not served): a wrapping group of selectable text labels, only the members the app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {

    /**
     * Labels shown while not in "show all" mode.
     */
    private static final int COLLAPSED_COUNT = 9;

    public enum SelectType {
        /** one at a time; clicking the selected label unselects it */
        SINGLE,
        /** one at a time; the selected label stays selected when clicked again */
        SINGLE_IRREVOCABLY,
        MULTI
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final List<Object> mLabels = new ArrayList<>();
    private SelectType mSelectType = SelectType.MULTI;
    private OnLabelClickListener mLabelClickListener;
    private boolean mShowAll;
    private final int mSpace;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpace = dp(8);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(10), dp(5), dp(10), dp(5));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFFFFFF, 0xFF666666}));
            label.setBackground(labelBackground());
            label.setText(provider.getLabelText(label, i, data));
            label.setTag(i);
            label.setOnClickListener(this);
            mLabels.add(data);
            addView(label);
        }
        applyShowAll();
    }

    private StateListDrawable labelBackground() {
        GradientDrawable on = new GradientDrawable();
        on.setCornerRadius(dp(4));
        on.setColor(0xFF2196F3);
        GradientDrawable off = new GradientDrawable();
        off.setCornerRadius(dp(4));
        off.setColor(0xFFF2F2F2);
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, on);
        d.addState(new int[]{}, off);
        return d;
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setShowAll(boolean showAll) {
        mShowAll = showAll;
        applyShowAll();
    }

    public boolean isShowAll() {
        return mShowAll;
    }

    private void applyShowAll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mShowAll || i < COLLAPSED_COUNT ? VISIBLE : GONE);
        }
    }

    /**
     * Positions out of range are ignored; in the single modes only the last valid one stays.
     */
    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        for (int p : positions) {
            list.add(p);
        }
        setSelects(list);
    }

    public void setSelects(List<Integer> positions) {
        clearAllSelect();
        if (positions == null) {
            return;
        }
        for (Integer p : positions) {
            if (p == null || p < 0 || p >= getChildCount()) {
                continue;
            }
            if (mSelectType != SelectType.MULTI) {
                clearAllSelect();
            }
            getChildAt(p).setSelected(true);
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Selected positions in ascending order.
     */
    public List<Integer> getSelectLabels() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                list.add(i);
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> list = new ArrayList<>();
        for (Integer p : getSelectLabels()) {
            list.add((T) mLabels.get(p));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        boolean wasSelected = v.isSelected();
        switch (mSelectType) {
            case SINGLE:
                clearAllSelect();
                v.setSelected(!wasSelected);
                break;
            case SINGLE_IRREVOCABLY:
                clearAllSelect();
                v.setSelected(true);
                break;
            default:
                v.setSelected(!wasSelected);
                break;
        }
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpace;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpace;
            widest = Math.max(widest, x - mSpace);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
