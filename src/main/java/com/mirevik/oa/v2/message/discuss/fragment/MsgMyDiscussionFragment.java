package com.mirevik.oa.v2.message.discuss.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshBase;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.api.DiscussService;
import com.mirevik.oa.v2.base.BaseFragment;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.message.discuss.adapter.MsgMyDiscussionAdapter;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;

import java.util.HashMap;

public class MsgMyDiscussionFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    LoadingLayout ll_loading;
    PullToRefreshRecyclerView2 refreshRecyclerView2;

    private View view = null;
    private PaginationX<HttpDiscussItem> paginationX = new PaginationX<>();
    private MsgMyDiscussionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.msg_discussion_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecyclerView2.getRefreshableView().setLayoutManager(manager);
        refreshRecyclerView2.setMode(PullToRefreshBase.Mode.BOTH);
        refreshRecyclerView2.setOnRefreshListener(this);
        adapter = new MsgMyDiscussionAdapter(getActivity());
        refreshRecyclerView2.getRefreshableView().setAdapter(adapter);

        ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ll_loading.setStatus(4);
                getData();
            }
        });
        ll_loading.setStatus(4);
        getData();
        return view;
    }

    public void getData() {
        HashMap<String, Object> filters = new HashMap<>();

        filters.put("pageIndex", paginationX.getShouldLoadPageIndex());
        filters.put("pageSize", paginationX.getPageSize());
        DiscussService.getDiscussList(filters).subscribe(new DefaultLoyoSubscriber<PaginationX<HttpDiscussItem>>() {
            @Override
            public void onError(Throwable e) {
                LoyoErrorChecker.checkLoyoError(e, paginationX.isEmpty() ? 4 : 2, ll_loading);
                if (refreshRecyclerView2 != null) {
                    refreshRecyclerView2.onRefreshComplete();
                }
            }

            @Override
            public void onNext(PaginationX<HttpDiscussItem> data) {
                refreshRecyclerView2.onRefreshComplete();
                paginationX.loadRecords(data);
                if (paginationX.isEmpty()) {
                    ll_loading.setStatus(1);
                } else {
                    ll_loading.setStatus(0);
                    adapter.setData(paginationX.getRecords());
                }
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        paginationX.setFirstPage();
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getData();
    }
}
