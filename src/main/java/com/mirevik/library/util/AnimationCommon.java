package com.mirevik.library.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shared view animations.
 */
public class AnimationCommon {

    /**
     * Slides a view in from above its own top edge.
     */
    public static Animation inFromTopeAnimation(int durationMillis) {
        // Y moves from -1 to 0 of the view's own height, so the view starts wholly above its
        // place. X does not move.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(durationMillis);
        return animation;
    }
}
