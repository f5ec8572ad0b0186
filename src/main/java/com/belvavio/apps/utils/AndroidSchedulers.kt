package com.belvavio.apps.utils

import io.reactivex.Scheduler

/**
 * Scheduler of the Android main thread.
 */
object AndroidSchedulers {

    /**
     * Delegates to RxAndroid's scheduler of the same name.
     */
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
}
