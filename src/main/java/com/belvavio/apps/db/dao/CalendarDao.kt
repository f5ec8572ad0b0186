/*
 * Room DAO for the calendar table. The fixed queries filter by provider and sort by callTime,
 * while findCall and findCount run SQL that the caller builds.
 */
package com.belvavio.apps.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.belvavio.apps.db.table.CalendarInfo

@Dao
interface CalendarDao : BaseDao<CalendarInfo> {
    @Insert
    fun insert(element: CalendarInfo)

    @RawQuery
    fun findCall(sql: SupportSQLiteQuery): CalendarInfo

    @RawQuery
    fun findCount(sql: SupportSQLiteQuery): Int

    /**
     * Returns at most 500 rows newest first, and only those strictly newer than time, so a row
     * equal to time is left out.
     */
    @Query("select * From calendar where provider = :appId and callTime > :time order by callTime desc limit 500")
    fun getCalendar(appId: String, time: Long): MutableList<CalendarInfo>

    @Query("select * From calendar where cid = :cid")
    fun getCalendarByPhoneId(cid: Long): CalendarInfo

    @Query("select * From calendar where provider = :appId order by callTime desc limit 1")
    fun getLastCall(appId: String): CalendarInfo

    /**
     * subscriptionId is compared with callTime. Ascending order with limit 1 picks the earliest
     * row after it.
     */
    @Query("select * From calendar where provider = :appId and callTime > :subscriptionId order by callTime limit 1")
    fun getNear(appId: String, subscriptionId: String): CalendarInfo
}
