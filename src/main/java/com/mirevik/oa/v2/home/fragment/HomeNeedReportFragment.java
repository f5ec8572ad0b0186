/*
 * Lists pending work reports. It binds its own list and loading layout for the base class, builds
 * a HomeNeedDeelReportAdapter over the pagination records, and loads each page from
 * HomeInfoService.getNeedReport using the map the base class filled.
 */
package com.mirevik.oa.v2.home.fragment;

import butterknife.BindView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.home.adapter.HomeBaseNeedDealAdapter;
import com.mirevik.oa.v2.home.adapter.HomeNeedDeelReportAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

/**
 * 待汇报
 */

public class HomeNeedReportFragment extends HomeBaseNeedDealFragment<WorkReportRecord> {

    @BindView(R.id.recycler_view)
    LoyoRecyclerView mRecyclerView;
    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;

    @Override
    LoadingLayout getLoadingLayout() {
        return mLlLoading;
    }

    @Override
    LoyoRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    HomeBaseNeedDealAdapter getAdapter() {
        // The adapter shares the pagination records list with xPagination.
        return new HomeNeedDeelReportAdapter(mActivity, xPagination.getRecords());
    }

    @Override
    protected void getData() {
        super.getData();
        // The page values come from super.getData. The request is bound to the fragment lifecycle,
        // and its results are handled through xPagination by the subscriber.
        HomeInfoService.getNeedReport(map).compose(bindToLifecycle())
                .subscribe(new XPaginationLoyoSubscriber<>(xPagination));
    }
}
