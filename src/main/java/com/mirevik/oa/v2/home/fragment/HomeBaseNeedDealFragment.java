/*
 * Base for paged to-do lists. Subclasses supply the bound LoyoRecyclerView, LoadingLayout and
 * adapter. They override getData to send the request after this class has put pageIndex and
 * pageSize into map. onViewCreated fetches the three parts, wires XPagination to them and loads
 * the first page. A pull-to-refresh, a reload from the loading layout and a RefreshCardItemEvent
 * all reset to the first page, while load-more requests the page XPagination reports next.
 */
package com.mirevik.oa.v2.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoLoadingListener;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.home.adapter.HomeBaseNeedDealAdapter;
import com.mirevik.oa.v2.home.event.RefreshCardItemEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HomeBaseNeedDealFragment<T> extends BaseFragment implements LoyoLoadingListener {

    /**
     * Shared with subclasses: its records list is handed to their adapters, and it decides which
     * page index the next request asks for.
     */
    protected XPagination<T> xPagination = new XPagination<>();

    /**
     * One map is reused for every request; pageIndex and pageSize are overwritten each time, and
     * subclasses pass it to their service call.
     */
    protected Map<String, Object> map = new HashMap<>();

    private LoyoRecyclerView mRecyclerView;
    private LoadingLayout mLlLoading;
    private HomeBaseNeedDealAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_need_deal, null);
        // ButterKnife binds by the runtime class, so this fills the subclass's @BindView fields
        // that the abstract getters return.
        ButterKnife.bind(HomeBaseNeedDealFragment.this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            // Releases the list's own resources and drops the reference so it is not used after
            // destroy.
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The getters read fields bound in onCreateView, so they must run here and not earlier.
        // getAdapter is called once, and its result is kept for setAdapter.
        mRecyclerView = getRecyclerView();
        mLlLoading = getLoadingLayout();
        adapter = getAdapter();
        initView();
        getData();
    }

    private void initView() {
        xPagination.setupWithLoadingLayout(mLlLoading);
        xPagination.setupLoyoRecyclerView(mRecyclerView);
        // Pull-to-refresh and load-more on the list come back to onRefresh and onLoadMore here.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(mLlLoading);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        mLlLoading.setStatus(4);
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLlLoading.setStatus(4);
                // A reload from the loading layout always starts again at the first page.
                xPagination.setFirstPage();
                getData();
            }
        });
    }

    /**
     * 适配器
     */
    abstract HomeBaseNeedDealAdapter getAdapter();

    /**
     * LoadingLayout
     */
    abstract LoadingLayout getLoadingLayout();


    /**
     * RecyclerView
     */
    abstract LoyoRecyclerView getRecyclerView();


    /**
     * Subclasses call this first so that map holds the current page values before their request is
     * built.
     */
    protected void getData() {
        map.put("pageIndex", xPagination.getShouldLoadPageIndex());
        map.put("pageSize", xPagination.getPageSize());
    }

    @Override
    public void onRefresh() {
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * Runs on the main thread, so onRefresh may touch the views; any posted RefreshCardItemEvent
     * reloads from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCardItem(RefreshCardItemEvent event) {
        onRefresh();
    }

}
