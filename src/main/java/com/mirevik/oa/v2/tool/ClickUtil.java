package com.mirevik.oa.v2.tool;

/**
 * Guards against double taps: true when a tap comes within the interval of the last accepted one.
 */
public class ClickUtil {

    private static final int DEFAULT_INTERVAL = 500;
    /**
     * One timestamp for the whole app: a tap on any button blocks taps on all others within the
     * interval.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(int intervalMillis) {
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // A negative gap, from a clock set back, counts as a new tap; rejected taps leave
        // lastClickTime alone.
        if (diff >= 0 && diff < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
