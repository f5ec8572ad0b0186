package com.mirevik.library.view.nestgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A non-scrolling grid: children are laid out as square cells, three to a row, with a small gap.
 */
public class FakerGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int spacing;

    public FakerGridView(Context context) {
        this(context, null);
    }

    public FakerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp truncated to whole pixels. At density 2.75 that is 13 px, not 14.
        spacing = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used as the width in every measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = visibleCount();
        // Rounds up: 7 visible children give 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
            }
        }
        // Gaps sit only between rows. Two rows of 111 px cells with 13 px spacing give 235 px plus
        // padding. resolveSize lets the parent's spec cap it.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell size is recomputed from the final width, with the same formula as onMeasure.
        int cell = cellSize(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // index counts visible children only, so a GONE child leaves no hole in the grid.
            int row = index / COLUMNS;
            int col = index % COLUMNS;
            int left = getPaddingLeft() + col * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }

    private int cellSize(int width) {
        // A 360 px width, no padding and 13 px spacing gives (360 - 26) / 3 = 111 px. The leftover
        // pixel stays at the right edge. Clamped to 0 when padding and gaps exceed the width.
        int content = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * spacing;
        return Math.max(0, content / COLUMNS);
    }

    private int visibleCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                n++;
            }
        }
        return n;
    }
}
