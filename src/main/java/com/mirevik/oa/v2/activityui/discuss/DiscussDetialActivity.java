package com.mirevik.oa.v2.activityui.discuss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.adapter.DiscussItemAdapter;
import com.mirevik.oa.v2.activityui.discuss.api.DiscussService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

/**
 * 讨论详情：一个业务（报告、任务、项目）下的全部发言，可发表新的发言。
 * extras：extra_type 业务类型，extra_type_id 业务 id，extra_id 讨论汇总 id，extra_uuid 附件 uuid
 */
public class DiscussDetialActivity extends BaseActivity {

    private int bizType;
    private String bizId;
    private String summaryId;
    private String attachmentUUId;

    private LoadingLayout llLoading;
    private EditText edtContent;
    private DiscussItemAdapter adapter = new DiscussItemAdapter();
    private PaginationX<HttpDiscussItem> paginationX = new PaginationX<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        // A missing extra gives bizType 0 and null strings. These are sent to the server as they
        // are.
        bizType = getIntent().getIntExtra("extra_type", 0);
        bizId = getIntent().getStringExtra("extra_type_id");
        summaryId = getIntent().getStringExtra("extra_id");
        attachmentUUId = getIntent().getStringExtra("extra_uuid");

        ((TextView) findViewById(R.id.tv_title)).setText("讨论");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        edtContent = (EditText) findViewById(R.id.edt_discuss_content);
        findViewById(R.id.tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        llLoading = (LoadingLayout) findViewById(R.id.ll_loading);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Sets the same status as the first load before the request is retried.
                llLoading.setStatus(4);
                getData();
            }
        });
        llLoading.setStatus(4);
        getData();
    }

    private void getData() {
        // Always starts again from the first page. Every load, including after sending, refreshes
        // that page only.
        paginationX.setFirstPage();
        HashMap<String, Object> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("bizId", bizId);
        map.put("pageIndex", paginationX.getShouldLoadPageIndex());
        map.put("pageSize", paginationX.getPageSize());
        DiscussService.getDiscussList(map)
                .compose(this.<PaginationX<HttpDiscussItem>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<HttpDiscussItem>>() {
                    @Override
                    public void onNext(PaginationX<HttpDiscussItem> data) {
                        paginationX.loadRecords(data);
                        // The status depends on whether any records came back, so an empty
                        // discussion gets its own state.
                        llLoading.setStatus(paginationX.isEmpty() ? 1 : 0);
                        adapter.setData(paginationX.getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error status depends on whether records are already shown.
                        LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, llLoading);
                    }
                });
    }

    private void send() {
        String content = edtContent.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text is rejected without a request.
        if (TextUtils.isEmpty(content)) {
            Toast("请输入内容");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("bizType", bizType);
        body.put("bizId", bizId);
        // summaryId and attachmentUUId may be null when the extras are missing. They are still put
        // into the body.
        body.put("summaryId", summaryId);
        body.put("attachmentUUId", attachmentUUId);
        body.put("content", content);
        showCommitLoading();
        DiscussService.addDiscuss(body)
                .compose(this.<HttpDiscussItem>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<HttpDiscussItem>(hud) {
                    @Override
                    public void onNext(HttpDiscussItem item) {
                        // The input is cleared only on success, so a failed send keeps the typed
                        // text.
                        edtContent.setText("");
                        // RESULT_OK tells the caller that a new post was added.
                        setResult(RESULT_OK);
                        getData();
                    }
                });
    }
}
