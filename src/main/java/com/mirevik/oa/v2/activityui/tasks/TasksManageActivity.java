/*
 * Shows the task management screen by filling main_content with a TaskManagerFragment. It builds
 * that fragment from the default-fragment-and-order settings that the config cache hands back.
 * onCreate sets the layout, binds mainContent through ButterKnife and then calls init. init sets a
 * static permission value and requests the cached settings. The fragment is made only inside the
 * cache callback, so main_content may stay empty until onData runs.
 */
package com.mirevik.oa.v2.activityui.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.tasks.fragment.TaskManagerFragment;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;

public class TasksManageActivity extends BaseActivity {
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    TaskManagerFragment taskManagerFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks_manage);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // Static, app-wide state that is set before the cache request, so it is already in place
        // when the fragment is built.
        MainApp.permissionPage = 2;
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.SetDefaultFragmentAndOrder, new OnCacheDataListener<ArrayList<QueryDefaultSetting>>() {
            @Override
            public void onData(boolean is, ArrayList<QueryDefaultSetting> data, Long updateTime, Throwable error) {
                // The list is passed on as delivered; the is, updateTime and error arguments are
                // not read here.
                taskManagerFragment = TaskManagerFragment.newInstance(data);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Every onData call replaces whatever fragment main_content already holds.
                ft.replace(R.id.main_content, taskManagerFragment);
                // Allowing state loss lets the commit go through even if onData arrives after the
                // activity has saved its state, though the change may then be missing after a
                // restore.
                ft.commitAllowingStateLoss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
