package com.mirevik.oa.v2.network;

import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.network.model.CacheResultModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a cacheable reply (data and version) or the failure to an OnCacheDataListener.
 */
public class CacheLoyoSubscriber<T> implements Observer<CacheResultModel<T>> {

    private int flag = LoyoErrorChecker.TOAST;
    private final OnCacheDataListener<T> listener;

    public CacheLoyoSubscriber(OnCacheDataListener<T> listener) {
        this.listener = listener;
    }

    public CacheLoyoSubscriber(int flag, OnCacheDataListener<T> listener) {
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(CacheResultModel<T> result) {
        // A reply passes true, its data (may be null) and its version; a failure passes false,
        // nulls and the throwable.
        if (listener != null) {
            listener.onData(true, result.getData(), result.getVersion(), null);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The error is shown according to flag before the listener hears of it. Without a
        // LoadingLayout, LOADING_LAYOUT falls back to a toast, and SILENCE leaves the reporting to
        // the listener.
        LoyoErrorChecker.checkLoyoError(e, flag);
        if (listener != null) {
            listener.onData(false, null, null, e);
        }
    }

    @Override
    public void onComplete() {
    }
}
