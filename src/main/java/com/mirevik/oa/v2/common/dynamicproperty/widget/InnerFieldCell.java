/*
 * A white row container that draws a thin grey separator along its top edge unless it is the first
 * child of its parent. init adds mLineHeight pixels to the top and bottom padding so content does
 * not overlap the line, and turns on drawing for this ViewGroup. onMeasure caches the measured
 * size, and onDraw uses the width as the line's right end.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.oa.common.utils.DensityUtil;

public class InnerFieldCell extends LinearLayout {

    protected Paint mLinePaint;

    protected int mLineHeight =  1;

    /**
     * Left start of the separator in pixels, 15dp by default.
     */
    public int separatorInsetLeft;

    public int separatorInsetRight;

    protected int measureHeight;

    protected int measuredWidth;

    protected Context context;

    public InnerFieldCell(Context context) {
        super(context);
        init(context);
    }

    public InnerFieldCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InnerFieldCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#e6e6e6"));

        separatorInsetLeft = DensityUtil.dp2px(context, 15);
        separatorInsetRight = 0;

        setBackgroundColor(Color.WHITE);
        setPadding(getPaddingLeft(), getPaddingTop() + mLineHeight, getPaddingRight(), getPaddingBottom() + mLineHeight);
        // ViewGroups skip onDraw by default; without this call the separator would never appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // separator line along the top edge of every cell but the first
        if (!isFirstChild()) {
            // Example: a 1080px-wide row at 15dp on a 3x screen draws from x 45 to x 1080 across
            // the top 1px.
            canvas.drawRect(separatorInsetLeft, 0, measuredWidth, mLineHeight, mLinePaint);
        }
    }

    //判断是否是第一个子view
    protected boolean isFirstChild() {
        // A missing parent counts as first, so a detached cell draws no line.
        ViewGroup group = (ViewGroup) getParent();
        if (group == null || !(group instanceof ViewGroup)) {
            return true;
        }
        if (group.indexOfChild(this) == 0) {//是第一个view
            return true;
        }
        return false;
    }

    /**
     * Mirrors isFirstChild, checking against the last child index; a detached cell counts as last.
     */
    protected boolean isLastChild() {
        ViewGroup group = (ViewGroup) getParent();
        if (group == null || !(group instanceof ViewGroup)) {
            return true;
        }
        if (group.indexOfChild(this) == group.getChildCount() - 1) {
            return true;
        }
        return false;
    }
}
