package com.mirevik.oa.v2.activityui.commonview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.adapter.DiscussItemAdapter;
import com.mirevik.oa.v2.activityui.discuss.api.DiscussService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

/**
 * 一个任务或报告下的讨论：全部发言，可发表新的发言。
 * extras：attachementUUid 业务的附件 uuid（讨论按它归属），bizType（1 报告，2 任务）、bizId 可选。
 * 发表过发言时 RESULT_OK。
 */
public class DiscussionActivity extends BaseActivity {

    private String attachmentUUId;
    private int bizType;
    private String bizId;

    private LoadingLayout llLoading;
    private EditText edtContent;
    private RecyclerView recyclerView;
    private final DiscussItemAdapter adapter = new DiscussItemAdapter();
    /**
     * getData always asks for the first page of 100. This screen never requests later pages.
     */
    private final PaginationX<HttpDiscussItem> paginationX = new PaginationX<>(100);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        attachmentUUId = getIntent().getStringExtra("attachementUUid");
        // A bizType of 0 means absent. Like empty strings, it is left out of the query.
        bizType = getIntent().getIntExtra("bizType", 0);
        bizId = getIntent().getStringExtra("bizId");

        ((TextView) findViewById(R.id.tv_title1)).setText("讨论");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_discussion);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        edtContent = (EditText) findViewById(R.id.edt_discussion_content);
        findViewById(R.id.tv_discussion_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        llLoading.setEmptyText("还没有讨论，说点什么吧");
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        llLoading.setStatus(LoadingLayout.Loading);
        // The page is reset before the params are built, because getShouldLoadPageIndex reads that
        // state.
        paginationX.setFirstPage();
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(attachmentUUId)) map.put("attachmentUUId", attachmentUUId);
        if (bizType != 0) map.put("bizType", bizType);
        if (!TextUtils.isEmpty(bizId)) map.put("bizId", bizId);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        DiscussService.getDiscussList(map)
                .compose(this.<PaginationX<HttpDiscussItem>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpDiscussItem>>() {
                    @Override
                    public void onNext(PaginationX<HttpDiscussItem> data) {
                        paginationX.loadRecords(data);
                        adapter.setData(paginationX.getRecords());
                        // Empty or success is decided only after the adapter holds the new
                        // records.
                        llLoading.setStatus(adapter.getItemCount() == 0 ? LoadingLayout.Empty : LoadingLayout.Success);
                        if (adapter.getItemCount() > 0) {
                            // This is skipped when the list is empty, since scrolling to position
                            // -1 would be invalid.
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show on the loading layout, whose reload calls getData again.
                        LoyoErrorChecker.checkLoyoError(e, LoyoErrorChecker.LOADING_LAYOUT, llLoading);
                    }
                });
    }

    private void send() {
        // The text is trimmed, so whitespace-only input is rejected.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast("请输入内容");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        // Unlike the query, the body always carries attachmentUUId, even when the extra was
        // absent.
        body.put("attachmentUUId", attachmentUUId);
        if (bizType != 0) body.put("bizType", bizType);
        if (!TextUtils.isEmpty(bizId)) body.put("bizId", bizId);
        body.put("content", content);
        showCommitLoading();
        DiscussService.addDiscuss(body)
                .compose(this.<HttpDiscussItem>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<HttpDiscussItem>(hud) {
                    @Override
                    public void onNext(HttpDiscussItem item) {
                        edtContent.setText("");
                        hideInputKeyboard(edtContent);
                        // RESULT_OK is set after every successful post. The list then reloads from
                        // the server instead of inserting the item locally.
                        setResult(RESULT_OK);
                        getData();
                    }
                });
    }
}
