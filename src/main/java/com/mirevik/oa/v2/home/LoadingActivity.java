package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.os.Bundle;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.tool.SharedUtil;

/**
 * The launcher: a first run goes to the guide, without a login token to the login screen,
 * otherwise (with the call SDKs set up) to the main screen.
 */
public class LoadingActivity extends BaseActivity {

    /** Written by GuideActivity when the guide has been seen. */
    private static final String KEY_GUIDE_SEEN = "welcom_key_2017.11.03";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        setSwipeBackEnable(false);

        Intent intent = new Intent();
        // The guide check comes first, so a first run shows the guide even when a login token
        // exists.
        if (!SharedUtil.getBoolean(this, KEY_GUIDE_SEEN)) {
            intent.setClass(this, GuideActivity.class);
        } else if (!TokenManager.getInstance().hasToken()) {
            intent.setClass(this, LoginActivity.class);
        } else {
            // After a login the SDKs are already set up; on a start with a kept login they are not.
            if (MainApp.voxSuaApp == null) {
                MainApp.initJunYuSDK();
            }
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        // Finished so that Back from the next screen does not come back to this launcher.
        finishWithoutAnimate();
    }
}
