package com.mirevik.oa.v2.customermanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusItemModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.customer.model.NewTag;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheKey;
import com.mirevik.oa.v2.cache.config.LoyoConfigCacheManager;
import com.mirevik.oa.v2.cache.config.transfer.CustomerStatusOrTagsTransfer;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

import java.util.ArrayList;

/**
 * 客户标签选择（多选，按分类显示）。结果 extra "data"：ArrayList&lt;NewTag&gt;（tId 分类 id，itemId/itemName 标签项）
 */
public class CustomerTagSelectActivity extends BaseActivity {

    private static final String EXTRA_SELECT_SET = "CustomerTagSelectActivity.selected";
    private static final String EXTRA_CUSTOMER_TYPE = "CustomerTagSelectActivity.customerType";
    /**
     * 只取 code 不是 101（客户状态）的分类
     */
    private static final int FILTER_TAGS = 2;

    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private int customerType;
    /**
     * A list of item ids. Toggling keeps each id at most once. Ids that never appear in the loaded
     * data are dropped by sendBack().
     */
    private final ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * 分类（CustomerStatusModel）与标签项（CustomerStatusItemModel）平铺成的行
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private final ArrayList<CustomerStatusModel> groups = new ArrayList<>();

    public static Builder Builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_tag_select);
        ((TextView) findViewById(R.id.cp_title)).setText("修改标签");
        findViewById(R.id.cp_title_back).setOnClickListener(v -> onBackPressed());
        TextView action = findViewById(R.id.cp_title_action);
        action.setText("确定");
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> sendBack());

        // Defaults to 1 only when the extra is absent. The Builder always sends it, and sends 0 if
        // setCustomerType was not called.
        customerType = getIntent().getIntExtra(EXTRA_CUSTOMER_TYPE, 1);
        ArrayList<?> selected = (ArrayList<?>) getIntent().getSerializableExtra(EXTRA_SELECT_SET);
        if (selected != null) {
            // Only entries that are CustomerStatusItemModel are used. Anything else in the list is
            // skipped.
            for (Object o : selected) {
                if (o instanceof CustomerStatusItemModel) {
                    selectedIds.add(((CustomerStatusItemModel) o).id);
                }
            }
        }
        loadingLayout = findViewById(R.id.customer_tag_loading);
        loadingLayout.setOnReloadListener(v -> getData());
        recyclerView = findViewById(R.id.customer_tag_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
    }

    private void getData() {
        loadingLayout.setStatus(LoadingLayout.Loading);
        LoyoConfigCacheManager.getInstance().get(true, LoyoConfigCacheKey.CustomerStatusOrTags,
                new CustomerStatusOrTagsTransfer(FILTER_TAGS, customerType),
                new OnCacheDataListener<ArrayList<CustomerStatusModel>>() {
                    @Override
                    public void onData(boolean success, ArrayList<CustomerStatusModel> data, Long version, Throwable e) {
                        if (data == null || data.isEmpty()) {
                            // An empty result counts as an error only when an exception came with
                            // it. Otherwise it shows as empty.
                            loadingLayout.setStatus(e != null ? LoadingLayout.Error : LoadingLayout.Empty);
                            return;
                        }
                        // Both lists are cleared so that a reload does not append a second copy.
                        groups.clear();
                        rows.clear();
                        for (CustomerStatusModel group : data) {
                            // Categories without items are skipped, so no header is shown without
                            // rows under it.
                            if (group.items == null || group.items.isEmpty()) {
                                continue;
                            }
                            groups.add(group);
                            rows.add(group);
                            rows.addAll(group.items);
                        }
                        loadingLayout.setStatus(rows.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                        recyclerView.setAdapter(new TagAdapter());
                    }
                });
    }

    /**
     * The result follows category and item order, not the order of taps. With nothing checked, it
     * is an empty list that is still returned as RESULT_OK.
     */
    private void sendBack() {
        ArrayList<NewTag> result = new ArrayList<>();
        for (CustomerStatusModel group : groups) {
            for (CustomerStatusItemModel item : group.items) {
                if (selectedIds.contains(item.id)) {
                    // Each tag carries its category id, so the same item id under two categories
                    // yields two entries.
                    result.add(new NewTag(group.id, item.id, item.name));
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_GROUP = 0;
        private static final int TYPE_ITEM = 1;

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof CustomerStatusModel ? TYPE_GROUP : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_GROUP) {
                // ViewHolder is abstract, hence the empty anonymous subclasses.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_customer_tag_group, parent, false)) {
                };
            }
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_common_tag_select, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof CustomerStatusModel) {
                ((TextView) holder.itemView.findViewById(R.id.customer_tag_group_name)).setText(((CustomerStatusModel) row).name);
                return;
            }
            final CustomerStatusItemModel item = (CustomerStatusItemModel) row;
            ((TextView) holder.itemView.findViewById(R.id.tag_item_name)).setText(item.name);
            holder.itemView.findViewById(R.id.tag_item_check).setVisibility(selectedIds.contains(item.id) ? View.VISIBLE : View.INVISIBLE);
            // The background is set on every bind, so recycled rows always look the same.
            holder.itemView.setBackgroundResource(R.color.white);
            holder.itemView.setOnClickListener(v -> {
                if (selectedIds.contains(item.id)) {
                    // item.id is a String, so this calls remove(Object) and removes by value, not
                    // by index.
                    selectedIds.remove(item.id);
                } else {
                    selectedIds.add(item.id);
                }
                // Redraws all rows. Only the check mark of the tapped row actually changes.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    public static class Builder {
        private int requestCode;
        private int customerType;
        private ArrayList<CustomerStatusItemModel> select;

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setCustomerType(int customerType) {
            this.customerType = customerType;
            return this;
        }

        public Builder setSelectSet(ArrayList<CustomerStatusItemModel> select) {
            this.select = select;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        private Intent getIntent(Activity activity) {
            Intent intent = new Intent(activity, CustomerTagSelectActivity.class);
            intent.putExtra(EXTRA_CUSTOMER_TYPE, customerType);
            // With no selection set, the extra is left out, and the screen opens with nothing
            // checked.
            if (select != null) {
                intent.putExtra(EXTRA_SELECT_SET, select);
            }
            return intent;
        }
    }
}
