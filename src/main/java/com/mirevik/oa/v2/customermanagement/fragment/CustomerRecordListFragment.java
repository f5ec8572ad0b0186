package com.mirevik.oa.v2.customermanagement.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.customer.model.Customer;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * 客户详情里列出别的业务记录（机会、订单、任务、审批）的 tab：按客户 id 分页取，底部"新建"带上本客户。
 */
abstract class CustomerRecordListFragment<T> extends CustomerChildFragment implements XRecyclerView.LoadingListener {

    ViewGroup layout_add;
    LoadingLayout ll_loading;
    LoyoRecyclerView recyclerView;
    TextView addText;

    /**
     * Pages of 20 records.
     */
    protected final XPagination<T> pagination = new XPagination<>(20);
    private RecordAdapter adapter;
    private Unbinder unbinder;

    CustomerRecordListFragment(Customer customer, Integer index, OnTotalCountChangeListener listener, String title) {
        super(customer, index, listener, title);
    }

    /**
     * 本客户这一类记录的一页
     */
    protected abstract Observable<XPagination<T>> request(HashMap<String, Object> params);

    /**
     * 客户详情计数里这一类记录的数目
     */
    protected abstract int countOf(Customer customer);

    protected abstract void bind(RecordHolder holder, T item);

    protected abstract void onItemClick(T item);

    protected abstract boolean canAdd();

    protected abstract String addText();

    protected abstract void onAdd();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_tab_list, container, false);
        layout_add = view.findViewById(R.id.layout_add);
        ll_loading = view.findViewById(R.id.ll_loading);
        recyclerView = view.findViewById(R.id.lv_list);
        addText = view.findViewById(R.id.tv_add);
        layout_add.setOnClickListener(v -> onAdd());
        unbinder = ButterKnife.bind(this, view);

        addText.setText(addText());
        // Each new view starts again from the first page.
        pagination.setFirstPage();
        pagination.setupLoyoRecyclerView(recyclerView);
        pagination.setupWithLoadingLayout(ll_loading);
        adapter = new RecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list has no empty view of its own. The pagination drives ll_loading instead.
        recyclerView.setEmptyView(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        ll_loading.setOnReloadListener(v -> {
            ll_loading.setStatus(LoadingLayout.Loading);
            onRefresh();
        });
        // The loading state stays until the first page, requested from onResume, arrives.
        ll_loading.setStatus(LoadingLayout.Loading);
        showAdd();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从新建页回来时重取，新记录即在本 tab 列出
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setCustomer(Customer customer) {
        this.customer = customer;
        // This runs from the base constructor as well, so countOf must rely only on its argument.
        totalCount = countOf(customer);
    }

    @Override
    public void reloadWithCustomer(Customer customer) {
        setCustomer(customer);
        notifyTotalCountChange();
        // Before the view exists, only the count is updated. The list loads in onResume.
        if (recyclerView != null) {
            showAdd();
            onRefresh();
        }
    }

    private void showAdd() {
        // Same add rule as the follow tabs: neither state 2 nor customerType 3, and canAdd().
        layout_add.setVisibility(customer != null && customer.state != 2 && customer.customerType != 3 && canAdd()
                ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customer.getId());
        params.put("pageIndex", pagination.getShouldLoadPageIndex());
        params.put("pageSize", pagination.getPageSize());
        request(params).compose(this.<XPagination<T>>bindToLifecycle())
                .subscribe(new XPaginationLoyoSubscriber<T>(pagination) {
                    @Override
                    public void onNext(XPagination<T> page) {
                        super.onNext(page);
                        // The server total replaces the count from the customer counter and
                        // updates the tab title.
                        totalCount = page.totalRecords;
                        notifyTotalCountChange();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh resets to the first page. onLoadMore keeps the next page index that the
        // pagination holds.
        pagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * 以 PaginationX 返回的列表换成 XPagination，供分页控件使用
     */
    static <T> Observable<XPagination<T>> toXPagination(Observable<PaginationX<T>> source) {
        // A null record list gives an empty page that still carries the total and page index.
        return source.map(page -> {
            XPagination<T> x = new XPagination<>(page.getPageSize());
            x.totalRecords = page.getTotalRecords();
            x.pageIndex = page.getPageIndex();
            if (page.getRecords() != null) {
                x.records.addAll(page.getRecords());
            }
            return x;
        });
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;
        final TextView content;
        final TextView time;

        RecordHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            status = itemView.findViewById(R.id.record_status);
            content = itemView.findViewById(R.id.record_content);
            time = itemView.findViewById(R.id.record_time);
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_tab_record, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            final T item = pagination.getRecords().get(position);
            bind(holder, item);
            // The item is captured when bound, so a click opens the record that row showed.
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return pagination.getRecords().size();
        }
    }
}
