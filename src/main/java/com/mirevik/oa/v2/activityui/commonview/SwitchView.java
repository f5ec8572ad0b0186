package com.mirevik.oa.v2.activityui.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mirevik.oa.v2.R;

/**
 * 开关：点击切换开/关，isOpened 取当前状态
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // A click toggles through setOpened, which redraws the view. No listener is notified.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(!opened);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50×30 dp, for example 100×60 px at density 2, unless the spec forces
        // a size.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height gives fully rounded ends.
        float r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(opened ? R.color.shared_text_blue : R.color.shared_divider));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre sits one radius from the edge: at the left when closed and at the right
        // when open.
        float cx = opened ? w - r : r;
        // The knob is 2 dp smaller than the half height, leaving a ring of track colour. For
        // example, h 60 at density 2 gives a knob radius of 26.
        canvas.drawCircle(cx, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }
}
