package com.mirevik.oa.v2.activityui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.NetworkConfig;

/**
 * 服务协议（服务器上的网页）
 */
public class ServiceAgreeMentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.tv_title1)).setText("服务协议");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_page);
        // Without this client, following a link would hand the page off to a browser.
        webView.setWebViewClient(new WebViewClient());
        // Same base as the privacy page; only the path after the slash differs.
        webView.loadUrl(NetworkConfig.baseUrlOfUpLocation + "/serviceAgreement");
    }
}
