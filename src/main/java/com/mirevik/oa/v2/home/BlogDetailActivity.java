/*
 * Shows one blog post as a web page inside a ProgressWebView. start() passes the post id under
 * "blogId". onCreate binds the title and back button through ButterKnife, builds the page URL from
 * NetworkConfig.baseUrlOfUpLocation and the id, and loads it with token and client headers. A
 * WebChromeClient mirrors load progress into pb_progress and hides the bar once progress reaches
 * 100.
 */
package com.mirevik.oa.v2.home;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.customview.ProgressWebView;
import com.mirevik.oa.v2.network.NetworkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 博客详情
 */

public class BlogDetailActivity extends BaseActivity {
        TextView mTvTitle1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. With SINGLE_TOP, an
     * instance already on top receives the intent through onNewIntent instead of onCreate.
     */
    public static void start(Context context, String blogId) {
        Intent intent = new Intent(context, BlogDetailActivity.class);
        intent.putExtra("blogId", blogId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Looked up with findViewById in onCreate, not through the ButterKnife binding.
     */
    ProgressWebView mWebView;
    ProgressBar pb_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        ButterKnife.bind(this);
        mTvTitle1.setText("博客详情");
        mWebView = (ProgressWebView) findViewById(R.id.mWebView);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);

        // Without a blogId nothing is loaded, though the progress listener below is still
        // installed.
        if (getIntent().hasExtra("blogId")) {
            // For blogId "42" the URL is baseUrlOfUpLocation followed by "/bowensDetail/42".
            String url = NetworkConfig.baseUrlOfUpLocation + "/bowensDetail/" + getIntent().getStringExtra("blogId");
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // A plain WebViewClient also keeps link navigation inside this WebView rather than
            // handing it to another app.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书无效时不继续加载
                    handler.cancel();
                }
            });

            LogUtil.d(TAG, " web显示URL：" + url);
            Map<String, String> extraHeaders = new HashMap<>(3);
            // These headers go only with this loadUrl request; requests the page makes afterwards
            // do not carry them.
            extraHeaders.put("Authorization", String.format("Bearer %s", TokenManager.getInstance().getToken()));
            extraHeaders.put("LoyoPlatform", "Android");
            extraHeaders.put("LoyoVersionCode", String.valueOf(Global.getVersion()));
            mWebView.loadUrl(url, extraHeaders);
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("加载进度：" + newProgress);
                // Any value below 100 shows and updates the bar again, so a later navigation
                // brings it back.
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setVisibility(View.VISIBLE);
                    pb_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @OnClick({
            R.id.mTextLeft
    })
    void onViewClicked() {
        onBackPressed();
    }
}
