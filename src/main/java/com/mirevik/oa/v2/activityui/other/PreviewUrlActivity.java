package com.mirevik.oa.v2.activityui.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 网页预览：在应用内打开一个网址，标题取网页标题
 */
public class PreviewUrlActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    private WebView webView;

    /**
     * This is the only way the url extra is set, and onCreate loads whatever it holds.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PreviewUrlActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_url);
        final TextView titleView = findViewById(R.id.tv_preview_url_title);
        final ProgressBar progressBar = findViewById(R.id.pb_preview_url);
        webView = findViewById(R.id.wv_preview_url);
        findViewById(R.id.ll_preview_url_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open in this page instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once loading reaches 100 and shows again when the next page
                // starts.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the address shown while loading.
                titleView.setText(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        LogUtil.d(TAG, "web显示URL：" + url);
        titleView.setText(url);
        webView.loadUrl(url);
    }

    /**
     * Back goes through the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here and must not be used after onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
