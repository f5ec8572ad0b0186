/*
 * A paged, selectable list: request() asks the subclass for the page index PaginationX gives, and
 * the subclass answers through success or fail, which update the shared pagination, the loading
 * layout and the adapter. Selection state is kept by the host activity, cast to ProBaseBizSelect;
 * rows read it through isSelected and change it through toggleSelect. In search mode nothing loads
 * until getData(String) sets keywords, and refresh and load-more do nothing while keywords are
 * empty. Results that arrive after onDestroyView are dropped because recyclerView is null then.
 */
package com.mirevik.oa.v2.project.fragment.bizselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.project.activity.bizselect.ProBaseBizSelect;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;

/**
 * 业务选择的一个列表（一个 tab 或搜索结果）。子类按 getData(paginationX, keywords, pageIndex)
 * 请求一页并把结果交给 success / fail，在 bindData 里填一行。点一行切换它的选中状态，
 * 已选数据放在所在页面的 selects 中。搜索模式（isSearch）下只在 getData(String) 时加载。
 */
public abstract class ProBaseBizSelectFragment<T extends ProBizBaseModel> extends BaseFragment implements LoyoLoadingListener {

    /**
     * 请求参数，子类每次请求前填入
     */
    protected HashMap<String, Object> map = new HashMap<>();
    /**
     * unsubscribe 时发出；子类的请求 takeUntil 它，已发出的请求就被取消，结果不再回来
     */
    protected final PublishSubject<Object> cancel = PublishSubject.create();
    /**
     * Must be set before the view is created, since onCreateView picks the empty text from it and
     * onViewCreated decides whether the first page loads.
     */
    public boolean isSearch;

    /**
     * Page size 20: a returned page with fewer records than this marks the list as having no more.
     */
    private final PaginationX<T> pagination = new PaginationX<>(20);
    /**
     * setSelects replaces this reference with the caller's list, so placeholder replacements made
     * in success land in that list.
     */
    private ArrayList<ProBizBaseModel> selects = new ArrayList<>();
    /**
     * Empty means no search key; it is passed unchanged to getData on every request.
     */
    private String keywords = "";
    private LoadingLayout loadingLayout;
    private LoyoRecyclerView recyclerView;
    private SelectAdapter adapter;

    public abstract void getData(PaginationX<T> paginationX, String keywords, int pageIndex);

    public abstract void bindData(SelectViewHolder holder, T item);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pro_biz_select_fragment, container, false);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.pro_biz_loading);
        recyclerView = (LoyoRecyclerView) view.findViewById(R.id.pro_biz_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(loadingLayout);
        adapter = new SelectAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        loadingLayout.setEmptyText(isSearch ? "没有找到相关内容" : "暂无数据");
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Reload from the empty or error state always starts again from the first page.
                pagination.setFirstPage();
                request();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A search list shows an empty, non-loading state until the first search arrives.
        if (isSearch) {
            loadingLayout.setStatus(LoadingLayout.Success);
        } else {
            loadingLayout.setStatus(LoadingLayout.Loading);
            pagination.setFirstPage();
            request();
        }
    }

    public void setSelects(ArrayList<ProBizBaseModel> selects) {
        this.selects = selects;
    }

    /**
     * 按关键字从第一页重新加载
     */
    public void getData(String search) {
        // A null key becomes empty. The key is stored even with no view yet; the load itself
        // waits, since without an adapter there is no list to fill.
        keywords = search == null ? "" : search;
        if (adapter == null) {
            return;
        }
        loadingLayout.setStatus(LoadingLayout.Loading);
        pagination.setFirstPage();
        request();
    }

    /**
     * 清空列表（搜索框清空时）
     */
    public void clear() {
        // Works with or without a view; the UI is only touched when the adapter exists.
        pagination.getRecords().clear();
        pagination.setFirstPage();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            loadingLayout.setStatus(LoadingLayout.Success);
        }
    }

    /**
     * 丢弃还没回来的请求结果
     */
    public void unsubscribe() {
        // Every request a subclass chained with takeUntil(cancel) stops delivering; requests made
        // later are not affected because a PublishSubject only reaches them with later emissions.
        cancel.onNext(this);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void request() {
        // The page index comes from pagination's state, so setFirstPage before this call gives a
        // reload and a call without it gives the next page.
        getData(pagination, keywords, pagination.getShouldLoadPageIndex());
    }

    /**
     * true 表示列表已销毁，结果无处显示
     */
    private boolean isDropped() {
        // onDestroyView nulls recyclerView, so a late success or fail from a subclass's request
        // finds it null and stops.
        return recyclerView == null;
    }

    public void success(PaginationX<T> page) {
        if (isDropped()) {
            return;
        }
        // Both spinners are ended because the same callback serves refresh and load-more requests.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        pagination.loadRecords(page);
        // A null page, null records, or fewer records than the page size all end paging; for
        // example 13 records with a size of 20 set no-more.
        if (page == null || page.getRecords() == null || page.getRecords().size() < page.getPageSize()) {
            recyclerView.setNoMore(true);
        }
        // 刚新建并选中的业务只带 id：用列表里的完整数据替换它
        for (T item : pagination.getRecords()) {
            for (int i = 0; i < selects.size(); i++) {
                ProBizBaseModel selected = selects.get(i);
                // Only placeholders with no name and a non-null id are replaced, matched by id;
                // complete selections keep their own objects.
                if (selected.getBizName() == null && selected.getBizId() != null && selected.getBizId().equals(item.getBizId())) {
                    selects.set(i, item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        loadingLayout.setStatus(pagination.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        if (pagination.isNeedToBackTop()) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void fail(Throwable e) {
        if (isDropped()) {
            return;
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // With nothing listed the error goes to the loading layout, which offers reload; with rows
        // shown it is a toast, so the rows stay.
        LoyoErrorChecker.checkLoyoError(e, pagination.isEmpty() ? LoyoErrorChecker.LOADING_LAYOUT : LoyoErrorChecker.TOAST, loadingLayout);
    }

    @Override
    public void onRefresh() {
        // A search with no key has nothing to ask for; the spinner is just closed.
        if (isSearch && keywords.isEmpty()) {
            recyclerView.refreshComplete();
            return;
        }
        pagination.setFirstPage();
        request();
    }

    @Override
    public void onLoadMore() {
        if (isSearch && keywords.isEmpty()) {
            recyclerView.loadMoreComplete();
            return;
        }
        // No setFirstPage here: the page after those already loaded is requested.
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these is what isDropped and the adapter null checks rely on.
        recyclerView = null;
        adapter = null;
    }

    private class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_biz_select_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            final T item = pagination.getRecords().get(position);
            // Holders are recycled, so the optional lines are reset before bindData and a subclass
            // only sets the ones it uses.
            holder.status.setText("");
            holder.sub2.setVisibility(View.GONE);
            holder.sub3.setVisibility(View.GONE);
            holder.sub4.setVisibility(View.GONE);
            bindData(holder, item);
            final ProBaseBizSelect host = (ProBaseBizSelect) getActivity();
            // The check mark comes from the host's selection, not from this fragment's selects
            // field.
            holder.check.setChecked(host != null && host.isSelected(item));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (host == null) {
                        return;
                    }
                    // host is captured at bind time; if the fragment had no activity then, the tap
                    // does nothing.
                    host.toggleSelect(item);
                    host.notifyDataChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pagination.getRecords().size();
        }
    }
}
