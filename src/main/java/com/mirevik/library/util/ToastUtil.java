package com.mirevik.library.util;

import android.widget.Toast;

/**
 * Toasts with the application context, shown on the main thread whatever thread calls.
 */
public class ToastUtil {

    private static volatile ToastUtil instance;

    private ToastUtil() {
    }

    /**
     * Double-checked locking. The field is volatile so another thread never sees a half-built
     * instance.
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public static void toast(final String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showToastLong(final String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * msg and duration are final so the posted Runnable can read them later on the main thread.
     */
    private static void show(final String msg, final int duration) {
        AppUtil.runOnUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppUtil.getAppContext(), msg, duration).show();
            }
        });
    }
}
