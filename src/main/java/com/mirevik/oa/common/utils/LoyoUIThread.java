package com.mirevik.oa.common.utils;

import com.mirevik.library.util.AppUtil;

/**
 * Runs work on the main thread.
 */
public class LoyoUIThread {

    /**
     * Both methods only forward to AppUtil.
     */
    public static void run(Runnable runnable) {
        AppUtil.runOnUI(runnable);
    }

    public static void runAfterDelay(Runnable runnable, long delayMillis) {
        AppUtil.runOnUIDelayed(runnable, delayMillis);
    }
}
