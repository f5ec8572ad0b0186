/*
 * Builds a grid of particles from a bitmap and animates them as circles from 0 to 1 over 800 ms.
 * The constructor samples one pixel per 8-pixel cell of the bound, and each sample becomes a
 * Particle. The caller must pass a canvas to draw on every frame. Each draw call advances every
 * particle by the current fraction, paints it, and invalidates the container so another frame
 * follows.
 */
package com.mirevik.oa.upload.explosion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ExplosionAnimator extends ValueAnimator {

    public static final int DEFAULT_DURATION = 800;
    private Paint mPaint = new Paint();
    private View mContainer;
    private Particle[][] mParticles;

    public ExplosionAnimator(View container, Bitmap bitmap, Rect bound) {
        mContainer = container;
        setFloatValues(0f, 1f);
        setDuration(DEFAULT_DURATION);
        mParticles = generateParticles(bitmap, bound);
    }

    private Particle[][] generateParticles(Bitmap bitmap, Rect rect) {
        int w = rect.width();
        int h = rect.height();
        // Each particle covers an 8 by 8 pixel cell, and any remainder is dropped. For example, a
        // 100 by 50 bound gives 12 columns and 6 rows.
        int partLen = 8;
        int partCountW = w / partLen;
        int partCountH = h / partLen;

        Particle[][] particles = new Particle[partCountH][partCountW];

        // This is the sampling step in bitmap pixels. A 200-pixel-wide bitmap over 12 columns
        // steps by 16, so column 11 reads x = 176.
        int bitmapPartW = bitmap.getWidth() / partCountW;
        int bitmapPartH = bitmap.getHeight() / partCountH;

        for (int row = 0; row < partCountH; row++) {
            for (int col = 0; col < partCountW; col++) {
                int color = bitmap.getPixel(col * bitmapPartW, row * bitmapPartH);
                Point point = new Point(col, row);
                particles[row][col] = Particle.generateParticle(color, rect, point);
            }
        }

        return particles;
    }

    public void draw(Canvas canvas) {
        // After the animation ends, isStarted is false, so both the drawing and the invalidate
        // loop stop.
        if (!isStarted()) {
            return;
        }

        for (Particle[] particleRow : mParticles) {
            for (Particle particle : particleRow) {
                particle.advance((Float) getAnimatedValue());
                mPaint.setColor(particle.color);
                // The colour's own alpha is scaled by the particle's alpha. For example, 255 at
                // 0.5 becomes 127.
                mPaint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.cx, particle.cy, particle.radius, mPaint);
            }
        }

        mContainer.invalidate();
    }

    @Override
    public void start() {
        super.start();
        mContainer.invalidate();
    }
}
