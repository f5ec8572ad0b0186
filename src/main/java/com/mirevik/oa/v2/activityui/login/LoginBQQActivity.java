package com.mirevik.oa.v2.activityui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.login.presenter.LoginBqqPresenter;
import com.mirevik.oa.v2.activityui.login.presenter.impl.LoginBqqPresenterImpl;
import com.mirevik.oa.v2.activityui.login.viewcontrol.LoginBqqView;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.home.LoadingActivity;
import com.mirevik.oa.v2.home.LoginActivity;

/**
 * 企业QQ登录：WebView 里完成授权，拿到 token 后载入个人资料进入首页；返回则回到账号密码登录。
 */
public class LoginBQQActivity extends BaseActivity implements LoginBqqView {

    private WebView webView;
    /**
     * Set once a token is accepted, so a second callback for the same redirect does not log in
     * twice.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bqq);
        ((TextView) findViewById(R.id.tv_title1)).setText("企业QQ登录");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.web_bqq);
        LoginBqqPresenter presenter = new LoginBqqPresenterImpl(this);
        presenter.loadWebView(webView);
    }

    @Override
    public void startMainHome(String access_token) {
        // The presenter can call this from both shouldOverrideUrlLoading and onPageFinished for
        // one URL.
        if (started) {
            return;
        }
        started = true;
        TokenManager.getInstance().setToken(access_token);
        // The token and the QQ flag are set before the profile loads, and both are undone on a
        // null user.
        MainApp.isQQLogin = true;
        showProgress("登录中");
        UserManager.getInstance().refresh(new UserManager.OnGetUserListener() {
            @Override
            public void onGetUser(User user) {
                hideProgress();
                if (user == null) {
                    TokenManager.getInstance().cleanToken();
                    MainApp.isQQLogin = false;
                    // Cleared so that a later redirect with a token can try again.
                    started = false;
                    Toast("登录失败，请重试");
                    return;
                }
                // Runs only after a user has loaded.
                MainApp.initJunYuSDK();
                startActivity(new Intent(LoginBQQActivity.this, LoadingActivity.class));
                finishWithoutAnimate();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first. Only at its start does it return to
        // password login.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        startActivity(new Intent(this, LoginActivity.class));
        super.onBackPressed();
    }

    @Override
    public LoyoProgressHUD showStatusProgress() {
        showCommitLoading();
        return hud;
    }

    @Override
    public LoyoProgressHUD showProgress(String msg) {
        showLoading2(msg);
        return hud;
    }

    @Override
    public void hideProgress() {
        cancelLoading2();
    }

    @Override
    public void showMsg(String msg) {
        Toast(msg);
    }
}
