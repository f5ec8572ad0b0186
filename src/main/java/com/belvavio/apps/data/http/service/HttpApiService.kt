/*
 * Declares the Retrofit POST endpoints used by the data layer. Each call takes its request address
 * through @Url, an extra url query parameter and a prebuilt RequestBody. Each returns an RxJava
 * Observable of BaseEntity whose data type differs per endpoint, so parsing into LoginAnalysis,
 * RecordConfig and the others is left to the configured converter.
 */
package com.belvavio.apps.data.http.service

import com.belvavio.apps.data.http.response.BaseEntity
import com.belvavio.apps.entity.analysis.DialLimitConfig
import com.belvavio.apps.entity.analysis.DialNumber
import com.belvavio.apps.entity.analysis.LoginAnalysis
import com.belvavio.apps.entity.analysis.RecordConfig

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HttpApiService {

    /**
     * base and baseString have the same request shape and differ only in whether data is typed as
     * Any or as String.
     */
    @POST
    fun base(@Url type: String, @Query("url") url:String, @Body body: RequestBody): Observable<BaseEntity<Any>>

    @POST
    fun baseString(@Url type: String, @Query("url") url:String, @Body body: RequestBody): Observable<BaseEntity<String>>

    @POST()
    fun login(@Url type: String, @Query("url") url:String, @Body body: RequestBody): Observable<BaseEntity<LoginAnalysis>>

    @POST()
    fun getRecordConfig(@Url type: String, @Query("url") url:String, @Body body: RequestBody): Observable<BaseEntity<RecordConfig>>

    @POST()
    fun checkDialNumber(@Url type: String, @Query("url") url:String, @Body body: RequestBody): Observable<BaseEntity<DialNumber>>

    @POST
    fun getDialLimitConfig(@Url type: String, @Query("url") url:String,@Body body: RequestBody):Observable<BaseEntity<DialLimitConfig>>



}
