package com.mirevik.oa.v2.base.mvp2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Requests registered with addSubscriptions are disposed when the view detaches.
 */
public class BasePresenter<V extends IBaseView> implements IPresenter {

    private V mView;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    public void addSubscriptions(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void detachView() {
        // clear disposes every registered request but keeps the container usable, so the presenter
        // can be attached and add requests again.
        mDisposables.clear();
        mView = null;
    }
}
