package com.mirevik.oa.v2.network;

import com.mirevik.library.view.xrecyclerview.XPagination;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Feeds a page into its XPagination, which updates the list, the LoadingLayout and the count; a
 * failure is shown by the XPagination too.
 */
public class XPaginationLoyoSubscriber<T> implements Observer<XPagination<T>> {

    private final XPagination<T> xPagination;

    public XPaginationLoyoSubscriber(XPagination<T> xPagination) {
        this.xPagination = xPagination;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(XPagination<T> page) {
        // Failures go to XPagination.onError rather than LoyoErrorChecker.
        xPagination.loadRecords(page);
    }

    @Override
    public void onError(Throwable e) {
        xPagination.onError(e);
    }

    /**
     * A stream that completes without any page never calls XPagination, so nothing on screen is
     * updated here.
     */
    @Override
    public void onComplete() {
    }
}
