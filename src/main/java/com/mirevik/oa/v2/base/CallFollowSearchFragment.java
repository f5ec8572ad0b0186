/*
 * Lists follow-up records of type CustomerFollowUpmodel for a keyword search, requesting them with
 * visitType 3. Once initView has created the FollowUpFragPresenterImpl, each getData call writes
 * paging, keyword and type values into the inherited params and asks the presenter for the list.
 * The presenter reports back through getListDataSuccesseEmbl, which merges the page and updates
 * the loading layout.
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
public class CallFollowSearchFragment extends BaseFollowSearchFragment<CustomerFollowUpmodel> implements CustomerFollowUpView {

    /**
     * Puts the model code in the arguments under "modelCode"; the overload below uses "map"
     * instead.
     */
    public static CallFollowSearchFragment newInstance(String modelCode) {
        Bundle args = new Bundle();
        args.putString("modelCode", modelCode);
        CallFollowSearchFragment fragment = new CallFollowSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CallFollowSearchFragment newInstance(HashMap<String, Object> fieldsMap) {
        Bundle args = new Bundle();
        args.putSerializable("map", fieldsMap);
        CallFollowSearchFragment fragment = new CallFollowSearchFragment();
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

        // Stops the refresh indicator before merging, then binds only after totalCount has been
        // taken from the merged pagination.
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pagination);
        totalCount = mPagination.totalRecords;
        bindData();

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

        // Created after super.initView; getData calls mPresenter, so it relies on this assignment
        // having run.
        mPresenter = new FollowUpFragPresenterImpl(this, getActivity());
    }

    @Override
    public void getData() {
        params.put("split", true);
        params.put("pageIndex", mPagination.getShouldLoadPageIndex());
        params.put("pageSize", mPagination.getPageSize());
        // The value 3 is what tells this list's request apart from the other follow-up search
        // fragments here.
        params.put("visitType", 3);
        params.put("keyWords",keywords);
        mPresenter.getListData(params);
    }

}
