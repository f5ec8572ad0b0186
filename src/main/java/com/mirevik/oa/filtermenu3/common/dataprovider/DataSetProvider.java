/*
 * Runs a task's fetchDataSet off the main thread with RxJava and reports progress to a delegate on
 * the Android main thread. The delegate hears willFetchDataSet when the load is subscribed. It
 * then hears didFetchDataSet with a non-null result, or fetchError when the task returns null or
 * throws. A task must be assigned before loading. loadDataSetIfNeeded only loads for async
 * providers that have not yet fetched, and hasFetched is set only after a successful result.
 */
package com.mirevik.oa.filtermenu3.common.dataprovider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据集提供者<br>
 * 1.提供者遵守如下协议
 * <p>1.  fetchDataSet 表示如何提供数据集</p>
 */
public abstract class DataSetProvider<T> {

    /** 是否异步加载数据 */
    public boolean isAsync ;
    /**
     * Supplies the data; while it is null, both loadDataSet and loadDataSetIfNeeded do nothing.
     */
    protected DataSetProviderTask<T> task ;

    /** 是否已经拉取过数据(主要用于异步加载，防止二次拉取) **/
    public boolean hasFetched ;

    /** 代理在做相应通知操作时的待加执行的代码块 **/
    public DataSetProviderDelegate<T> delegate ;

    /** 加载数据操作（注意：如果是异步加载时，已经执行过一次，在hasFetched 为true时就不再执行）*/
    public void loadDataSetIfNeeded(){
        // All three conditions must hold, so a provider with isAsync false never loads through
        // this method and must call loadDataSet directly.
        if( isAsync && ! hasFetched && task != null ){
            loadDataSet() ;
        }
    }

    public interface DataSetProviderTask<T> {
        public T fetchDataSet();
    }

    public interface DataSetProviderDelegate<T>{

        public void willFetchDataSet() ;

        public void didFetchDataSet( T data) ;

        public void fetchError( Exception exception ) ;
    }

    public void loadDataSet() {
        if( task == null ){
            return ;
        }
        // A null result is reported as an error. After onError the stream has ended, so the
        // following onComplete has no effect.
        Observable.<T>create( emitter -> {
            T result = task.fetchDataSet() ;
            if( result == null ){
                emitter.onError( new Exception("error") );
            }else {
                emitter.onNext( result );
            }
            emitter.onComplete() ;
        } ).subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new Observer< T >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called on the thread that calls loadDataSet, before the fetch starts on
                        // the io scheduler.
                        if( delegate != null ){
                            delegate.willFetchDataSet();
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if( delegate != null ){
                            delegate.didFetchDataSet( t );
                        }
                        // Set only on success and after the delegate has run, so a failed fetch
                        // leaves hasFetched false and loadDataSetIfNeeded will try again.
                        hasFetched = true ;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if( delegate != null ){
                            // The delegate receives a new generic exception, not the throwable
                            // that caused the failure.
                            delegate.fetchError( new Exception("error") );
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }) ;
    }

}
