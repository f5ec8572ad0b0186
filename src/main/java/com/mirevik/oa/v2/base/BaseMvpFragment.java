package com.mirevik.oa.v2.base;

import android.os.Bundle;
import android.view.View;

import com.mirevik.oa.v2.activityui.contact2.model.ContactSingleChooseModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.base.mvp.MvpPresenter;
import com.mirevik.oa.v2.base.mvp.MvpView;

/**
 * MVP Fragment基类：onCreate里创建并绑定Presenter，视图创建后依次调用initView、initData
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment {

    /**
     * Taken once per instance, when the fragment is constructed.
     */
    public final int requestPickFilterMemberCode = ContactPickManager.getRequestCode();
    public ContactSingleChooseModel pickedFilterMember = new ContactSingleChooseModel();

    public P presenter;

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so one presenter stays attached while initView and initData rerun
        // on every onViewCreated.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Detached only in onDestroy, not when the view is destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView(false);
        }
    }
}
