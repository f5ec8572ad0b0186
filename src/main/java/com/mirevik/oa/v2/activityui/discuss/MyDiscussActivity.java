package com.mirevik.oa.v2.activityui.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.adapter.DiscussAdapter2;
import com.mirevik.oa.v2.activityui.discuss.api.DiscussService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

/**
 * 我的讨论列表；从详情返回（请求码 100）后刷新
 */
public class MyDiscussActivity extends BaseActivity {

    private LoadingLayout llLoading;
    private DiscussAdapter2 adapter;
    /**
     * Holds the loaded records. getData resets it to the first page on every call, so each load
     * replaces the list rather than appending to it.
     */
    private PaginationX<HttpDiscussItem> paginationX = new PaginationX<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discuss);
        ((TextView) findViewById(R.id.tv_title)).setText("我的讨论");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussAdapter2(this);
        recyclerView.setAdapter(adapter);
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                getData();
            }
        });
        llLoading.setStatus(4);
        getData();
    }

    /**
     * Always requests the first page. setFirstPage must run before getShouldLoadPageIndex is read
     * so that the first page's index is the one sent.
     */
    private void getData() {
        paginationX.setFirstPage();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        DiscussService.getDiscussList(map)
                .compose(this.<PaginationX<HttpDiscussItem>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpDiscussItem>>() {
                    @Override
                    public void onNext(PaginationX<HttpDiscussItem> data) {
                        // The records are loaded before isEmpty is checked, so the loading status
                        // reflects the response just received.
                        paginationX.loadRecords(data);
                        llLoading.setStatus(paginationX.isEmpty() ? 1 : 0);
                        adapter.updataList(paginationX.getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error status depends on whether records are already shown, so a
                        // failed refresh over an existing list is handled differently from a
                        // failed first load.
                        LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, llLoading);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 100 whatever the result code, so returning from the detail
        // screen always refreshes the list.
        if (requestCode == 100) {
            getData();
        }
    }
}
