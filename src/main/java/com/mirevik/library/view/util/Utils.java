package com.mirevik.library.view.util;

import android.content.Context;
import android.content.res.Resources;

import com.mirevik.library.util.AppUtil;

/**
 * Sizes for the library views.
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest. 1.5 dp at density 3 gives 4.5 + 0.5, which is 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return AppUtil.getResource().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the status bar in pixels (0 when the system defines none).
     */
    public static int getStatusHeight() {
        Resources res = AppUtil.getResource();
        // Looked up by name among the framework's resources. Id 0 means there is no such
        // dimension.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
