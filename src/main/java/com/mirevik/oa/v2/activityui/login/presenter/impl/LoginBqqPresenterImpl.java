package com.mirevik.oa.v2.activityui.login.presenter.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirevik.oa.v2.activityui.login.presenter.LoginBqqPresenter;
import com.mirevik.oa.v2.activityui.login.viewcontrol.LoginBqqView;
import com.mirevik.oa.v2.network.NetworkConfig;

/**
 * 企业QQ登录：在 WebView 里打开服务器的企业QQ授权页，授权完成后跳转的地址带 access_token，
 * 拿到后交给界面进入首页。
 */
public class LoginBqqPresenterImpl implements LoginBqqPresenter {

    private final LoginBqqView view;

    public LoginBqqPresenterImpl(LoginBqqView view) {
        this.view = view;
    }

    @Override
    public void loadWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                String token = tokenOf(url);
                if (!TextUtils.isEmpty(token)) {
                    view.startMainHome(token);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.hideProgress();
                String token = tokenOf(url);
                if (!TextUtils.isEmpty(token)) {
                    view.startMainHome(token);
                }
            }
        });
        view.showProgress("加载中");
        webView.loadUrl(NetworkConfig.baseUrlOfUser + "oapi/bqq/login");
    }

    /**
     * Example: "...?access_token=ab%2Bc&state=1" gives "ab+c". With no '&', the rest of the URL is
     * the token. With no "access_token=", the result is null.
     */
    private static String tokenOf(String url) {
        if (url == null || !url.contains("access_token=")) {
            return null;
        }
        String token = url.substring(url.indexOf("access_token=") + "access_token=".length());
        int end = token.indexOf('&');
        return Uri.decode(end < 0 ? token : token.substring(0, end));
    }
}
