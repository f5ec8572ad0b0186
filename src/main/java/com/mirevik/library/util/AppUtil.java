package com.mirevik.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.mirevik.oa.v2.application.MainApp;

/**
 * Application context, resources and main-thread helpers for the library code.
 */
public class AppUtil {

    /**
     * Bound to the main looper, so everything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getAppContext() {
        // Every helper here goes through MainApp.getMainApp().
        return MainApp.getMainApp();
    }

    public static Resources getResource() {
        return getAppContext().getResources();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUIDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even when already on the main thread, unlike runOnUI.
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
