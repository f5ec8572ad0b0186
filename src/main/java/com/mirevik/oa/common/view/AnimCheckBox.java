package com.mirevik.oa.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a grey ring when unchecked, a filled circle with a white tick when checked,
 * with an optional short animation. A tap toggles it (while clickable); every change of state is
 * reported to the OnCheckStateChanged listener.
 */
public class AnimCheckBox extends View {

    private static final int COLOR_CHECKED = Color.parseColor("#2C9DFC");
    private static final int COLOR_UNCHECKED = Color.parseColor("#CCCCCC");
    /**
     * The animation length in milliseconds.
     */
    private static final long DURATION = 200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /**
     * 0 is unchecked and 1 is checked. In between, it scales the fill and fades the tick.
     */
    private float progress;
    private ValueAnimator animator;
    private OnCheckStateChanged listener;

    public interface OnCheckStateChanged {
        void onCheckStateChanged(boolean isChecked);
    }

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps arrive only while the view is clickable, and they always animate.
                setChecked(!checked, true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // This form always animates.
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Setting the same state does nothing, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            // The running animator is cancelled so two animators never write progress at once.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current progress lets a reversal mid-animation continue without a
            // jump.
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // The listener is called at once, before any animation ends.
        if (listener != null) {
            listener.onCheckStateChanged(checked);
        }
    }

    public void setStateChangeListener(OnCheckStateChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default content is 20dp square plus padding. resolveSize still honours the parent's
        // constraints.
        int def = (int) (20 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(def + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side keeps the circle inside the padding. A size of 60 gives a stroke of 5
        // and a radius of 25.
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        float stroke = size / 12;
        float radius = size / 2 - stroke;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_UNCHECKED);
        canvas.drawCircle(cx, cy, radius, paint);

        if (progress > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            // The fill grows to radius + stroke / 2, the ring's outer edge, so at full progress it
            // covers the ring. With size 60 that radius is 27.5.
            canvas.drawCircle(cx, cy, (radius + stroke / 2) * progress, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke * 1.2f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.WHITE);
            // setColor also sets alpha, so the fade must be applied after it.
            paint.setAlpha((int) (255 * progress));
            tick.reset();
            // The tick points are fractions of the radius, so the tick scales with the view.
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            canvas.drawPath(tick, paint);
            // The full alpha is restored because the same Paint is reused on the next draw.
            paint.setAlpha(255);
        }
    }
}
