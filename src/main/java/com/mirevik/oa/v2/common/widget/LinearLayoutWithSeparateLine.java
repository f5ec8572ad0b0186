/*
 * Draws thin separator lines along the top and bottom edges of a LinearLayout. A line is full
 * width when the view is the first or last child and starts at a left inset otherwise. init pads
 * the layout by the line height at top and bottom so children leave room for the lines, and it
 * turns on drawing. onMeasure caches the measured size that onDraw uses for the line rectangles.
 * First/last status comes from setIsFirstChild/setIsLastChild once they are called; until then it
 * comes from the view's index in its parent at draw time.
 */
package com.mirevik.oa.v2.common.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirevik.oa.common.utils.DensityUtil;

/**
 * 包含分割线的LinearLayout,自动判断是否首尾
 */
public class LinearLayoutWithSeparateLine extends LinearLayout {
    /**
     * 分割线的高度,默认1像素
     */
    protected int mLineHeight = 1;

    /**
     * 是否是第一个,默认-1
     */
    protected int isFirst = -1;
    /**
     * 是否是最后一个,默认-1
     */
    protected int isLast = -1;

    /**
     * 分割线画笔
     */
    protected Paint mLinePaint;

    /**
     * Filled by onMeasure and read by onDraw instead of querying the view, so both stay 0 until
     * the first measure pass.
     */
    protected int measureHeight, measuredWidth;

    /**
     * 分割线的左边距
     */
    public int separatorInsetLeft;
    /**
     * 分割线的右边距
     */
    public int separatorInsetRight;
    protected Context context;
    /**
     * Read only when the view is not the last child: a bottom line, inset like the top one, is
     * then drawn only if this is true. Set only through the two-argument setIsLastChild.
     */
    private boolean needUnderline = false;

    /**
     * 默认显示分割线
     */
    public boolean showLines = true;

    public LinearLayoutWithSeparateLine(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutWithSeparateLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLayoutWithSeparateLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor after super, so padding from XML attributes is already applied
     * and mLineHeight is added on top of it. The 15 dp left inset is converted to pixels for the
     * screen density.
     */
    private void init(Context context) {
        this.context = context;
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#e6e6e6"));
        separatorInsetLeft = DensityUtil.dp2px(context, 15);
        separatorInsetRight = 0;
        setBackgroundColor(Color.WHITE);
        //留出空间画分割线
        setPadding(getPaddingLeft(), getPaddingTop() + mLineHeight, getPaddingRight(), getPaddingBottom() + mLineHeight);
        // A ViewGroup skips onDraw by default; without this call no separator would ever be
        // painted.
        setWillNotDraw(false);

        //设置布局过渡动画
        setLayoutTransition(new LayoutTransition());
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
        // Top line: full width for the first child, from separatorInsetLeft for any other child,
        // so stacked rows show an indented divider between them.
        if (showLines) {
            //画顶部线
            if (isFirstChild()) {
                canvas.drawRect(0, 0, measuredWidth, mLineHeight, mLinePaint);
            } else {
                canvas.drawRect(separatorInsetLeft, 0, measuredWidth, mLineHeight, mLinePaint);
            }

            //画底部
            if (isLastChild()) {
                // Bottom line fills rows measureHeight - mLineHeight up to measureHeight; for a
                // height of 120 and a line height of 1 it covers row 119.
                canvas.drawRect(0, measureHeight - mLineHeight, measuredWidth, measureHeight, mLinePaint);
            } else if (needUnderline) {
                canvas.drawRect(separatorInsetLeft, measureHeight - mLineHeight, measuredWidth, measureHeight, mLinePaint);
            }
        }
    }

    /**
     * When isFirst is 0 or 1 it returns that forced value (1 means first). With the default -1 it
     * checks whether this view is at index 0 of its parent, and a view without a parent counts as
     * first.
     */
    protected boolean isFirstChild() {
        if (isFirst >= 0) {
            return isFirst > 0;
        }

        ViewGroup vp = (ViewGroup) this.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            return vp.indexOfChild(this) == 0;
        }
        return true;
    }

    /**
     * Same scheme as isFirstChild for the bottom edge: the view is last when its index equals
     * childCount - 1 (index 3 of 4 children, for example). A view without a parent counts as last.
     */
    protected boolean isLastChild() {
        if (isLast >= 0) {
            return isLast > 0;
        }

        ViewGroup vp = (ViewGroup) this.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            return vp.indexOfChild(this) == vp.getChildCount() - 1;
        }
        return true;
    }

    /**
     * 设置当前view是否是第一个,不调用时自动检测
     *
     * @param isFirst true为第一个
     */
    public void setIsFirstChild(boolean isFirst) {
        if (isFirst) {
            this.isFirst = 1;
        } else {
            this.isFirst = 0;
        }
        // Redraws so the changed top line shows; postInvalidate may be called from a non-UI
        // thread.
        postInvalidate();
    }

    /**
     * 设置当前view是否是最后一个,不调用时自动检测
     *
     * @param isLast true为最后一个
     */
    public void setIsLastChild(boolean isLast) {
        // Passes needUnderline as false, so a view marked not-last gets no bottom line.
        setIsLastChild(isLast, false);
    }

    /**
     * 设置当前view是否是最后一个,不调用时自动检测
     *
     * @param isLast         true为最后一个
     * @param needUnderline: 是否需要画最下面的线条
     */
    public void setIsLastChild(boolean isLast, boolean needUnderline) {
        if (isLast) {
            this.isLast = 1;
        } else {
            this.isLast = 0;
        }
        this.needUnderline = needUnderline;
        this.postInvalidate();
    }

    /**
     * Only stores the inset; no redraw is requested here, so the lines move at the next draw pass.
     */
    public void setSeparatorInsetLeft(int separatorInsetLeft) {
        this.separatorInsetLeft = separatorInsetLeft;
    }

}
