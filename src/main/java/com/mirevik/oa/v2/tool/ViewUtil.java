package com.mirevik.oa.v2.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shared touch listeners.
 */
public class ViewUtil {

    /**
     * Makes a view transparent (half, or pressedAlpha) while pressed; the touch is not consumed.
     */
    public static class OnTouchListener_view_transparency implements View.OnTouchListener {

        /**
         * One shared instance, made on the first Instance() call; it keeps no per-view state, so
         * many views can share it.
         */
        private static OnTouchListener_view_transparency instance;

        private final float pressedAlpha;

        public OnTouchListener_view_transparency() {
            this(0.5f);
        }

        /**
         * Values are view alpha, from 0 (invisible) to 1 (opaque); the no-argument form uses 0.5.
         */
        public OnTouchListener_view_transparency(float pressedAlpha) {
            this.pressedAlpha = pressedAlpha;
        }

        public static OnTouchListener_view_transparency Instance() {
            if (instance == null) {
                instance = new OnTouchListener_view_transparency();
            }
            return instance;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getAction() is not masked, so only the first pointer's down and up match; moves
            // leave the alpha as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(pressedAlpha);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            // Returning false leaves the event to the view's own press and click handling.
            return false;
        }
    }

    /**
     * Hides the soft keyboard when the view is touched; the touch is not consumed.
     */
    public static class OnTouchListener_softInput_hide implements View.OnTouchListener {

        private static OnTouchListener_softInput_hide instance;

        public static OnTouchListener_softInput_hide Instance() {
            if (instance == null) {
                instance = new OnTouchListener_softInput_hide();
            }
            return instance;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the down event hides the keyboard, so a single touch hides it once.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return false;
        }
    }
}
