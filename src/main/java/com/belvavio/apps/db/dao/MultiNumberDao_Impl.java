/*
 * Stores and reads MultiNumber rows in an SQLite table through Room. The constructor builds three
 * statement adapters: an insert-or-replace, a delete by pid and an update by pid. Each adapter
 * turns one MultiNumber into bound SQL parameters. Every write method wraps one adapter call in
 * its own transaction, and getMultiNumber runs a one-argument query and copies the first matching
 * row into a new object. Every call goes through the single RoomDatabase given to the constructor
 * and runs synchronously on the caller's thread.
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

import com.belvavio.apps.db.table.MultiNumber;

import java.util.List;

public final class MultiNumberDao_Impl implements MultiNumberDao {
    /**
     * Shared by all methods and by the three adapters, which prepare their statements against this
     * same database.
     */
    private final RoomDatabase __db;

    /**
     * Writes one MultiNumber with INSERT OR REPLACE. A row that conflicts on a unique or primary
     * key is deleted and the new row written in its place, so insert also serves to overwrite an
     * existing row.
     */
    private final EntityInsertionAdapter<MultiNumber> __insertionAdapterOfMultiNumber;

    private final EntityDeletionOrUpdateAdapter<MultiNumber> __deletionAdapterOfMultiNumber;

    private final EntityDeletionOrUpdateAdapter<MultiNumber> __updateAdapterOfMultiNumber;

    public MultiNumberDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMultiNumber = new EntityInsertionAdapter<MultiNumber>(__db) {
            @Override
            public String createQuery() {
                // The 18 placeholders are filled by bind in this column order, so column n here
                // must match bind index n below; adding or moving a column means changing both.
                return "INSERT OR REPLACE INTO `MultiNumber` (`pid`,`mode`,`poll`,`defaultDial`,`pollCall`,`addUp`,`halfHour`,`limitDay`,`callInterval`,`imsi`,`deputyO1`,`deputyO2`,`deputyO3`,`deputyO4`,`deputyT1`,`deputyT2`,`deputyT3`,`deputyT4`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    MultiNumber value) {
                // Object-typed fields are checked for null and stored as SQL NULL, because
                // bindString rejects a null value.
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(2);
                } else {
                    // mode is unboxed only after the null check, and getMultiNumber reads a stored
                    // NULL back as null, so a missing mode survives a round trip.
                    stmt.bindLong(2, value.getMode());
                }
                // Parameters 3 to 9 are numbers bound without a null check.
                stmt.bindLong(3, value.getPoll());
                stmt.bindLong(4, value.getDefaultDial());
                stmt.bindLong(5, value.getPollCall());
                stmt.bindLong(6, value.getAddUp());
                stmt.bindLong(7, value.getHalfHour());
                stmt.bindLong(8, value.getLimitDay());
                stmt.bindLong(9, value.getCallInterval());
                // Parameters 10 to 18 are text columns, each stored as NULL when its getter
                // returns null.
                if (value.getImsi() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImsi());
                }
                if (value.getDeputy1_1() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeputy1_1());
                }
                if (value.getDeputy1_2() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeputy1_2());
                }
                if (value.getDeputy1_3() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeputy1_3());
                }
                if (value.getDeputy1_4() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeputy1_4());
                }
                if (value.getDeputy2_1() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeputy2_1());
                }
                if (value.getDeputy2_2() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeputy2_2());
                }
                if (value.getDeputy2_3() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeputy2_3());
                }
                if (value.getDeputy2_4() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDeputy2_4());
                }
            }
        };
        // Deletes by pid alone and ignores every other field of the passed object, so any
        // MultiNumber carrying the right pid removes the row.
        this.__deletionAdapterOfMultiNumber = new EntityDeletionOrUpdateAdapter<MultiNumber>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MultiNumber` WHERE `pid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    MultiNumber value) {
                // A null pid binds NULL, and `pid = NULL` is never true in SQL, so deleting an
                // object without a pid removes nothing rather than failing.
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
            }
        };
        // With UPDATE OR ABORT, a constraint violation undoes the statement and throws. The
        // exception skips setTransactionSuccessful in update.
        this.__updateAdapterOfMultiNumber = new EntityDeletionOrUpdateAdapter<MultiNumber>(__db) {
            @Override
            public String createQuery() {
                // 19 placeholders: 18 for the SET list, in the same order as the insert, plus one
                // for the WHERE pid.
                return "UPDATE OR ABORT `MultiNumber` SET `pid` = ?,`mode` = ?,`poll` = ?,`defaultDial` = ?,`pollCall` = ?,`addUp` = ?,`halfHour` = ?,`limitDay` = ?,`callInterval` = ?,`imsi` = ?,`deputyO1` = ?,`deputyO2` = ?,`deputyO3` = ?,`deputyO4` = ?,`deputyT1` = ?,`deputyT2` = ?,`deputyT3` = ?,`deputyT4` = ? WHERE `pid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    MultiNumber value) {
                if (value.getPid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPid());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMode());
                }
                stmt.bindLong(3, value.getPoll());
                stmt.bindLong(4, value.getDefaultDial());
                stmt.bindLong(5, value.getPollCall());
                stmt.bindLong(6, value.getAddUp());
                stmt.bindLong(7, value.getHalfHour());
                stmt.bindLong(8, value.getLimitDay());
                stmt.bindLong(9, value.getCallInterval());
                if (value.getImsi() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getImsi());
                }
                if (value.getDeputy1_1() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeputy1_1());
                }
                if (value.getDeputy1_2() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDeputy1_2());
                }
                if (value.getDeputy1_3() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeputy1_3());
                }
                if (value.getDeputy1_4() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeputy1_4());
                }
                if (value.getDeputy2_1() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDeputy2_1());
                }
                if (value.getDeputy2_2() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDeputy2_2());
                }
                if (value.getDeputy2_3() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDeputy2_3());
                }
                if (value.getDeputy2_4() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDeputy2_4());
                }
                // Parameter 19 is the WHERE key and repeats the object's own pid. Only the row
                // whose pid equals that value changes; a pid not in the table, or a null pid,
                // updates nothing.
                if (value.getPid() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPid());
                }
            }
        };
    }

    /**
     * Each write follows the same order: refuse to run inside a suspending transaction, begin,
     * call the adapter, mark success, end in finally. If the adapter throws, success is never
     * marked and endTransaction rolls back, so a list insert is all or nothing.
     */
    @Override
    public void insertAll(final List<MultiNumber> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the prepared insert once per element. An empty list writes nothing, and the
            // transaction still commits.
            __insertionAdapterOfMultiNumber.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final MultiNumber number) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMultiNumber.insert(number);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MultiNumber number) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the count of deleted rows, which is dropped here, so callers cannot
            // tell whether a row existed.
            __deletionAdapterOfMultiNumber.handle(number);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(final List<MultiNumber> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per element, all inside this single
            // transaction.
            __deletionAdapterOfMultiNumber.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSome(final MultiNumber... array) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of deleteList. Called with no arguments, it commits an empty
            // transaction.
            __deletionAdapterOfMultiNumber.handleMultiple(array);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MultiNumber number) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A missing row is not an error here, because the count of updated rows is ignored.
            __updateAdapterOfMultiNumber.handle(number);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up one row by pid. Returns null when nothing matches, including when pid is null,
     * because `pid = NULL` never matches.
     */
    @Override
    public MultiNumber getMultiNumber(String pid) {
        final String _sql = "select * from MultiNumber where pid = ?";
        // Takes a pooled query object sized for one argument. It must go back to the pool through
        // release, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pid);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, and null means no cancellation signal,
        // so the cursor reads from the database until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws IllegalArgumentException instead of filling the wrong field.
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
            final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
            final int _cursorIndexOfDefaultDial = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDial");
            final int _cursorIndexOfPollCall = CursorUtil.getColumnIndexOrThrow(_cursor, "pollCall");
            final int _cursorIndexOfAddUp = CursorUtil.getColumnIndexOrThrow(_cursor, "addUp");
            final int _cursorIndexOfHalfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "halfHour");
            final int _cursorIndexOfLimitDay = CursorUtil.getColumnIndexOrThrow(_cursor, "limitDay");
            final int _cursorIndexOfCallInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "callInterval");
            final int _cursorIndexOfImsi = CursorUtil.getColumnIndexOrThrow(_cursor, "imsi");
            final int _cursorIndexOfDeputy_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyO1");
            final int _cursorIndexOfDeputy_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyO2");
            final int _cursorIndexOfDeputy_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyO3");
            final int _cursorIndexOfDeputy_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyO4");
            final int _cursorIndexOfDeputy_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyT1");
            final int _cursorIndexOfDeputy_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyT2");
            final int _cursorIndexOfDeputy_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyT3");
            final int _cursorIndexOfDeputy_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "deputyT4");
            final MultiNumber _result;
            // Only the first row is read; if several rows share the pid, the rest are skipped.
            if(_cursor.moveToFirst()) {
                _result = new MultiNumber();
                _result.setPid(_cursor.getString(_cursorIndexOfPid));
                // The isNull check keeps a stored NULL as a null mode. The other integer columns
                // have no such check.
                _result.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getInt(_cursorIndexOfMode));
                _result.setPoll(_cursor.getInt(_cursorIndexOfPoll));
                _result.setDefaultDial(_cursor.getInt(_cursorIndexOfDefaultDial));
                _result.setPollCall(_cursor.getInt(_cursorIndexOfPollCall));
                _result.setAddUp(_cursor.getInt(_cursorIndexOfAddUp));
                _result.setHalfHour(_cursor.getInt(_cursorIndexOfHalfHour));
                _result.setLimitDay(_cursor.getInt(_cursorIndexOfLimitDay));
                _result.setCallInterval(_cursor.getInt(_cursorIndexOfCallInterval));
                _result.setImsi(_cursor.getString(_cursorIndexOfImsi));
                _result.setDeputy1_1(_cursor.getString(_cursorIndexOfDeputy_1));
                _result.setDeputy1_2(_cursor.getString(_cursorIndexOfDeputy_2));
                _result.setDeputy1_3(_cursor.getString(_cursorIndexOfDeputy_3));
                _result.setDeputy1_4(_cursor.getString(_cursorIndexOfDeputy_4));
                _result.setDeputy2_1(_cursor.getString(_cursorIndexOfDeputy_5));
                _result.setDeputy2_2(_cursor.getString(_cursorIndexOfDeputy_6));
                _result.setDeputy2_3(_cursor.getString(_cursorIndexOfDeputy_7));
                _result.setDeputy2_4(_cursor.getString(_cursorIndexOfDeputy_8));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor, then returns the statement to the pool. Both run even when
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
