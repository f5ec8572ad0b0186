/*
 * Room DAO for multi_number. getMultiNumber returns null when no row has the given pid.
 */
package com.belvavio.apps.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.belvavio.apps.db.table.MultiNumber

@Dao
interface MultiNumberDao : BaseDao<MultiNumber> {
    @Insert
    fun insert(element: MultiNumber)

    @Query("select * from multi_number where pid = :pid")
    fun getMultiNumber(pid: String): MultiNumber?
}
