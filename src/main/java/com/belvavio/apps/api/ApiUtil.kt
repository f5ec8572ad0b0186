/*
 * Gives the app one shared entry point for login, calling, dial-mode, multi-number, record-upload
 * and calendar operations. Every instance method passes its arguments unchanged to apiDataSource
 * and returns its result. The static init hands the application, debug flag and log listener to
 * YHApiUtil. Results come back directly, through BaseObserver, CallBack or OnSetListener, or as an
 * RxJava Observable.
 */
package com.belvavio.apps.api

import android.app.Application
import com.belvavio.apps.data.http.response.BaseObserver
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.entity.DialMode
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.manager.YHApiUtil
import io.reactivex.Observable

class ApiUtil private  constructor() {

    companion object {
        /**
         * The JvmName keeps this property's generated getter from clashing on the JVM with the
         * getInstance() function below. SYNCHRONIZED mode lets only one thread run the
         * constructor.
         */
        @get:JvmName("lazyInstance") private val instance: ApiUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiUtil() }

        fun init(application: Application, isDeBug: Boolean = false, onLogListener: ApiInterface.OnLogListener) {
            YHApiUtil.init(application, isDeBug, onLogListener)
        }

        fun getInstance(): ApiUtil {
            return instance
        }
    }

    /**
     * Set from YHApiUtil.getInstance() when the single instance is first built. The cast throws
     * ClassCastException if that object is not an ApiDataSource. Because this is a var, assigning
     * it redirects all later calls.
     */
    var apiDataSource: ApiDataSource = YHApiUtil.getInstance() as ApiDataSource

    fun getVersion():Int {
        return apiDataSource.getVersion()
    }

    fun setDomainPoint(point: String) {
        apiDataSource.setDomainPoint(point)
    }

    /**
     * Callers that omit mode send 0. The login outcome reaches observer as a DialLimitConfig.
     */
    fun login(account: String, passWord: String, mode: Int = 0, observer: BaseObserver<DialLimitConfig>) {
        apiDataSource.login(account, passWord, mode, observer)
    }

    fun setAutomaticSwitch(mode:Int) {
        apiDataSource.setAutomaticSwitch(mode)
    }

    fun getAutomaticSwitch(): Int {
        return apiDataSource.getAutomaticSwitch()
    }

    /**
     * onSetListener may be null and is passed through as is.
     */
    fun setMultiNumberConfig(multiNumber: MultiNumber, onSetListener: ApiInterface.OnSetListener?) {
        apiDataSource.setMultiNumberConfig(multiNumber, onSetListener)
    }

    fun getMultiNumberConfig(): MultiNumber {
        return apiDataSource.getMultiNumberConfig()
    }

    fun getMultiNumberCallSize(): MultiCallSize {
        return apiDataSource.getMultiNumberCallSize()
    }

    /**
     * All eight values are passed through untouched, and success or failure arrives later through
     * callback.
     */
    fun callPhone(caller: String, called: String, xNumber: String, dialMode: Int, dialId: Int, callId: String, customParam: String, callback: ApiInterface.CallBack) {
        apiDataSource.callPhone(caller, called, xNumber, dialMode, dialId, callId, customParam, callback)
    }

    fun callMultiNumber(called: String, callback: ApiInterface.CallBack) {
        apiDataSource.callMultiNumber(called, callback)
    }

    fun configurationSynchronization() {
        apiDataSource.configurationSynchronization()
    }

    fun getDialMode(): List<DialMode> {
        return apiDataSource.getDialMode()
    }

    fun setDialMode(type:Int) {
        apiDataSource.setDialMode(type)
    }

    fun setRecordUploadMode(mode:Int) {
        apiDataSource.setRecordUploadMode(mode)
    }

    fun getRecordUploadMode(): Int {
        return apiDataSource.getRecordUploadMode()
    }

    fun getCalendars(startTime:Long):Observable<MutableList<CalendarInfo>> {
        return apiDataSource.getCalendars(startTime)
    }
}
