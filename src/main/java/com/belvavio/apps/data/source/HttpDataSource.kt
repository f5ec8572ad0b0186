/*
 * Declares the remote operations the repository forwards to: fetching dial-limit and record
 * configuration, login, checking a number or its dial limit, and placing a cloud phone call. Every
 * method returns a nullable Observable of BaseEntity, so an implementation may return null instead
 * of a stream.
 */
package com.belvavio.apps.data.source

import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.entity.analysis.DialNumber
import com.belvavio.apps.entity.analysis.LoginAnalysis
import com.belvavio.apps.entity.analysis.RecordConfig

import io.reactivex.Observable

interface HttpDataSource {

    fun getDialLimitConfig(): Observable<BaseEntity<DialLimitConfig>>?

    fun getLoginAndLimitConfig(account: String, passWord: String): Observable<BaseEntity<LoginAnalysis>>?

    fun checkDialLimit(phone: String): Observable<BaseEntity<String>>?

    fun checkDialNumber(phone: String): Observable<BaseEntity<DialNumber>>?

    fun dialCloudPhone(calla: String,callees:String,xNumber:String,type:Int,bid:String?, xiaokeCallId:String?, xiaokeCustomParam:String?): Observable<BaseEntity<Any>>?

    fun recordConfig(model:String):Observable<BaseEntity<RecordConfig>>?
}
