package com.mirevik.oa.v2.clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.ClueTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.clue.ClueSelectAdapter;
import com.mirevik.oa.v2.clue.model.ClueFlag;
import com.mirevik.oa.v2.common.Global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择线索标签（多选）。extra ClueAddOrEditActivity.KEY_FLAG 为已选的标签项 id，
 * 确定后所选标签（SimpleItemTag 列表）作为 "clueFlags" 返回
 */
public class ClueSelectFlagsActivity extends BaseActivity implements View.OnClickListener {

    private LoadingLayout mLoadingLayout;
    private RecyclerView mRecyclerView;
    private ClueSelectAdapter mAdapter;
    private List<String> lastSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_select_flags);
        // May be null when the caller sends no selection; it is handed to the adapter as it is,
        // and read again on every load.
        lastSelect = (List<String>) getIntent().getSerializableExtra(ClueAddOrEditActivity.KEY_FLAG);

        View back = findViewById(R.id.layout_back);
        back.setOnClickListener(this);
        back.setOnTouchListener(Global.GetTouch());
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setVisibility(View.VISIBLE);
        title.setText("线索标签");
        TextView sure = (TextView) findViewById(R.id.tv_edit);
        sure.setVisibility(View.VISIBLE);
        sure.setText("确定");
        sure.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.clue_flag_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLoadingLayout = (LoadingLayout) findViewById(R.id.clue_flag_loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // Every load, including a reload after an error, starts from the loading state.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.ClueStatusOrSource, new ClueTagsTransfer(),
                new OnCacheDataListener<List<ClueFlag>>() {
                    @Override
                    public void onData(boolean isSuccess, List<ClueFlag> groups, Long codeKey, Throwable error) {
                        // Only a null list counts as failure; isSuccess and error are not looked
                        // at, and an empty list shows the empty state.
                        if (groups == null) {
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                            return;
                        }
                        ArrayList<ClueFlag> rows = new ArrayList<>();
                        // 每个标签组一行标题，其后是组内选项
                        for (ClueFlag group : groups) {
                            // A header row has an empty pId and localType 1, and each option row
                            // carries its group's id as pId. For example, groups with 3 and 0
                            // options give 5 rows: the second group still gets its header.
                            rows.add(new ClueFlag(group.getId(), group.getName(), "", 1));
                            if (group.getItems() != null) {
                                for (ClueFlag item : group.getItems()) {
                                    rows.add(new ClueFlag(item.getId(), item.getName(), group.getId(), 0));
                                }
                            }
                        }
                        // Every group adds a header row, so Empty shows only when there are no
                        // groups at all.
                        mLoadingLayout.setStatus(rows.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        // A new adapter is built from lastSelect on each load, so choices made on
                        // screen before a reload are lost.
                        mAdapter = new ClueSelectAdapter(rows, ClueSelectFlagsActivity.this, lastSelect);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Before the list has loaded, or after an error, the confirm tap does nothing and
                // the screen stays open.
                if (mAdapter == null) {
                    return;
                }
                Intent data = new Intent();
                // Copied into a new ArrayList so that the Serializable cast holds whatever list
                // type getSelectList returns.
                data.putExtra("clueFlags", (Serializable) new ArrayList<>(mAdapter.getSelectList()));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
