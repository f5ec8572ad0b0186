package com.mirevik.oa.v2.activityui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.CustomerRepeatList;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.customermanagement.api.CustomerService;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客户/线索名称查重。extras："name" 要查的名称，"checkType" 1 客户 2 线索；
 * "使用"把输入框里的名称作为结果 extra "name" 返回。
 */
public class CustomerOrClueNameRepeatActivity extends BaseActivity {

    /**
     * 按名称查重（按手机号为 2）
     */
    private static final int KIND_NAME = 1;

    private EditText searchView;
    private TextView countView;
    private LoadingLayout loadingLayout;
    private RepeatAdapter adapter;
    private int checkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_name_repeat);
        // Any checkType other than 2 is treated as a customer in the title, hint and rows. The raw
        // value is still sent as "feat".
        checkType = getIntent().getIntExtra("checkType", 1);
        ((TextView) findViewById(R.id.cp_title)).setText(checkType == 2 ? "线索查重" : "客户查重");
        // The keyboard is hidden before finishing because the search field may still hold focus.
        findViewById(R.id.cp_title_back).setOnClickListener(v -> {
            hideInputKeyboard(searchView);
            finish();
        });
        TextView action = findViewById(R.id.cp_title_action);
        action.setText("使用");
        action.setVisibility(View.VISIBLE);
        // "使用" returns whatever name is typed, whether or not a search has been run on it.
        action.setOnClickListener(v -> sendBack());

        searchView = findViewById(R.id.name_repeat_search);
        searchView.setHint(checkType == 2 ? "请输入线索名称" : "请输入客户名称");
        countView = findViewById(R.id.name_repeat_count);
        loadingLayout = findViewById(R.id.name_repeat_loading);
        loadingLayout.setEmptyText("没有重复的名称");
        loadingLayout.setOnReloadListener(v -> search());
        RecyclerView recyclerView = findViewById(R.id.name_repeat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepeatAdapter();
        recyclerView.setAdapter(adapter);

        // Clearing resets to Success rather than Empty, so the "没有重复的名称" text is not shown for a
        // blank field.
        findViewById(R.id.name_repeat_clean).setOnClickListener(v -> {
            searchView.setText("");
            adapter.setData(new ArrayList<CustomerRepeatList>());
            countView.setVisibility(View.GONE);
            loadingLayout.setStatus(LoadingLayout.Success);
            showInputKeyboard(searchView);
        });
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideInputKeyboard(searchView);
                search();
            }
            // Returning false even after a search leaves the IME's default handling of the action
            // in place.
            return false;
        });

        String name = getIntent().getStringExtra("name");
        // A name passed in is searched at once. Otherwise the keyboard opens after 200 ms.
        if (!TextUtils.isEmpty(name)) {
            searchView.setText(name);
            searchView.setSelection(name.length());
            search();
        } else {
            loadingLayout.setStatus(LoadingLayout.Success);
            showInputKeyboardDelay(searchView, 200);
        }
    }

    private void search() {
        String keyword = searchView.getText().toString().trim();
        // Blank or whitespace-only input is rejected before any request, with the same message as
        // sendBack.
        if (TextUtils.isEmpty(keyword)) {
            Toast(checkType == 2 ? "线索名称不能为空" : "客户名称不能为空");
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        // The count is hidden while loading so an old total never sits beside a new search.
        countView.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("feat", checkType);
        map.put("kind", KIND_NAME);
        map.put("keyword", keyword);
        CustomerService.getCustomerDuplicates(map)
                .compose(this.<PaginationX<CustomerRepeatList>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<PaginationX<CustomerRepeatList>>(loadingLayout) {
                    @Override
                    public void onNext(PaginationX<CustomerRepeatList> data) {
                        // A null page or null records are treated as no matches.
                        ArrayList<CustomerRepeatList> records = data == null || data.getRecords() == null
                                ? new ArrayList<CustomerRepeatList>() : data.getRecords();
                        // The data is set before the empty check, so a search with no hits also
                        // clears the rows of the previous one.
                        adapter.setData(records);
                        if (records.isEmpty()) {
                            loadingLayout.setStatus(LoadingLayout.Empty);
                            return;
                        }
                        loadingLayout.setStatus(LoadingLayout.Success);
                        countView.setText(String.format("搜索出%s条名称相似的结果",
                                data.getTotalRecords() > 10 ? "10+" : String.valueOf(data.getTotalRecords())));
                        countView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void sendBack() {
        String name = searchView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast(checkType == 2 ? "线索名称不能为空" : "客户名称不能为空");
            return;
        }
        hideInputKeyboard(searchView);
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Any code other than 1 to 3, including 0, is shown as 线索.
     */
    private static String typeName(int customerType) {
        switch (customerType) {
            case 1:
                return "开发客户";
            case 2:
                return "签约客户";
            case 3:
                return "公海客户";
            default:
                return "线索";
        }
    }

    private class RepeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private ArrayList<CustomerRepeatList> data = new ArrayList<>();

        void setData(ArrayList<CustomerRepeatList> data) {
            // The caller's list is stored as is, not copied, and every row is rebound.
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
            // looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_name_repeat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CustomerRepeatList item = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.repeat_item_name)).setText(item.name);
            // A missing owner or owner name shows "--", as does a createdAt of 0 below.
            String owner = item.owner == null || item.owner.name == null ? "--" : item.owner.name;
            ((TextView) holder.itemView.findViewById(R.id.repeat_item_content)).setText(
                    (checkType == 2 ? "线索" : typeName(item.customerType)) + "  负责人：" + owner);
            ((TextView) holder.itemView.findViewById(R.id.repeat_item_time)).setText(
                    "创建时间：" + (item.createdAt == 0 ? "--" : DateTool.getDateTimeFriendly(item.createdAt)));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
