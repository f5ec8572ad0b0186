/*
 * Base class for supplying a filter's data, either directly through getDataSet or by running a
 * DataSetProviderTask in the background. loadDataSet runs the task on an IO thread, and results
 * reach the delegate on the Android main thread: willFetchDataSet at subscription, didFetchDataSet
 * on a non-null result, fetchError otherwise. hasFetched turns true only after a successful
 * delivery, so loadDataSetIfNeeded tries again after an error.
 */
package com.mirevik.oa.filtermenu.dataprovider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据提供器
 * 提供一个delegate处理数据提供成功、失败时的UI相应、和数据处理
 * isAsync:是否需要后台加载
 * DataSetProviderTask:后台获取数据的单元
 */

public abstract class DataSetProvider<T> {
    protected DataSetProviderTask<T> task;
    public DataSetProviderDelegate<T> delegate;
    public boolean hasFetched;
    public boolean isAsync;

    public interface DataSetProviderTask<T> {
        T fetchDataSet();
    }

    public interface DataSetProviderDelegate<T> {
        void willFetchDataSet();    // 开始加载

        void didFetchDataSet(T dataSet);    // 加载成功

        void fetchError(Exception e);   // 加载错误
    }

    public DataSetProvider() {
    }

    public abstract T getDataSet();

    /**
     * Skips synchronous providers, providers with no task, and providers that already succeeded.
     */
    public void loadDataSetIfNeeded() {
        if (isAsync && !hasFetched && task != null) {
            loadDataSet();
        }
    }

    public void loadDataSet() {
//        rxAndroid 的线程切换实现异步回调
        if (task == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                // Runs on the IO scheduler; an exception thrown by the task also ends in onError.
                final T dataSet = task.fetchDataSet();
                if (dataSet == null) {
                    emitter.onError(new Exception("error"));
                } else {
                    emitter.onNext(dataSet);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (delegate != null) {
                    delegate.willFetchDataSet();
                }
            }

            @Override
            public void onNext(T dataSet) {
                if (delegate != null) {
                    delegate.didFetchDataSet(dataSet);
                }
                // Set after the delegate call, so a reload triggered from inside didFetchDataSet
                // still sees hasFetched as false.
                hasFetched = true;
            }

            @Override
            public void onError(Throwable throwable) {
                if (delegate != null) {
                    // The original throwable is dropped; the delegate always gets a new Exception
                    // with the message "error".
                    delegate.fetchError(new Exception("error"));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
