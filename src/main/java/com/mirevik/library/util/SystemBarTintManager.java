package com.mirevik.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar (and the navigation bar when the window asks for a translucent one)
 * with the tint colour. A disabled status bar tint leaves the bar transparent.
 */
public class SystemBarTintManager {

    /**
     * Window bar colours exist only from Lollipop on. On older versions every setter just stores
     * its value and nothing is drawn.
     */
    private final Window window;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;
    private int tintColor = Color.BLACK;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        apply();
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintEnabled = enabled;
        apply();
    }

    public void setTintColor(int color) {
        tintColor = color;
        apply();
    }

    private void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Without this flag the window ignores the status and navigation bar colours set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarTintEnabled ? tintColor : Color.TRANSPARENT);
        boolean translucentNav = (window.getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        // When either check fails the navigation bar keeps whatever colour it had; it is not
        // reset.
        if (navBarTintEnabled && translucentNav) {
            window.setNavigationBarColor(tintColor);
        }
    }
}
