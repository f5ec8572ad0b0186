/*
 * Supplies RxJava transformers for thread switching and error mapping, applied to an Observable
 * with compose. schedulersTransformer subscribes on the io scheduler and delivers results on the
 * Android main thread. exceptionTransformer swaps any upstream error for the one built by
 * ExceptionHandle.handleException, through HttpResponseFunc.
 */
package com.belvavio.apps.utils

import com.belvavio.apps.data.http.ExceptionHandle
import com.belvavio.apps.data.http.response.BaseEntity
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * [Observable]工具
 *
 */
object RxUtils {

    /**
     * 线程调度
     */
    fun  <T> schedulersTransformer():ObservableTransformer<T, T>? {
        return ObservableTransformer <T, T> { upstream->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) as Observable<T>}
    }
    /**
     * Both subscribe and observe use the main thread, so no thread switch happens here, and the
     * cast to Observable<D> changes only the declared type, not the items.
     */
    fun  <U, D> schedulersMainTransformer():ObservableTransformer<U, D> {
        return ObservableTransformer <U, D> { upstream->
            upstream
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) as Observable<D>}
    }

    /**
     * 统一异常处理
     */
    fun <T>  exceptionTransformer():ObservableTransformer<T, T> {
        return ObservableTransformer <T, T> { upstream->
            upstream.onErrorResumeNext( HttpResponseFunc()) as Observable<T>}
    }

    /**
     * Emits no items, only an error holding the converted throwable, so downstream onError
     * receives the mapped exception instead of the raw one.
     */
    class HttpResponseFunc<T> : Function<Throwable, Observable<T>> {
        override fun apply(t: Throwable): Observable<T> {
            return Observable.error(ExceptionHandle.handleException(t))
        }
    }

    /**
     * Unwraps a BaseEntity by returning its data when isSuccess holds and otherwise throwing a
     * RuntimeException built from msg.
     */
    private class HandleFuc<T> : Function<BaseEntity<T>, T> {
        override fun apply(response: BaseEntity<T>): T {
            if (!response.isSuccess) {
                throw RuntimeException(if("${response.code}${response.msg}".length>0) response.msg else "")
            }

            return response.data as T
        }

    }

}
