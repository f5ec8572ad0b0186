/*
 * Declares local storage operations for calendar entries, call records and multi-number settings.
 * Unlike the remote source, most methods return plain values or nothing rather than a stream, and
 * only getCalendars returns an Observable. getCallRecordOfPhone, getMultiNumberDeputy and
 * getMultiNumberCallSize may return null.
 */
package com.belvavio.apps.data.source

import com.belvavio.apps.db.table.CalendarInfo
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.Record
import com.belvavio.apps.entity.MultiCallSize
import com.belvavio.apps.entity.PhoneSimInfo

import io.reactivex.Observable

interface LocalDataSource {

    fun addCalendars(labelList: MutableList<CalendarInfo>)

    fun getCallPhoneExist(phoneId: Long): Boolean

    fun addCallRecord(record: Record)

    fun getCallRecordOfPhone(phone: String, time: Long): Record?

    fun getCalendars(time: Long): Observable<MutableList<CalendarInfo>>
    fun getCalendarPowerCount(imsi:String):Int
    fun getMultiNumberDialMode(simInfoList: List<PhoneSimInfo>, multiNumber: MultiNumber): Int
    fun getMultiNumberDeputy(multiNumber: MultiNumber, type: Int):String?
    fun getMultiNumberCallSize():MultiCallSize?
}
