package com.mirevik.oa.v2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面里的网页视图；加载进度由所在页面通过 WebChromeClient 显示
 */
public class ProgressWebView extends WebView {

    /**
     * Adds nothing over WebView; the constructors only pass through.
     */
    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
