package com.mirevik.cpb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows a circular progress arc over itself while its progress is between 0 and
 * 100 (0 idle, 100 complete, -1 error). The StateManager keeps the progress across drawable-state
 * changes.
 */
public class CircularProgressButton extends AppCompatButton {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final StateManager mStateManager;
    private int mProgress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // The colour is read once here, so a later text-colour change does not recolour the arc.
        arcPaint.setColor(getCurrentTextColor());
        mStateManager = new StateManager(this);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped to -1..100; for example, 150 becomes 100 and -5 becomes -1.
        mProgress = Math.max(-1, Math.min(100, progress));
        // mStateManager is still null while the superclass constructor runs and may call this or
        // drawableStateChanged.
        if (mStateManager != null) {
            mStateManager.saveProgress(this);
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mStateManager != null) {
            mStateManager.checkState(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No arc is drawn at -1, 0 or 100.
        if (mProgress > 0 && mProgress < 100) {
            // A centred square on the smaller side, inset by two stroke widths. For example,
            // 200x80 with a 6 px stroke gives a 68 px square at (66, 6).
            float size = Math.min(getWidth(), getHeight()) - arcPaint.getStrokeWidth() * 2;
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            arcBounds.set(left, top, left + size, top + size);
            // Starts at 12 o'clock and sweeps clockwise; progress 25 gives 90 degrees.
            canvas.drawArc(arcBounds, -90, 360f * mProgress / 100, false, arcPaint);
        }
    }
}
