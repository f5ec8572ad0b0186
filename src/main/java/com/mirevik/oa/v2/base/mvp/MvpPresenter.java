package com.mirevik.oa.v2.base.mvp;

/**
 * The base classes shown attach in onCreate and always detach with retainInstance false.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
