package com.mirevik.oa.v2.service.appupdatecheck;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * The "new version" dialog (or, without one, that the app is up to date). Updating opens the
 * download address; a forced update cannot be put off.
 */
public class AppUpdateDialogActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_VERSION_INFO = "AppUpdateDialogActivity.EXTRA_VERSION_INFO";

    private AppVersionInfoModel versionInfo;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is built with the dialog theme.
        setTheme(R.style.AppUpdateDialogTheme);
        super.onCreate(savedInstanceState);
        versionInfo = (AppVersionInfoModel) getIntent().getSerializableExtra(EXTRA_VERSION_INFO);
        // Closes without a transition when the info is missing or is not meant as a reminder.
        if (versionInfo == null || !versionInfo.isRemind) {
            finishWithoutAnimate();
            return;
        }
        setContentView(R.layout.activity_app_update_dialog);
        setSwipeBackEnable(false);
        // A forced update cannot be dismissed by touching outside. Back is blocked in
        // onBackPressed, and the later button is hidden.
        setFinishOnTouchOutside(!versionInfo.forceUpdate);

        ((TextView) findViewById(R.id.tv_update_title)).setText(versionInfo.hasNewVersion
                ? "发现新版本 " + versionInfo.versionName : "当前已是最新版本");
        TextView tvNote = (TextView) findViewById(R.id.tv_update_note);
        if (versionInfo.showNote && !TextUtils.isEmpty(versionInfo.note)) {
            tvNote.setText(versionInfo.note);
        } else {
            tvNote.setVisibility(View.GONE);
        }
        View later = findViewById(R.id.btn_update_later);
        later.setVisibility(versionInfo.forceUpdate ? View.GONE : View.VISIBLE);
        later.setOnClickListener(this);
        findViewById(R.id.btn_update_now).setOnClickListener(this);
        // When already up to date, the later button is the only one and just closes.
        if (!versionInfo.hasNewVersion) {
            ((TextView) later).setText("知道了");
            findViewById(R.id.btn_update_now).setVisibility(View.GONE);
        }

        // autoUpdate opens the download address at once. A forced dialog stays behind it.
        if (versionInfo.autoUpdate) {
            update();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update_now) {
            update();
        } else if (v.getId() == R.id.btn_update_later) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!versionInfo.forceUpdate) {
            super.onBackPressed();
        }
    }

    private void update() {
        // Without an address the dialog stays open after the toast, forced or not.
        if (TextUtils.isEmpty(versionInfo.downloadUrl)) {
            ToastUtil.toast("没有下载地址");
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.downloadUrl)));
        // A forced dialog stays open, so the user comes back to it.
        if (!versionInfo.forceUpdate) {
            finish();
        }
    }

    public static class Builder {
        private AppVersionInfoModel versionInfo;

        public Builder setVersionInfo(AppVersionInfoModel versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public void start(Context context) {
            Intent intent = new Intent(context, AppUpdateDialogActivity.class);
            intent.putExtra(EXTRA_VERSION_INFO, versionInfo);
            // NEW_TASK lets start be called with a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
