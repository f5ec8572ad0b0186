/*
 * Runs a keyword search over CustomerFollowUpmodel follow-up records with visitType 2 and shows
 * the results as pages. The presenter is made in initView; getData builds the request from the
 * inherited params, pagination and keywords. The success callback folds each returned page into
 * mPagination before binding it and setting the loading status.
 */
package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.View;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.persenter.impl.FollowUpFragPresenterImpl;
import com.mirevik.oa.v2.activityui.followup.viewcontrol.CustomerFollowUpView;

import java.util.HashMap;

/**
 * fragment
 */
public class FastFollowSearchFragment extends BaseFollowSearchFragment<CustomerFollowUpmodel> implements CustomerFollowUpView {

    /**
     * Factory keyed by model code; the HashMap overload stores its fields under "map" instead, so
     * only one of the two keys is set.
     */
    public static FastFollowSearchFragment newInstance(String modelCode) {
        Bundle args = new Bundle();
        args.putString("modelCode", modelCode);
        FastFollowSearchFragment fragment = new FastFollowSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FastFollowSearchFragment newInstance(HashMap<String, Object> fieldsMap) {
        Bundle args = new Bundle();
        args.putSerializable("map", fieldsMap);
        FastFollowSearchFragment fragment = new FastFollowSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取列表数据成功回调
     *
     * @param pagination
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<CustomerFollowUpmodel> pagination) {

        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pagination);
        totalCount = mPagination.totalRecords;
        bindData();

        // Reset to status 0 on success, then overwritten with 1 when no records are held; the
        // check runs after bindData, so an empty list is still bound.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty())
            ll_loading.setStatus(1);

    }

    @Override
    public LoadingLayout getLoadingLayout() {
        return ll_loading;
    }

    /**
     * 初始化view
     *
     * @param getModelCode
     */
    @Override
    public void initView(View getModelCode) {
        super.initView(getModelCode);

        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
    }

    @Override
    public void getData() {
        params.put("split", true);
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        // Only visitType 2 sets this request apart from the sibling follow-up searches.
        params.put("keyWords",keywords);
        params.put("visitType", 2);
        mPresenter.getListData(params);
    }


}
