/*
 * Shows a searchable list of SigninNewListModel sign-in records, driven by a
 * TeamSigninListFragPresenterImpl that initView creates with only this fragment as its view. The
 * fragment does not override getData, so the request is whatever the inherited version sends. The
 * success callback merges each page into mPagination, updates totalCount, binds the list and sets
 * the loading status.
 */
package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.View;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.activityui.signin.persenter.TeamSigninListFragPresenterImpl;
import com.mirevik.oa.v2.activityui.signin.viewcontrol.SigninListView;

import java.util.HashMap;

/**
 * fragment
 */
public class SiginSearchFragment extends BaseFollowSearchFragment<SigninNewListModel> implements SigninListView {

    public static SiginSearchFragment newInstance(String modelCode) {
        Bundle args = new Bundle();
        args.putString("modelCode", modelCode);
        SiginSearchFragment fragment = new SiginSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the field map under "map"; the factory above uses "modelCode" instead.
     */
    public static SiginSearchFragment newInstance(HashMap<String, Object> fieldsMap) {
        Bundle args = new Bundle();
        args.putSerializable("map", fieldsMap);
        SiginSearchFragment fragment = new SiginSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取列表数据成功回调
     *
     * @param pagination
     */
    @Override
    public void getListDataSuccesseEmbl(XPagination<SigninNewListModel> pagination) {
        mRecyclerView.refreshComplete();
        mPagination.loadRecords(pagination);
        totalCount = mPagination.totalRecords;
        bindData();

        // Ends at status 1 for an empty result and at 0 otherwise.
        ll_loading.setStatus(0);
        if (mPagination.isEmpty())
            ll_loading.setStatus(1);

    }

    /**
     * 初始化view
     *
     * @param getModelCode
     */
    @Override
    public void initView(View getModelCode) {
        super.initView(getModelCode);
        mPresenter = new TeamSigninListFragPresenterImpl(this);
    }

    /**
     * Returns the same ll_loading that getListDataSuccesseEmbl updates.
     */
    @Override
    public LoadingLayout getLoadingView() {
        return ll_loading;
    }
}
