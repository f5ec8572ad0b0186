package com.mirevik.oa.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out as square cells, a set number of columns to a row.
 */
public class LYGridLayout extends ViewGroup {

    private int columns = 3;

    public LYGridLayout(Context context) {
        super(context);
    }

    public LYGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumns(int columns) {
        this.columns = columns;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // columns must be at least 1 because it is the divisor. Leftover pixels stay empty on the
        // right: a width of 1000 with 20px padding on each side and 3 columns gives cells of 320.
        int cell = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no cell. onLayout skips them the same way, so the measured and
            // laid-out counts agree.
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
                count++;
            }
        }
        // This rounds up: 7 cells in 3 columns need 3 rows.
        int rows = (count + columns - 1) / columns;
        int height = rows * cell + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell size is recomputed from the actual bounds, which can differ from the measured
        // width.
        int cell = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // index counts only children that are not GONE. INVISIBLE children keep their cell.
            int left = getPaddingLeft() + (index % columns) * cell;
            int top = getPaddingTop() + (index / columns) * cell;
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
