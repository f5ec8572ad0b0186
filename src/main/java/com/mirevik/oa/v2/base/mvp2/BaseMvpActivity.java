package com.mirevik.oa.v2.base.mvp2;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.base.BaseActivity;

/**
 * 数据绑定 + MVP 的Activity基类。顺序：绑定布局、initPresenter、attach、initIntent、initView、initData、loadData
 */
public abstract class BaseMvpActivity<B extends ViewDataBinding, P extends BasePresenter> extends BaseActivity implements IBaseView {

    public B mBindView;
    public P mPresenter;

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadData();

    protected abstract LoadingLayout getLoadingLayout();

    protected abstract LoyoRecyclerView getRecyclerView();

    protected void initIntent(Intent intent) {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindView = DataBindingUtil.setContentView(this, getLayoutId());
        // initPresenter must assign mPresenter; while it stays null nothing is attached.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // The presenter is attached before initIntent, so intent handling and the later steps can
        // use it.
        initIntent(getIntent());
        initView();
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy; this disposes the presenter's registered requests.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void loadFail(Throwable e) {
        // Both getters may return null; each failure callback skips what is missing.
        if (getRecyclerView() != null) {
            getRecyclerView().refreshComplete();
        }
        if (getLoadingLayout() != null) {
            getLoadingLayout().setStatus(2);
        }
    }

    @Override
    public void loadMoreFail(Throwable e) {
        // Only ends the load-more indicator; the loading layout keeps its state.
        if (getRecyclerView() != null) {
            getRecyclerView().loadMoreComplete();
        }
    }

    @Override
    public void refreshFail(Throwable e) {
        if (getRecyclerView() != null) {
            getRecyclerView().refreshComplete();
        }
    }
}
