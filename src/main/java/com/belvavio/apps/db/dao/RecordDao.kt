/*
 * Room DAO for the record table. getRecordByPhone matches on exact startTime and endTime, not on a
 * phone number.
 */
package com.belvavio.apps.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belvavio.apps.db.table.Record

@Dao
interface RecordDao : BaseDao<Record> {
    @Insert
    fun insert(element: Record)

    @Query("select * from record where startTime = :sTime and endTime = :eTime")
    fun getRecordByPhone(sTime: Long, eTime: Long): Record
}
