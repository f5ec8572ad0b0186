package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

/**
 * 带加载状态的Activity：子类在 setLayoutView 里 setContentView，内容放进 ll_loading 里；
 * 出错点击重试时调用 getPageData。
 */
public abstract class BaseLoadingActivity extends BaseActivity {

    public LoadingLayout ll_loading;
    private FrameLayout mContentContainer;

    /**
     * 子类在这里调用 setContentView 设置自己的布局
     */
    public abstract void setLayoutView();

    /**
     * 请求页面数据
     */
    public abstract void getPageData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the parent directly to install the frame holding ll_loading and the content
        // container.
        super.setContentView(R.layout.activity_base_loading);
        ll_loading = (LoadingLayout) findViewById(R.id.base_loading_layout);
        mContentContainer = (FrameLayout) findViewById(R.id.base_loading_content);
        // Runs after mContentContainer is found, so the subclass layout lands inside the container
        // instead of replacing the frame.
        setLayoutView();
        ll_loading.setStatus(LoadingLayout.Loading);
        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(LoadingLayout.Loading);
                getPageData();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Before the container exists, this behaves as a normal setContentView.
        if (mContentContainer == null) {
            super.setContentView(layoutResID);
            return;
        }
        // A second call replaces the earlier content.
        mContentContainer.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentContainer, true);
    }
}
