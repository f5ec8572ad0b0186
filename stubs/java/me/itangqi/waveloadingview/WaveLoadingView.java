// Stand-in for the WaveLoadingView library (not served): draws a shape filled to the progress level with a wave edge and a centre title.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WaveLoadingView extends View {

    /**
     * This stub has no TRIANGLE shape, which the library offers.
     */
    public enum ShapeType {
        CIRCLE,
        SQUARE,
        RECTANGLE
    }

    private ShapeType mShapeType = ShapeType.CIRCLE;
    private int mProgress = 50;
    private int mAmplitudeRatio = 50;
    private int mWaveColor = Color.parseColor("#80C4FF");
    private int mWaveBgColor = Color.TRANSPARENT;
    private int mBorderColor = Color.TRANSPARENT;
    private int mBorderWidth;
    private String mCenterTitle;
    private int mCenterTitleColor = Color.BLACK;
    private float mCenterTitleSize;
    private int mTopTitleStrokeColor;
    private int mTopTitleStrokeWidth;
    private float mBottomTitleSize;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCenterTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    /**
     * 0..100: how high the wave fills the shape.
     */
    public void setProgressValue(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Wave height in thousandths of the view height (0..100).
     */
    public void setAmplitudeRatio(int amplitudeRatio) {
        mAmplitudeRatio = Math.max(0, Math.min(100, amplitudeRatio));
        invalidate();
    }

    public void setWaveColor(int color) {
        mWaveColor = color;
        invalidate();
    }

    public void setWaveBgColor(int color) {
        mWaveBgColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setCenterTitle(String title) {
        mCenterTitle = title;
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        mCenterTitleColor = color;
        invalidate();
    }

    /**
     * Stored only: this stub draws no top or bottom title, though the library does.
     */
    public void setTopTitleStrokeColor(int color) {
        mTopTitleStrokeColor = color;
    }

    public void setTopTitleStrokeWidth(int width) {
        mTopTitleStrokeWidth = width;
    }

    public void setBottomTitleSize(int sizeSp) {
        mBottomTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
    }

    /**
     * The wave is drawn still here, while the library's wave moves sideways.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (mShapeType != ShapeType.RECTANGLE) {
            w = h = Math.min(w, h);
        }
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        canvas.save();
        mPath.reset();
        if (mShapeType == ShapeType.CIRCLE) {
            mPath.addCircle(left + w / 2f, top + h / 2f, w / 2f, Path.Direction.CW);
        } else {
            mPath.addRect(left, top, left + w, top + h, Path.Direction.CW);
        }
        canvas.clipPath(mPath);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mWaveBgColor);
        canvas.drawPath(mPath, mPaint);

        float level = top + h * (1 - mProgress / 100f);
        float amplitude = h * mAmplitudeRatio / 1000f;
        Path wave = new Path();
        wave.moveTo(left, top + h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(left + x, (float) (level + amplitude * Math.sin(2 * Math.PI * x / w)));
        }
        wave.lineTo(left + w, top + h);
        wave.close();
        mPaint.setColor(mWaveColor);
        canvas.drawPath(wave, mPaint);
        canvas.restore();

        if (mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            float half = mBorderWidth / 2f;
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(left + w / 2f, top + h / 2f, w / 2f - half, mPaint);
            } else {
                canvas.drawRect(left + half, top + half, left + w - half, top + h - half, mPaint);
            }
        }

        if (mCenterTitle != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCenterTitleColor);
            mPaint.setTextSize(mCenterTitleSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mCenterTitle, left + w / 2f, top + h / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
