/*
 * Loads a value of type T off the main thread and reports progress to a delegate. A
 * DataSetProviderTask does the fetching on an RxJava io thread. The delegate is told before the
 * fetch starts, then gets either the result or an error on the Android main thread. hasFetched
 * turns true only after a successful result, so loadDataSetIfNeeded tries again after a failure
 * but skips later calls once data has arrived. It also does nothing unless isAsync is set.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 异步加载数据的工具
 */

public abstract class DataSetProvider<T> {

    /**
     * 委托代理
     */
    public DataSetProviderDelegate<T> delegate;

    /**
     * 是否已经加载过数据
     */
    public boolean hasFetched;

    /**
     * 是否异步加载
     */
    public boolean isAsync;


    /**
     * 加载任务
     */
    protected DataSetProviderTask<T> task;

    /**
     * 只有当第一次使用的时候才加载
     */
    public void loadDataSetIfNeeded() {
        if (isAsync && !hasFetched && task != null)
            loadDataSet();
    }

    /**
     * 加载数据
     */
    public void loadDataSet() {
        // Without a task there is nothing to run; the cache-backed subclasses override this method
        // to load another way.
        if (task == null) return;

        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T t = task.fetchDataSet();
                // RxJava 2 rejects null in onNext, so a null result from the task is reported as
                // an error instead.
                if (t == null) {
                    emitter.onError(new Exception("error"));
                } else {
                    emitter.onNext(t);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that called loadDataSet, before the task
                        // is scheduled, so the delegate can show a waiting state first.
                        if (null != delegate)
                            delegate.willFetchDataSet();
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull T t) {
                        if (null != delegate)
                            delegate.didFetchDataSet(t);
                        hasFetched = true;
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (null != delegate)
                            delegate.fetchError(new Exception("error"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 数据加载回调
     *
     * @param <T>
     */
    public interface DataSetProviderDelegate<T> {

        /**
         * 拉取数据之前
         * 一般用来显示等待的对话框
         */
        void willFetchDataSet();

        /**
         * 拉取数据之后
         *
         * @param dataSets T
         */
        void didFetchDataSet(T dataSets);

        /**
         * 拉取数据错误
         *
         * @param error 错误信息
         */
        void fetchError(Exception error);
    }


    /**
     * 数据加载任务
     */
    public interface DataSetProviderTask<T> {

        /**
         * 数据加载
         *
         * @return T
         */
        T fetchDataSet();
    }

}
