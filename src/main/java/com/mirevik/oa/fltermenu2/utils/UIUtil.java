package com.mirevik.oa.fltermenu2.utils;

import android.content.Context;

import com.mirevik.oa.common.utils.DensityUtil;

public class UIUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dp(Context context, int dp) {
        // Delegates to DensityUtil.dp2px, so rounding follows that method.
        return DensityUtil.dp2px(context, dp);
    }
}
