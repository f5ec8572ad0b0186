/*
 * Room database with three tables, each reached through its DAO property on one shared instance
 * that getInstance builds on first use. Room generates the code behind the abstract DAO
 * properties, so callers go through getInstance instead of constructing the class.
 */
package com.belvavio.apps.db.observable

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belvavio.apps.db.dao.CalendarDao
import com.belvavio.apps.db.dao.MultiNumberDao
import com.belvavio.apps.db.dao.RecordDao
import com.belvavio.apps.db.table.CalendarEntity
import com.belvavio.apps.db.table.MultiNumber
import com.belvavio.apps.db.table.RecordEntity
import com.belvavio.apps.utils.Utils

@Database(
    entities = [
        RecordEntity::class, CalendarEntity::class, MultiNumber::class
    ],
    version = 4,
    exportSchema = true
)
abstract class YHDataBase : RoomDatabase() {
    abstract val recordDao: RecordDao
    abstract val calendarDao: CalendarDao
    abstract val multiNumberDao: MultiNumberDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees the instance as soon as another
         * thread has stored it.
         */
        @Volatile private var instance: YHDataBase? = null

        fun getInstance(): YHDataBase {
            if (instance == null) {
                synchronized(YHDataBase::class) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building a database.
                    if (instance == null) {
                        // Queries may run on the main thread. A version change with no migration
                        // drops and recreates the tables, and their stored rows are lost.
                        instance = Room.databaseBuilder(
                            Utils.getApplication(), YHDataBase::class.java,
                            "yhhl_api_db.db"
                        )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
