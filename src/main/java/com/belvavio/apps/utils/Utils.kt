/*
 * Keeps app-wide state in a singleton: initialization stores the Application, debug flag and log
 * listener, and the resource helpers then read strings, colors, drawables and the content resolver
 * through that Application. Calling a helper before initialization throws, because the lateinit
 * Application is still unset.
 */
package com.belvavio.apps.utils

import android.app.Application
import android.content.ContentResolver
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.belvavio.apps.api.ApiInterface
import com.belvavio.apps.data.repository.MainRepository

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Utils {
    /**
     * initialization does not set this, so reading it before it is assigned elsewhere throws.
     */
    lateinit var mainRepository: MainRepository

    //是否为DEBUG模式
    private var mDeBug = false

    //APP上下文
    lateinit var mApplication: Application

    /**
     * When null, printLog drops messages silently.
     */
    var onLogListener: ApiInterface.OnLogListener? = null

    //一个单线程的线程池
    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val isDeBug: Boolean
        get() = mDeBug
    /**
     * Must run before any helper below; calling it again overwrites all three values.
     */
    fun initialization(mContext: Application, ismDeBug: Boolean,onLogListener: ApiInterface.OnLogListener?) {
        mApplication = mContext
        mDeBug = ismDeBug
        this.onLogListener = onLogListener
    }

    fun getApplication(): Application {
        return mApplication
    }

    fun printLog(log: String) {
        onLogListener?.let {
            it.onPrint(log)
        }
    }

    fun getString(id: Int): String {
        return getApplication().resources.getString(id)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(
            getApplication(), id
        )
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(
            getApplication(), id
        )
    }

    fun getContentResolver(): ContentResolver {
        return getApplication().contentResolver
    }


}
