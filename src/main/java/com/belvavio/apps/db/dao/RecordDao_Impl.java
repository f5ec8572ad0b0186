/*
 * Writes, deletes and queries Record rows in SQLite through Room. Three statement adapters, built
 * once in the constructor on the shared RoomDatabase, bind a Record's fields to an
 * insert-or-replace, a delete by id and an update by id. Each write method runs its adapter inside
 * its own transaction, rolled back if the adapter throws. getRecordByPhone returns the newest row
 * whose time falls in a given range, or null.
 */
package com.belvavio.apps.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.db.table.Record;

import java.util.List;

public final class RecordDao_Impl implements RecordDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Record> __insertionAdapterOfRecord;

    private final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfRecord;

    private final EntityDeletionOrUpdateAdapter<Record> __updateAdapterOfRecord;

    public RecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unset id reaches the table as
                // NULL rather than 0. A nonzero id is written as given and, under OR REPLACE,
                // overwrites the row already holding it. For example, id 0 inserts with a NULL id,
                // while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `Record` (`id`,`phone`,`time`,`type`,`numberType`,`deputy`,`callId`,`customParam`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Record value) {
                // id is always bound as a number; the value 0 is handled by the nullif in the
                // query above.
                stmt.bindLong(1, value.getId());
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                // time, type and numberType are bound without a null check. The text fields below
                // are stored as NULL when their getter returns null, because bindString rejects
                // null.
                stmt.bindLong(3, value.getTime());
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getNumberType());
                if (value.getDeputy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDeputy());
                }
                if (value.getCallId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCallId());
                }
                if (value.getCustomParam() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCustomParam());
                }
            }
        };
        // Deletes by id alone and ignores every other field of the passed Record. An id that
        // matches no row deletes nothing.
        this.__deletionAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Record value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfRecord = new EntityDeletionOrUpdateAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT with 9 placeholders: eight for the SET list in insert order, and
                // a ninth for WHERE id.
                return "UPDATE OR ABORT `Record` SET `id` = ?,`phone` = ?,`time` = ?,`type` = ?,`numberType` = ?,`deputy` = ?,`callId` = ?,`customParam` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    Record value) {
                stmt.bindLong(1, value.getId());
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                stmt.bindLong(3, value.getTime());
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getNumberType());
                if (value.getDeputy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDeputy());
                }
                if (value.getCallId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCallId());
                }
                if (value.getCustomParam() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCustomParam());
                }
                // The WHERE key repeats the object's own id, so only that row changes and the SET
                // `id` leaves its key as it was. Unlike insert, an id of 0 is not turned into NULL
                // here.
                stmt.bindLong(9, value.getId());
            }
        };
    }

    /**
     * Success is marked only after the adapter returns, so a failure on any element rolls back the
     * whole list.
     */
    @Override
    public void insertAll(final List<Record> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecord.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final Record record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Record record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count returned by handle is dropped, so deleting a missing row is silent.
            __deletionAdapterOfRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(final List<Record> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRecord.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSome(final Record... records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of deleteList: the same per-element delete inside one transaction.
            __deletionAdapterOfRecord.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Record record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure under UPDATE OR ABORT throws, and endTransaction in finally
            // then rolls back.
            __updateAdapterOfRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Takes no phone value and filters on time only. BETWEEN includes both ends, rows are sorted
     * newest first, and LIMIT 1 keeps one. For start 1000 and end 2000 with rows at 900, 1500 and
     * 2000, the row at 2000 is returned. If startTime exceeds endTime, nothing matches and the
     * result is null.
     */
    @Override
    public Record getRecordByPhone(long startTime, long endTime) {
        final String _sql = "select * from Record where time BETWEEN ? and ? order by time desc limit 1";
        // Pooled query object sized for two arguments, returned to the pool through release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name before reading, and a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "numberType");
            final int _cursorIndexOfDeputy = CursorUtil.getColumnIndexOrThrow(_cursor, "deputy");
            final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
            final int _cursorIndexOfCustomParam = CursorUtil.getColumnIndexOrThrow(_cursor, "customParam");
            final Record _result;
            if(_cursor.moveToFirst()) {
                _result = new Record();
                // Each field is copied from the position found above. Text columns come back null
                // when stored as NULL.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setNumberType(_cursor.getInt(_cursorIndexOfNumberType));
                _result.setDeputy(_cursor.getString(_cursorIndexOfDeputy));
                _result.setCallId(_cursor.getString(_cursorIndexOfCallId));
                _result.setCustomParam(_cursor.getString(_cursorIndexOfCustomParam));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
