package com.mirevik.oa.upload.explosion;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * One dot of an explosion: starts on its 8 px cell of the exploding view and, as the animation
 * fraction goes from 0 to 1, flies away from the centre of the bounds, falls a little, shrinks and
 * fades out.
 */
public class Particle {
    private static final int PART_LEN = 8;
    private static final Random RANDOM = new Random();

    public float cx;
    public float cy;
    public float radius;
    public float alpha;
    public int color;

    private float startX;
    private float startY;
    private float startRadius;
    private float offsetX;
    private float offsetY;
    private float fall;

    /**
     * @param point the column (x) and row (y) of the particle's cell inside bound
     */
    public static Particle generateParticle(int color, Rect bound, Point point) {
        Particle particle = new Particle();
        particle.color = color;
        particle.alpha = 1f;
        particle.startRadius = PART_LEN / 2f;
        particle.radius = particle.startRadius;
        // The particle starts at the centre of its cell. Column 3 with bound.left 100 gives 100 +
        // 24 + 4 = 128.
        particle.startX = bound.left + point.x * PART_LEN + PART_LEN / 2f;
        particle.startY = bound.top + point.y * PART_LEN + PART_LEN / 2f;
        particle.cx = particle.startX;
        particle.cy = particle.startY;
        // Cells far from the centre fly further; each one gets its own random spread.
        float spread = 0.5f + RANDOM.nextFloat() * 1.5f;
        particle.offsetX = (particle.startX - bound.exactCenterX()) * spread;
        particle.offsetY = (particle.startY - bound.exactCenterY()) * spread;
        // The drop is at most half the bound's height.
        particle.fall = bound.height() * RANDOM.nextFloat() * 0.5f;
        return particle;
    }

    /**
     * The factor is unboxed, so null throws. It is expected to run from 0 to 1.
     */
    public void advance(Float factor) {
        float f = factor;
        cx = startX + offsetX * f;
        // The drop grows with f squared, so the fall speeds up. At f = 1 the particle sits at
        // start + offset + fall.
        cy = startY + offsetY * f + fall * f * f;
        // The radius halves over the animation, from 4 px to 2 px, while alpha reaches 0.
        radius = startRadius * (1f - f * 0.5f);
        alpha = 1f - f;
    }
}
