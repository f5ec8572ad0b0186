package com.mirevik.oa.v2.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表页：子类请求数据（getData，结果交给 success / fail），判断哪项是当前选中（isDefault）。
 * 选中一项后以 RESULT_OK 返回，"data" 为所选项；允许不选（extra_can_empty）时首行为"无"，返回时不带 "data"。
 */
public abstract class BaseSingleSelectActivity<T extends Serializable> extends BaseActivity {

    /**
     * 传入的当前选中项 id（"currentRoleId"），可能为空
     */
    public String current;

    /**
     * When true, a "无" row sits above the items, and choosing it returns no "data".
     */
    private boolean canBeEmpty;
    private LoadingLayout mLoadingLayout;
    private final List<T> mData = new ArrayList<>();
    private SelectAdapter mAdapter;

    protected abstract void getData(boolean isMore);

    protected abstract boolean isDefault(T item);

    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_single_select);
        Intent intent = getIntent();
        if (intent != null) {
            // Null when the extra is absent.
            current = intent.getStringExtra("currentRoleId");
            canBeEmpty = intent.getBooleanExtra("extra_can_empty", false);
        }
        ((TextView) findViewById(R.id.shared_title_text)).setText(getPageTitle());
        findViewById(R.id.shared_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLoadingLayout = (LoadingLayout) findViewById(R.id.single_select_loading);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
                getData(false);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.single_select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectAdapter();
        list.setAdapter(mAdapter);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Only the first load is requested here; nothing in this class asks for more.
        getData(false);
    }

    protected void success(List<T> list) {
        // Each result replaces the list instead of appending to it.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // An empty list shows the empty page only when "无" cannot be chosen; otherwise the "无" row
        // alone is shown.
        mLoadingLayout.setStatus(mData.isEmpty() && !canBeEmpty ? LoadingLayout.Empty : LoadingLayout.Success);
        mAdapter.notifyDataSetChanged();
    }

    protected void fail(Throwable e) {
        // Errors fill the loading layout only while nothing is listed; afterwards a toast leaves
        // the list usable.
        LoyoErrorChecker.checkLoyoError(e, mData.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, mLoadingLayout);
    }

    private void select(T item) {
        Intent data = new Intent();
        // The "无" row passes null, so the result is RESULT_OK with no "data" extra.
        if (item != null) {
            data.putExtra("data", item);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Shift between adapter positions and mData indexes: with canBeEmpty, position 3 shows
         * mData.get(2).
         */
        private int offset() {
            return canBeEmpty ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_select, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.single_select_name);
            ImageView check = (ImageView) holder.itemView.findViewById(R.id.single_select_check);
            final T item = position < offset() ? null : mData.get(position - offset());
            boolean selected;
            // "无" is checked only when no loaded item is the current one.
            if (item == null) {
                name.setText("无");
                selected = true;
                for (T t : mData) {
                    if (isDefault(t)) {
                        selected = false;
                        break;
                    }
                }
            } else {
                // The item's toString is its label.
                name.setText(item.toString());
                selected = isDefault(item);
            }
            check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size() + offset();
        }
    }
}
