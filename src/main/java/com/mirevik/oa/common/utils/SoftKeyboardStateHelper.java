package com.mirevik.oa.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Reports the soft keyboard opening and closing, judged from how much of the window the visible
 * frame of the given view's window loses (more than 100dp counts as a keyboard).
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // This is the height of the root view minus the visible frame, meaning the part hidden by
        // a keyboard or other insets.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // 100dp in pixels, for example 275px at density 2.75.
        float threshold = 100 * activityRootView.getResources().getDisplayMetrics().density;
        // Only changes of state notify listeners, so repeated layouts with the keyboard open stay
        // silent. A difference exactly equal to the threshold changes nothing.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : listeners) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // A listener added while the keyboard is open is not told until the next change.
        listeners.add(listener);
    }
}
