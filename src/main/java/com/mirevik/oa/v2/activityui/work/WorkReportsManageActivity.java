package com.mirevik.oa.v2.activityui.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.work.fragment.WorkReportsManageFragment;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;

/**
 * 工作报告：放 WorkReportsManageFragment，默认排序取自列表默认设置缓存
 */
public class WorkReportsManageActivity extends BaseActivity {

    private WorkReportsManageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_reports_manage);
        ((TextView) findViewById(R.id.tv_title1)).setText("工作报告");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The fragment is created only in this callback, with data passed as it arrives, including
        // when error is set.
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean is, ArrayList<QueryDefaultSetting> data, Long updateTime, Throwable error) {
                // If onData comes back a second time, it does not add the fragment again.
                if (fragment != null) {
                    return;
                }
                fragment = WorkReportsManageFragment.newInstance(data);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.main_content, fragment);
                // The callback can arrive after the activity's state has been saved, and a plain
                // commit() would throw then.
                ft.commitAllowingStateLoss();
            }
        });
    }
}
