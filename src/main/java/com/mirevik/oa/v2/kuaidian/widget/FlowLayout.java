package com.mirevik.oa.v2.kuaidian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mirevik.oa.common.utils.DensityUtil;

/**
 * 时间线容器：在左侧画一条竖线，第一项不画圆点以上部分，最后一项不画圆点以下部分
 */
public class FlowLayout extends LinearLayout {

    private boolean isFirst;
    private boolean isLast;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineX;
    private final float pointY;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        lineX = DensityUtil.dp2px(context, 20f);
        pointY = DensityUtil.dp2px(context, 20f);
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
        invalidate();
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = isFirst ? pointY : 0;
        float bottom = isLast ? pointY : getHeight();
        if (bottom > top) {
            canvas.drawLine(lineX, top, lineX, bottom, linePaint);
        }
    }
}
