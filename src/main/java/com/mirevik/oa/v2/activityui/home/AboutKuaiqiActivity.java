/*
 * About screen: shows the installed version name, starts an update check when created, and listens
 * on a local broadcast for the check result to reveal a new-version marker. Clicks on the bound
 * layouts all reach onClick, which opens the store rating page, an update dialog built from the
 * last received version info, a share screen, or the policy and agreement screens. The receiver
 * fills versionInfo, which the new-version click needs; until a result arrives that click does
 * nothing.
 */
package com.mirevik.oa.v2.activityui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.setting.PrivacyPolicyActivity;
import com.mirevik.oa.v2.activityui.setting.ServiceAgreeMentActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateDialogActivity;
import com.mirevik.oa.v2.service.appupdatecheck.AppUpdateService;
import com.mirevik.oa.v2.service.appupdatecheck.AppVersionInfoModel;

import java.util.List;

public class AboutKuaiqiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.layout_new_version)
    LinearLayout layoutNewVersion;
    @BindView(R.id.activity_about_kuaiqi)
    LinearLayout activityAboutKuaiqi;
    @BindView(R.id.layout_QR_code)
    LinearLayout layoutQRCode;
    @BindView(R.id.home_about_new)
    TextView tvNew;
    @BindView(R.id.home_about_version)
    TextView tvVersion;

    private AppVersionInfoModel versionInfo;


    /**
     * Has no click annotation here; AboutKuaiqiActivity_ViewBinding attaches it to the btn_back
     * view.
     */
    void back() { onBackPressed(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_kuaiqi);
        ButterKnife.bind(this);
        setTitle("关于快启");

        txtVersion.setText("快启 " + Global.getVersionName());
        // The check's result is not returned here; it comes back as the ACTION_CHECK_COMPLETE
        // local broadcast handled by checkUpdateComplete.
        AppUpdateService.builder().setMode(AppUpdateService.Mode.check).setShowNote(false).start(this);
    }

    @Override
    protected void registerBaseReceiver() {
        super.registerBaseReceiver();
        // The action string must match the one the update service sends; LocalBroadcastManager
        // delivers only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(checkUpdateComplete, new IntentFilter("AppUpdateService.ACTION_CHECK_COMPLETE"));
    }

    @Override
    protected void unRegisterBaseReceiver() {
        super.unRegisterBaseReceiver();
        // Pairs with the registration above so the receiver does not outlive the activity's
        // registration period.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(checkUpdateComplete);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_evaluate: // 给快启评分
              // Checked first because startActivity with no matching activity throws
              // ActivityNotFoundException.
              if(hasAnyMarketInstalled()){
                  // Uses this app's own package id so the store opens this app's listing.
                  Uri uri = Uri.parse("market://details?id=" + getPackageName());
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  intent .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(intent);
              }else{
                  Toast("手机上无应用商场,无法评分");
              }
                break;
            case R.id.layout_new_version: // 检查新版本
                // Null until a check result arrives, or if the result had no version extra. The
                // receiver stores the model even when hasNewVersion is false, so once any result
                // came back this opens the dialog.
                if (versionInfo == null)
                    return;
                // These flags are set on the stored model itself, so they remain set for later
                // clicks.
                versionInfo.showNote = true;
                versionInfo.isRemind = true;
                versionInfo.autoUpdate = false;
                AppUpdateDialogActivity.builder().setVersionInfo(versionInfo).start(this);
                break;

            case R.id.layout_QR_code:
                startActivity(new Intent(this, HomeShareActivity.class)); // 显示App二维码
                break;

            case R.id.layout_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class)); // 显示隐私政策
                break;
            case R.id.layout_service_agreement:
                    startActivity(new Intent(this, ServiceAgreeMentActivity.class)); // 显示服务协议
                    break;
        }
    }


    // 是否有应用能处理 market:// 链接
    public boolean hasAnyMarketInstalled() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        // MATCH_DEFAULT_ONLY keeps only activities accepting CATEGORY_DEFAULT, which is what the
        // startActivity call in onClick needs.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resInfo.size() != 0;
    }


    //当检查更新完成之后，会获取是否有新版本。更新界面状态。
    private BroadcastReceiver checkUpdateComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stored before the check below, so versionInfo holds the model even when there is no
            // new version.
            versionInfo = (AppVersionInfoModel) intent.getSerializableExtra("AppUpdateService.EXTRA_APP_VERSION");
            // The marker and version text change only when a new version exists; they are never
            // hidden again here.
            if (versionInfo == null || !versionInfo.hasNewVersion)
                return;
            tvNew.setVisibility(View.VISIBLE);
            tvVersion.setText(versionInfo.versionName);
        }
    };

}
