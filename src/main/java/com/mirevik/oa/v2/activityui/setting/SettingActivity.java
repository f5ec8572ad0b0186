package com.mirevik.oa.v2.activityui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.activity.CallRecordListActivity;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.io.File;
import java.util.Locale;

/**
 * Settings: the call recordings, the call way, changing the mobile number, clearing the cache, and
 * logging out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parallel to CALL_WAY_NAMES: same order and length, and the name at i labels the way at i.
     */
    private static final int[] CALL_WAYS = {BPCallDialogActivity.CALL_WAY_SMART_OFFICE_PHONE,
            BPCallDialogActivity.CALL_WAY_CALL_ASSISTANT, BPCallDialogActivity.CALL_WAY_BUSINESS_PHONE,
            BPCallDialogActivity.CALL_WAY_RETURN_CALL, BPCallDialogActivity.CALL_WAY_RETURN_CALL2,
            BPCallDialogActivity.CALL_WAY_SIP, BPCallDialogActivity.CALL_WAY_NORMAL, BPCallDialogActivity.CALL_WAY_NO};
    private static final String[] CALL_WAY_NAMES = {"智能办公电话", "快启通讯助手", "商务电话", "回拨电话", "回拨电话2",
            "SIP电话", "普通电话", "每次拨打时询问"};

    private TextView tvCacheSize;
    private TextView tvCallWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        tvCallWay = (TextView) findViewById(R.id.tv_call_way);
        findViewById(R.id.img_title_left).setOnClickListener(this);
        findViewById(R.id.ll_call_record).setOnClickListener(this);
        findViewById(R.id.ll_call_way).setOnClickListener(this);
        findViewById(R.id.ll_edit_mobile).setOnClickListener(this);
        findViewById(R.id.ll_clean_cache).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        showCacheSize();
        showCallWay();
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
            case R.id.ll_call_way:
                ActionSheetDialog sheet = new ActionSheetDialog(this).builder();
                for (String name : CALL_WAY_NAMES) {
                    // which is taken to count from 1, hence which - 1. Each item stores its own
                    // way and then refreshes the label.
                    sheet.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue, which -> {
                        SharedUtil.putInt(this, BPCallDialogActivity.CALL_WAY, CALL_WAYS[which - 1]);
                        showCallWay();
                    });
                }
                sheet.show();
                break;
            case R.id.ll_edit_mobile:
                startActivity(new Intent(this, EditUserMobileActivity.class));
                break;
            case R.id.ll_clean_cache:
                clearCacheDiskSelf();
                // Only the contents go; the cache directories themselves stay. The size is read
                // again afterwards, so files that could not be deleted still count.
                deleteContents(getCacheDir());
                deleteContents(getExternalCacheDir());
                showCacheSize();
                Toast("缓存已清除");
                break;
            case R.id.ll_logout:
                // Logs out only after the user confirms.
                sweetAlertDialogView.confirm("提示", "确定退出当前账号？", () -> exit());
                break;
        }
    }

    private void showCallWay() {
        // Reads 0 when nothing is stored; a stored value matching no entry leaves the label empty.
        int way = SharedUtil.getInt(this, BPCallDialogActivity.CALL_WAY, 0);
        tvCallWay.setText("");
        for (int i = 0; i < CALL_WAYS.length; i++) {
            if (CALL_WAYS[i] == way) {
                tvCallWay.setText(CALL_WAY_NAMES[i]);
            }
        }
    }

    private void showCacheSize() {
        // Sums the internal and external caches. Locale.CHINA keeps the decimal point fixed, e.g.
        // 1572864 bytes shows "1.5M".
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        tvCacheSize.setText(String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f));
    }

    private static long size(File file) {
        // A null or missing file counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a directory can't be read; it then counts as empty.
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
            // Children are emptied first, since File.delete fails on a non-empty directory; a
            // failed delete is not reported.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
