package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用标签选择。extras："title" 标题；"type" 1 输单原因、2 跟进行为；"mode" 1 单选（点即返回），其它为多选（"确定"返回）；
 * 当前选中：type 1 为 "data"（CommonTag 列表），type 2 为 "tagName"（逗号隔开的名称）。结果 extra "data"：ArrayList&lt;CommonTag&gt;。
 */
public class CommonTagSelectActivity extends BaseActivity {

    public static final int TYPE_LOSE_REASON = 1;
    public static final int TYPE_RECORD_ACTION = 2;
    public static final int MODE_SINGLE = 1;

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private int type;
    private int mode;
    private final ArrayList<String> selectedIds = new ArrayList<>();
    private final ArrayList<String> selectedNames = new ArrayList<>();
    private List<CommonTag> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tag_select);
        // A missing "type" means lose reasons. A missing "mode" means single choice, which shows
        // no confirm button.
        type = getIntent().getIntExtra("type", TYPE_LOSE_REASON);
        mode = getIntent().getIntExtra("mode", MODE_SINGLE);
        ((TextView) findViewById(R.id.cp_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.cp_title_back).setOnClickListener(v -> onBackPressed());
        TextView action = findViewById(R.id.cp_title_action);
        // Only multi-select gets "确定". In single mode the first tap returns the result.
        if (mode != MODE_SINGLE) {
            action.setText("确定");
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(v -> sendBack());
        }
        readSelection();

        loadingLayout = findViewById(R.id.tag_select_loading);
        loadingLayout.setOnReloadListener(v -> getData());
        recyclerView = findViewById(R.id.tag_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void readSelection() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Only CommonTag items are kept; a non-list extra or other element types are ignored. Both
        // extras are read whatever the type is.
        if (data instanceof ArrayList) {
            for (Object o : (ArrayList<?>) data) {
                if (o instanceof CommonTag) {
                    selectedIds.add(((CommonTag) o).getId());
                }
            }
        }
        String tagName = getIntent().getStringExtra("tagName");
        if (!TextUtils.isEmpty(tagName)) {
            // Names are split on "," without trimming. For example, "A, B" gives " B", which
            // matches no tag name.
            selectedNames.addAll(Arrays.asList(tagName.split(",")));
        }
    }

    private void getData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        if (type == TYPE_RECORD_ACTION) {
            LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.RecordAction, new OnCacheDataListener<ArrayList<CommonTag>>() {
                @Override
                public void onData(boolean success, ArrayList<CommonTag> data, Long dateLine, Throwable e) {
                    // When data arrives it is shown even if success is false. Only null data leads
                    // to Error (with a throwable) or Empty.
                    if (data == null) {
                        loadingLayout.setStatus(e != null ? LoadingLayout.Error : LoadingLayout.Empty);
                        return;
                    }
                    show(data);
                }
            });
        } else {
            CustomerService.getLoseReasons()
                    .compose(this.<ArrayList<CommonTag>>bindToLifecycle())
                    .subscribe(new DefaultLoyoSubscriber<ArrayList<CommonTag>>(loadingLayout) {
                        @Override
                        public void onNext(ArrayList<CommonTag> data) {
                            show(data);
                        }
                    });
        }
    }

    private void show(List<CommonTag> data) {
        // Null becomes an empty list, so the Empty state shows instead of a crash in the adapter.
        tags = data == null ? new ArrayList<CommonTag>() : data;
        // 按名称传入的选中项（跟进行为）换成 id
        for (CommonTag tag : tags) {
            // This runs on every load and selectedNames is never cleared. A reload therefore
            // re-ticks name-matched tags the user had unticked.
            if (selectedNames.contains(tag.getName()) && !selectedIds.contains(tag.getId())) {
                selectedIds.add(tag.getId());
            }
        }
        loadingLayout.setStatus(tags.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        recyclerView.setAdapter(new TagAdapter());
    }

    private void onTagClick(CommonTag tag) {
        if (mode == MODE_SINGLE) {
            // Single mode drops any preselection and keeps only the tapped tag.
            selectedIds.clear();
            selectedIds.add(tag.getId());
            sendBack();
            return;
        }
        if (selectedIds.contains(tag.getId())) {
            // getId() is a String, so this calls remove(Object) and removes by value, not by
            // index.
            selectedIds.remove(tag.getId());
        } else {
            selectedIds.add(tag.getId());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void sendBack() {
        ArrayList<CommonTag> result = new ArrayList<>();
        // The result follows list order, not tap order. Preselected ids missing from the loaded
        // tags are dropped.
        for (CommonTag tag : tags) {
            if (selectedIds.contains(tag.getId())) {
                result.add(tag);
            }
        }
        // An empty result keeps the page open, so neither mode can return with nothing chosen.
        if (result.isEmpty()) {
            Toast("请选择" + (type == TYPE_RECORD_ACTION ? "跟进行为" : "输单原因"));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class TagAdapter extends RecyclerView.Adapter<TagHolder> {

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_tag_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            final CommonTag tag = tags.get(position);
            holder.name.setText(tag.getName());
            holder.check.setVisibility(selectedIds.contains(tag.getId()) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> onTagClick(tag));
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    private static class TagHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View check;

        TagHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tag_item_name);
            check = itemView.findViewById(R.id.tag_item_check);
        }
    }
}
