package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.mirevik.oa.v2.swipeswitch.LoyoActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of all screens: registers the activity with LoyoActivityManager and closes it with a swipe
 * to the right that starts at the left edge (unless setSwipeBackEnable(false)).
 */
public abstract class BaseSwipeSwitchActivity extends RxAppCompatActivity {

    /** Width of the left edge a back swipe must start in, in dp. */
    private static final int EDGE_DP = 24;

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private float downX, downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        LoyoActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        LoyoActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    // Only touches starting at the left edge count: at density 3 that is the first
                    // 72 px.
                    tracking = downX <= EDGE_DP * density;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) {
                        tracking = false;
                        float dx = ev.getRawX() - downX;
                        float dy = Math.abs(ev.getRawY() - downY);
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // Needs rightward travel over a third of the screen width and more than
                        // twice the vertical drift: over 360 px on a 1080 px wide screen.
                        if (dx > width / 3f && dx > 2 * dy) {
                            onBackPressed();
                            // The up event is consumed, so the view under the finger gets no
                            // click.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
            }
        }
        // Every other event, and the whole gesture while disabled, passes through unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
