/*
 * Turns RxJava responses wrapped in BaseEntity into two subclass callbacks: onHandleSuccess for
 * usable results and onHandleError with a code and message. Stream errors are split by whether the
 * network is available.
 */
package com.belvavio.apps.data.http.response

import com.belvavio.apps.data.http.NetworkUtil
import com.belvavio.apps.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> :Observer<BaseEntity<T>>{
    override fun onNext(t: BaseEntity<T>) {
        // A response counts as failed only when it is unsuccessful and also has no data, so an
        // unsuccessful response that still carries data goes to onHandleSuccess.
        if (! t.isSuccess && null == t.data) {
            // A failed response without a message is reported with an empty message
            onHandleError(t.code, t.msg ?: "")
        } else {
            try {
                // An exception thrown by the subclass handler is reported with code 4022, the same
                // code the no-network path uses.
                onHandleSuccess(t)
            } catch (e: Exception) {
                e.printStackTrace()
                onHandleError(4022, "解析异常! ${e.message}")

            }
        }

    }

    abstract fun onHandleSuccess(value: BaseEntity<T>)

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        if (!NetworkUtil.isNetworkAvailable(Utils.getApplication())) {
            onHandleError(4022, "请检查网络!")
        } else {
            onHandleError(4021, "请求失败,请稍后重试!${e.message}")
        }
    }

    override fun onComplete() {
    }

    abstract fun onHandleError(code: Int, message: String)
}
