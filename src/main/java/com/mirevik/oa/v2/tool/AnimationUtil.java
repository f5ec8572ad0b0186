package com.mirevik.oa.v2.tool;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mirevik.oa.v2.R;

/**
 * Small view animations: the arrow flip of drop-downs and the frame animation on the voice
 * play icon (the left drawable of a voice row's TextView).
 */
public class AnimationUtil {

    /**
     * Turns the arrow to point up (open) or back down, and keeps it there.
     */
    public static void rotateAnimation(ImageView arrow, boolean open) {
        RotateAnimation animation = open
                ? new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // fillAfter only keeps the drawn rotation; the view itself stays unrotated, so closing
        // runs from 180 to 360, which looks like 0.
        animation.setFillAfter(true);
        arrow.startAnimation(animation);
    }

    /**
     * Installs the voice animation on the left drawable if it is missing, then plays it from the
     * first frame.
     */
    public static void startF2FAnim(TextView view) {
        if (view == null) {
            return;
        }
        AnimationDrawable anim = voiceAnimation(view, true);
        // start() does nothing while already running, so stopping first makes it restart.
        anim.stop();
        anim.start();
    }

    /**
     * Stops the voice animation and shows its first frame.
     */
    public static void stopF2FAnim(TextView view) {
        if (view == null) {
            return;
        }
        AnimationDrawable anim = voiceAnimation(view, false);
        if (anim != null) {
            anim.stop();
            anim.selectDrawable(0);
        }
    }

    private static AnimationDrawable voiceAnimation(TextView view, boolean create) {
        Drawable[] drawables = view.getCompoundDrawables();
        if (drawables[0] instanceof AnimationDrawable) {
            return (AnimationDrawable) drawables[0];
        }
        if (!create) {
            return null;
        }
        // mutate() gives this view its own frame state instead of sharing it with other views that
        // use the drawable.
        AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(view.getContext(), R.drawable.voice_play_anim).mutate();
        view.setCompoundDrawablesWithIntrinsicBounds(anim, drawables[1], drawables[2], drawables[3]);
        return anim;
    }
}
