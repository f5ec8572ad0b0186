/*
 * Lists a project's operation log in a paged LoyoRecyclerView. XPagination is attached to the
 * loading layout and to the list, and XPaginationLoyoSubscriber feeds each
 * ProjectService.getOptionLog result back into it. The adapter is built on xPagination's record
 * list. The view is inflated and the first page requested only on the first onCreateView; later
 * calls return the same view. The project id comes from setProjectId or from a "project" argument,
 * and the argument wins when present.
 */
package com.mirevik.oa.v2.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;
import com.mirevik.oa.v2.project.adapter.ProOptionLogAdapter;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.ProOptionLogModel;

import java.util.HashMap;

public class ProOptionLogFragment extends BaseFragment implements LoyoLoadingListener {

    private XPagination<ProOptionLogModel> xPagination = new XPagination<>();
    private ProOptionLogAdapter adapter;
    private View view;
    private HashMap<String, Object> map = new HashMap<>();
    private String projectId;
    LoyoRecyclerView mRecyclerView;

    public LoadingLayout ll_loading;

    /**
     * Must be called before the first onCreateView unless the arguments carry a project; otherwise
     * getData shows a toast and loads nothing.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept in view, so returning to this fragment neither rebuilds the
        // list nor reloads it.
        if (view == null) {
            view = inflater.inflate(R.layout.pro_option_log_main, null);
            ButterKnife.bind(this, view);
            xPagination.setupWithLoadingLayout(ll_loading);
            xPagination.setupLoyoRecyclerView(mRecyclerView);
            adapter = new ProOptionLogAdapter(mActivity,
                    xPagination.getRecords());
            mRecyclerView.setLoadingListener(ProOptionLogFragment.this);
            mRecyclerView.setEmptyView(ll_loading);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            ll_loading.setStatus(4);
            ll_loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    ll_loading.setStatus(4);
                    getData();
                }
            });
            Bundle bundle = getArguments();
            if (bundle != null) {
                HttpProject project = (HttpProject) bundle.getSerializable("project");
                // A project in the arguments replaces any id set through setProjectId.
                if (project != null) {
                    projectId = project.getId();
                }
            }
            getData();

        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the list and clears the field; the null check keeps a second onDestroy, or one
        // without a created view, from failing.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
    }

    private void getData() {
        if (TextUtils.isEmpty(projectId)) {
            Toast("you must set project id for ProOptionLogFragment!");
            return;
        }
        // The page index comes from xPagination, so a load-more request asks for the next page and
        // a refresh, after setFirstPage, asks for the first.
        map.put("pageIndex", xPagination.getShouldLoadPageIndex());
        map.put("pageSize", xPagination.getPageSize());
        // bindToLifecycle ends the request with the fragment's lifecycle, so a late result is not
        // delivered to a destroyed fragment.
        ProjectService.getOptionLog(projectId,map)
                .compose(bindToLifecycle())
                .subscribe(new XPaginationLoyoSubscriber(xPagination));
    }

    @Override
    public void onRefresh() {
        // A refresh first resets paging to the first page; a load-more leaves paging as it is.
        xPagination.setFirstPage();
        getData();
    }

    @Override
    public void onLoadMore() {
        getData();
    }
}
