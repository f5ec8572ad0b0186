package com.mirevik.oa.fltermenu2.utils;

import android.content.Context;

public class UIUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
