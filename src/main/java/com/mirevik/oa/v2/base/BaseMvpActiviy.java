package com.mirevik.oa.v2.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.base.mvp.MvpView;

/**
 * MVP Activity基类：设置布局、绑定视图、创建并绑定Presenter，然后依次调用initView、initData
 */
public abstract class BaseMvpActiviy<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity {

    public P presenter;

    public abstract int setLayoutView();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutView());
        // Bind after setContentView so ButterKnife finds the subclass views.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // createPresenter may return null. Otherwise the activity must implement MvpView or the
        // cast fails.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        // The presenter is attached before initView and initData run.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(false);
        }
    }
}
