/*
 * Joins a network source and a local source behind one object by implementing both interfaces and
 * forwarding each call unchanged to the matching source. Callers get it through getInstance, which
 * builds a single shared instance with double-checked locking. Sources passed on later calls are
 * ignored until destroyInstance clears the instance. Nullable Observables from the network source
 * are passed through as they are.
 */
package com.belvavio.apps.data.repository

import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.data.source.HttpDataSource
import com.belvavio.apps.data.source.LocalDataSource
import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.PhoneSimInfo
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.entity.analysis.DialNumber
import com.belvavio.apps.entity.analysis.LoginAnalysis
import com.belvavio.apps.entity.analysis.RecordConfig

import io.reactivex.Observable

class MainRepository private constructor(private val mHttpDataSource: HttpDataSource, private val mLocalDataSource: LocalDataSource):HttpDataSource,LocalDataSource {
    companion object {

        /**
         * Volatile makes an instance written by one thread visible to threads that read it without
         * taking the lock in getInstance.
         */
        @Volatile
        private var INSTANCE: MainRepository? = null

        /**
         * The first null check skips locking once an instance exists. The second check, inside the
         * lock, stops two threads that both saw null from each building a repository.
         */
        fun getInstance(httpDataSource:HttpDataSource, localDataSource:LocalDataSource) = INSTANCE?: synchronized(
            MainRepository::class.java){
            INSTANCE?: MainRepository(httpDataSource,localDataSource).also { INSTANCE = it }
        }

        /**
         * Clearing the field lets the next getInstance call build a repository with new sources,
         * while code still holding the old instance keeps using it.
         */
        fun destroyInstance(){
            INSTANCE = null
        }
    }

    /**
     * Network results are returned exactly as the source gives them, including null, so callers
     * must handle a null Observable.
     */
    override fun getDialLimitConfig(): Observable<BaseEntity<DialLimitConfig>>? {
        return mHttpDataSource.getDialLimitConfig()
    }

    override fun getLoginAndLimitConfig(account: String, passWord: String): Observable<BaseEntity<LoginAnalysis>>? {
        return mHttpDataSource.getLoginAndLimitConfig(account, passWord)
    }

    override fun checkDialLimit(phone: String): Observable<BaseEntity<String>>? {
        return mHttpDataSource.checkDialLimit(phone)
    }

    override fun checkDialNumber(phone: String): Observable<BaseEntity<DialNumber>>? {
        return mHttpDataSource.checkDialNumber(phone)
    }

    /**
     * All seven arguments, including the nullable ones, are forwarded in the same order.
     */
    override fun dialCloudPhone(calla: String, callees: String, xNumber: String, type: Int, bid: String?, xiaokeCallId:String?, xiaokeCustomParam:String?): Observable<BaseEntity<Any>>? {
        return mHttpDataSource.dialCloudPhone(calla,callees,xNumber,type,bid,xiaokeCallId,xiaokeCustomParam)
    }

    override fun recordConfig(model: String): Observable<BaseEntity<RecordConfig>>? {
        return mHttpDataSource.recordConfig(model)
    }

    override fun addCalendars(labelList: MutableList<CalendarInfo>) {
        mLocalDataSource.addCalendars(labelList)
    }

    override fun getCallPhoneExist(phoneId: Long): Boolean {
        return mLocalDataSource.getCallPhoneExist(phoneId)
    }

    override fun addCallRecord(record: Record) {
        mLocalDataSource.addCallRecord(record)
    }

    override fun getCallRecordOfPhone(phone: String, time: Long): Record? {
        return mLocalDataSource.getCallRecordOfPhone(phone, time)
    }

    override fun getCalendars(time: Long): Observable<MutableList<CalendarInfo>> {
        return mLocalDataSource.getCalendars(time)
    }
    override fun getCalendarPowerCount(imsi: String): Int {
        return mLocalDataSource.getCalendarPowerCount(imsi)
    }

    override fun getMultiNumberDialMode(simInfoList: List<PhoneSimInfo>, multiNumber: MultiNumber): Int {
        return mLocalDataSource.getMultiNumberDialMode(simInfoList,multiNumber)
    }

    override fun getMultiNumberDeputy(multiNumber: MultiNumber, type: Int): String? {
        return mLocalDataSource.getMultiNumberDeputy(multiNumber, type)
    }
    override fun getMultiNumberCallSize(): MultiCallSize? {
        return mLocalDataSource.getMultiNumberCallSize()
    }
}
