/*
 * White row view for a table that draws a thin grey line along its top edge, indented from the
 * left, unless it is its parent's first child. init reserves line-height padding at the top and
 * bottom and switches drawing on. onMeasure caches the measured size, and onDraw uses the cached
 * width to place the line.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.oa.common.utils.DensityUtil;

/**
 * Table 中要展示内容的 field 对应的 cell 对象
 *
 * 封装一种插入在 Table 中的 Cell 类型：
 *     - 提供默认间距
 *     - 提供分隔线规则
 *     - 没有 MetaProperty 支撑
 */

public class InnerFieldCell extends LinearLayout {

    public int separatorInsetLeft;
    public int separatorInsetRight;
    protected int mLineHeight = 1;
    protected Paint mLinePaint;
    protected Context context;
    protected int measureHeight;
    protected int measuredWidth;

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
        // Extra padding of mLineHeight at each edge keeps the content from covering the line drawn
        // at the top.
        setPadding(getPaddingLeft(), getPaddingTop() + mLineHeight, getPaddingRight(), getPaddingBottom() + mLineHeight);
        // LinearLayout skips onDraw by default, so without this the separator would never be
        // drawn.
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

        if (!isFirstChild()) { // first cell shouldn't draw top separator
            // The line runs from separatorInsetLeft to the full measured width and is mLineHeight
            // pixels tall.
            canvas.drawRect(separatorInsetLeft, 0, measuredWidth, mLineHeight, mLinePaint);
        }
    }

    protected boolean isFirstChild() {
        // A cell without a parent counts as first, so it draws no separator.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent instanceof ViewGroup
                && parent.indexOfChild(this) != 0) {

            return false;
        }
        return true;
    }

    protected boolean isLastChild() {
        // A cell without a parent also counts as last.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent instanceof ViewGroup
                && parent.indexOfChild(this) != parent.getChildCount() - 1) {

            return false;
        }
        return true;
    }
}
