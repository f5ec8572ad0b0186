package com.mirevik.oa.v2.activityui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.activity.CallRecordListActivity;
import com.mirevik.oa.v2.base.BaseActivity;

import java.io.File;
import java.util.Locale;

/**
 * Settings: the call recordings, changing the mobile number, clearing the cache, and logging out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        findViewById(R.id.img_title_left).setOnClickListener(this);
        findViewById(R.id.ll_call_record).setOnClickListener(this);
        findViewById(R.id.ll_edit_mobile).setOnClickListener(this);
        findViewById(R.id.ll_clean_cache).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        showCacheSize();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_left:
                onBackPressed();
                break;
            case R.id.ll_call_record:
                startActivity(new Intent(this, CallRecordListActivity.class));
                break;
            case R.id.ll_edit_mobile:
                startActivity(new Intent(this, EditUserMobileActivity.class));
                break;
            case R.id.ll_clean_cache:
                clearCacheDiskSelf();
                deleteContents(getCacheDir());
                deleteContents(getExternalCacheDir());
                showCacheSize();
                Toast("缓存已清除");
                break;
            case R.id.ll_logout:
                sweetAlertDialogView.confirm("提示", "确定退出当前账号？", () -> exit());
                break;
        }
    }

    private void showCacheSize() {
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        tvCacheSize.setText(String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f));
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
