/*
 * Presenter contract whose only operation loads content into a given WebView.
 */
package com.mirevik.oa.v2.activityui.login.presenter;

import android.webkit.WebView;

public interface LoginBqqPresenter {
    /**
     * 加载WebView
     */
    void loadWebView(WebView webView);

}
