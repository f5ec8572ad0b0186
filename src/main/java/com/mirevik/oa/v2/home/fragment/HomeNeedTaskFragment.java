package com.mirevik.oa.v2.home.fragment;

import butterknife.BindView;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.home.adapter.HomeBaseNeedDealAdapter;
import com.mirevik.oa.v2.home.adapter.HomeNeedDeelTaskAdapter;
import com.mirevik.oa.v2.home.api.HomeInfoService;
import com.mirevik.oa.v2.network.XPaginationLoyoSubscriber;

/**
 * 待完成任务
 */
public class HomeNeedTaskFragment extends HomeBaseNeedDealFragment<TaskRecord> {

    @BindView(R.id.recycler_view)
    LoyoRecyclerView mRecyclerView;
    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;

    /**
     * These hooks return ButterKnife-bound views, which are null before binding and after unbind.
     */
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
        // Each call builds a new adapter over xPagination's record list.
        return new HomeNeedDeelTaskAdapter(mActivity, xPagination.getRecords());
    }

    @Override
    protected void getData() {
        super.getData();
        // The request is tied to the fragment lifecycle, so it is unsubscribed when that lifecycle
        // ends.
        HomeInfoService.getNeedDealTask(map).compose(bindToLifecycle())
                .subscribe(new XPaginationLoyoSubscriber<>(xPagination));
    }
}
