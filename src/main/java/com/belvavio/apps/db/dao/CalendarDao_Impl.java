/*
 * Stores and reads CalendarInfo rows through one Room database handle. Each write method wraps one
 * of three reusable statement adapters in a transaction: insert-or-replace, delete by id, or
 * update by id. Each read method binds parameters into SQL and copies every cursor row, column by
 * column, into a new CalendarInfo. All methods share the RoomDatabase given to the constructor,
 * which builds the adapters before any write can run. The fixed-SQL reads look up every column and
 * fail if one is missing, while the two methods that take a caller-built query accept partial
 * column sets. Every method closes its cursor in a finally block, and the fixed-SQL reads also
 * release their pooled statement there.
 */
package com.belvavio.apps.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvavio.apps.db.table.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl implements CalendarDao {
  // Shared by every method; it runs the transactions, the queries and the adapters' statements.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE; handles a single object or a list.
  private final EntityInsertionAdapter<CalendarInfo> __insertionAdapterOfCalendarInfo;

  // Deletes rows by id only; the entity's other fields play no part in the match.
  private final EntityDeletionOrUpdateAdapter<CalendarInfo> __deletionAdapterOfCalendarInfo;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<CalendarInfo> __updateAdapterOfCalendarInfo;

  // Builds the three adapters once, each tied to the same database, so later calls reuse their SQL
  // and binding logic rather than rebuilding it per call.
  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarInfo = new EntityInsertionAdapter<CalendarInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so an entity built without an id is inserted
        // without one, while a non-zero id is written as given. With OR REPLACE, a new row that
        // breaks a uniqueness constraint replaces the old row instead of failing. The 18
        // placeholders must stay in the same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `CalendarInfo` (`id`,`cId`,`checkType`,`callId`,`name`,`phone`,`geocoded`,`startTime`,`endTime`,`duration`,`imei`,`subscriptionId`,`subscriptionNumber`,`type`,`from`,`record`,`appId`,`deputy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarInfo value) {
        // The first three columns and the three time/duration columns are bound as plain longs
        // with no null check, so the getters for these fields yield primitives here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCId());
        stmt.bindLong(3, value.getCheckType());
        // Each nullable text field binds SQL NULL when absent; calling bindString with null is
        // avoided by this branch.
        if (value.getCallId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getGeocoded() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeocoded());
        }
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getEndTime());
        stmt.bindLong(10, value.getDuration());
        if (value.getImei() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImei());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubscriptionId());
        }
        if (value.getSubscriptionNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubscriptionNumber());
        }
        // type and from are bound as integers, but only when present, so NULL survives the round
        // trip and the readers below turn it back into a null Integer.
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getType());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFrom());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecord());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppId());
        }
        if (value.getDeputy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeputy());
        }
      }
    };
    this.__deletionAdapterOfCalendarInfo = new EntityDeletionOrUpdateAdapter<CalendarInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. Deleting an entity whose id has no row simply changes nothing.
        return "DELETE FROM `CalendarInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarInfo value) {
        // The single placeholder is the id in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCalendarInfo = new EntityDeletionOrUpdateAdapter<CalendarInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an error. Inside the
        // update method's transaction that error skips the success mark, so the change rolls back.
        return "UPDATE OR ABORT `CalendarInfo` SET `id` = ?,`cId` = ?,`checkType` = ?,`callId` = ?,`name` = ?,`phone` = ?,`geocoded` = ?,`startTime` = ?,`endTime` = ?,`duration` = ?,`imei` = ?,`subscriptionId` = ?,`subscriptionNumber` = ?,`type` = ?,`from` = ?,`record` = ?,`appId` = ?,`deputy` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarInfo value) {
        // Indexes 1 to 18 follow the SET list in the same order as the insert binding; index 19
        // fills the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCId());
        stmt.bindLong(3, value.getCheckType());
        if (value.getCallId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getGeocoded() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeocoded());
        }
        stmt.bindLong(8, value.getStartTime());
        stmt.bindLong(9, value.getEndTime());
        stmt.bindLong(10, value.getDuration());
        if (value.getImei() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImei());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubscriptionId());
        }
        if (value.getSubscriptionNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubscriptionNumber());
        }
        if (value.getType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getType());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFrom());
        }
        if (value.getRecord() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecord());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppId());
        }
        if (value.getDeputy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeputy());
        }
        // The same id fills both the SET id and the WHERE id. For an entity with id 7, row 7 is
        // rewritten and its id stays 7, so this path cannot move a row to a new id.
        stmt.bindLong(19, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<CalendarInfo> calendarInfoList) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction; each write and query method runs it before touching the database.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so either every element is stored or, on an
    // exception, none are.
    __db.beginTransaction();
    try {
      // Each element reuses the one compiled statement, bound afresh per element; an empty list
      // does nothing and still commits.
      __insertionAdapterOfCalendarInfo.insert(calendarInfoList);
      // Reached only if the insert did not throw; without this mark, endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction never stays open after an exception.
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insertAll, applied to one entity; a conflicting row is replaced
  // rather than reported.
  @Override
  public void insert(CalendarInfo calendarInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarInfo.insert(calendarInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CalendarInfo calendarInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's count of removed rows is dropped; callers cannot tell whether a row matched.
      __deletionAdapterOfCalendarInfo.handle(calendarInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by its id inside one transaction, so a failure partway through
  // undoes the deletions already made.
  @Override
  public void deleteList(List<CalendarInfo> calendarInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no statements and commits an empty transaction.
      __deletionAdapterOfCalendarInfo.handleMultiple(calendarInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of deleteList; it shares the same adapter and all-or-nothing transaction.
  @Override
  public void deleteSome(CalendarInfo... args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Calling it with no arguments passes an empty array and deletes nothing.
      __deletionAdapterOfCalendarInfo.handleMultiple(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A row with this id must already exist; if none matches, nothing changes and no error is
  // raised.
  @Override
  public void update(CalendarInfo calendarInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows is dropped here as well.
      __updateAdapterOfCalendarInfo.handle(calendarInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Finds one row whose cId equals the argument and returns it, or null when no row matches.
  @Override
  public CalendarInfo getCalendarByPhoneId(long cid) {
    // There is no ORDER BY, so when several rows share a cId, SQL does not say which one comes
    // first.
    final String _sql = "select * from CalendarInfo where cId = ?";
    // Takes a pooled statement sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    __db.assertNotSuspendingTransaction();
    // Reads without copying the cursor and with no cancellation signal; the cursor stays open
    // until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading rows; a missing column throws
      // here instead of producing a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeocoded = CursorUtil.getColumnIndexOrThrow(_cursor, "geocoded");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfSubscriptionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfDeputy = CursorUtil.getColumnIndexOrThrow(_cursor, "deputy");
      final CalendarInfo _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new CalendarInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCId(_cursor.getLong(_cursorIndexOfCId));
        _result.setCheckType(_cursor.getInt(_cursorIndexOfCheckType));
        _result.setCallId(_cursor.getString(_cursorIndexOfCallId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setGeocoded(_cursor.getString(_cursorIndexOfGeocoded));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setSubscriptionId(_cursor.getString(_cursorIndexOfSubscriptionId));
        _result.setSubscriptionNumber(_cursor.getString(_cursorIndexOfSubscriptionNumber));
        // A NULL column read with getInt would give 0, so the isNull check keeps "no value"
        // distinct from a stored 0 for type and from.
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        _result.setRecord(_cursor.getString(_cursorIndexOfRecord));
        _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _result.setDeputy(_cursor.getString(_cursorIndexOfDeputy));
      } else {
        // No matching row gives null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool; both run even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row for one appId whose startTime is strictly after the given value. With
  // startTime 1000, a row at 1000 is excluded and a row at 1001 is included.
  @Override
  public List<CalendarInfo> getCalendar(String appId, long startTime) {
    // The SQL order of placeholders is startTime first, then appId, which the argument indexes
    // below follow.
    final String _sql = "select * from CalendarInfo  where startTime > ? and appId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    // A null appId binds NULL, and appId = NULL is never true in SQL, so the result is then an
    // empty list rather than all rows.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeocoded = CursorUtil.getColumnIndexOrThrow(_cursor, "geocoded");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfSubscriptionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfDeputy = CursorUtil.getColumnIndexOrThrow(_cursor, "deputy");
      // Presizes the list to the row count; with no rows it returns an empty list, never null.
      final List<CalendarInfo> _result = new ArrayList<CalendarInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and
      // builds a new object each time.
      while(_cursor.moveToNext()) {
        final CalendarInfo _item;
        _item = new CalendarInfo();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCId(_cursor.getLong(_cursorIndexOfCId));
        _item.setCheckType(_cursor.getInt(_cursorIndexOfCheckType));
        _item.setCallId(_cursor.getString(_cursorIndexOfCallId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setGeocoded(_cursor.getString(_cursorIndexOfGeocoded));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setImei(_cursor.getString(_cursorIndexOfImei));
        _item.setSubscriptionId(_cursor.getString(_cursorIndexOfSubscriptionId));
        _item.setSubscriptionNumber(_cursor.getString(_cursorIndexOfSubscriptionNumber));
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        _item.setRecord(_cursor.getString(_cursorIndexOfRecord));
        _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _item.setDeputy(_cursor.getString(_cursorIndexOfDeputy));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the latest startTime whose subscriptionId equals the deputy argument and
  // whose appId equals appId, or null when none match.
  @Override
  public CalendarInfo getNear(String appId, String deputy) {
    // order by startTime desc limit 1 keeps only the newest row; among rows tied on startTime, SQL
    // does not fix which one is returned.
    final String _sql = "select * from CalendarInfo  where subscriptionId = ? and appId = ? order by startTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The deputy argument fills the first placeholder, which the SQL compares to the
    // subscriptionId column. A null binds NULL, which matches no row.
    if (deputy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deputy);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeocoded = CursorUtil.getColumnIndexOrThrow(_cursor, "geocoded");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfSubscriptionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfDeputy = CursorUtil.getColumnIndexOrThrow(_cursor, "deputy");
      final CalendarInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new CalendarInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCId(_cursor.getLong(_cursorIndexOfCId));
        _result.setCheckType(_cursor.getInt(_cursorIndexOfCheckType));
        _result.setCallId(_cursor.getString(_cursorIndexOfCallId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setGeocoded(_cursor.getString(_cursorIndexOfGeocoded));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setSubscriptionId(_cursor.getString(_cursorIndexOfSubscriptionId));
        _result.setSubscriptionNumber(_cursor.getString(_cursorIndexOfSubscriptionNumber));
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        _result.setRecord(_cursor.getString(_cursorIndexOfRecord));
        _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _result.setDeputy(_cursor.getString(_cursorIndexOfDeputy));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest row for appId that has any subscriptionId, or null when there is none.
  @Override
  public CalendarInfo getLastCall(String appId) {
    // Rows with a NULL subscriptionId are skipped before sorting; a null appId again matches
    // nothing.
    final String _sql = "select * from CalendarInfo  where subscriptionId is not null and appId = ? order by startTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The appId argument is the only placeholder, bound as NULL when null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final int _cursorIndexOfCheckType = CursorUtil.getColumnIndexOrThrow(_cursor, "checkType");
      final int _cursorIndexOfCallId = CursorUtil.getColumnIndexOrThrow(_cursor, "callId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGeocoded = CursorUtil.getColumnIndexOrThrow(_cursor, "geocoded");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfSubscriptionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionNumber");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "record");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfDeputy = CursorUtil.getColumnIndexOrThrow(_cursor, "deputy");
      final CalendarInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new CalendarInfo();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCId(_cursor.getLong(_cursorIndexOfCId));
        _result.setCheckType(_cursor.getInt(_cursorIndexOfCheckType));
        _result.setCallId(_cursor.getString(_cursorIndexOfCallId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setGeocoded(_cursor.getString(_cursorIndexOfGeocoded));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setImei(_cursor.getString(_cursorIndexOfImei));
        _result.setSubscriptionId(_cursor.getString(_cursorIndexOfSubscriptionId));
        _result.setSubscriptionNumber(_cursor.getString(_cursorIndexOfSubscriptionNumber));
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Integer _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        }
        _result.setFrom(_tmpFrom);
        _result.setRecord(_cursor.getString(_cursorIndexOfRecord));
        _result.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _result.setDeputy(_cursor.getString(_cursorIndexOfDeputy));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query and returns the integer in the first column of its first row. A
  // query such as select count(*) yields one row, so the count is returned directly.
  @Override
  public int findCount(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the query object; unlike the fixed-SQL methods, there is nothing to release
    // here, only the cursor to close.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Only column 0 of row 1 is read; further columns and rows are ignored.
        _result = _cursor.getInt(0);
      } else {
        // A query that returns no rows counts as 0, so callers cannot tell an empty result from a
        // real zero.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a caller-built query and maps its first row, or returns null if it has no rows.
  @Override
  public CalendarInfo findCall(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      if(cursor.moveToFirst()) {
        // Mapping goes through the lenient converter, so the query may select any subset of the
        // columns.
        return entityCursorConverter(cursor);
      } else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  // Builds a CalendarInfo from the cursor's current row without moving the cursor, so the caller
  // must have positioned it first.
  private CalendarInfo entityCursorConverter(final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, instead of throwing as
    // getColumnIndexOrThrow does.
    final int cursorIndexOfId = cursor.getColumnIndex("id");
    final int cursorIndexOfCId = cursor.getColumnIndex("cId");
    final int cursorIndexOfCheckType = cursor.getColumnIndex("checkType");
    final int cursorIndexOfCallId = cursor.getColumnIndex("callId");
    final int cursorIndexOfName = cursor.getColumnIndex("name");
    final int cursorIndexOfPhone = cursor.getColumnIndex("phone");
    final int cursorIndexOfGeocoded = cursor.getColumnIndex("geocoded");
    final int cursorIndexOfStartTime = cursor.getColumnIndex("startTime");
    final int cursorIndexOfEndTime = cursor.getColumnIndex("endTime");
    final int cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final int cursorIndexOfImei = cursor.getColumnIndex("imei");
    final int cursorIndexOfSubscriptionId = cursor.getColumnIndex("subscriptionId");
    final int cursorIndexOfSubscriptionNumber = cursor.getColumnIndex("subscriptionNumber");
    final int cursorIndexOfType = cursor.getColumnIndex("type");
    final int cursorIndexOfFrom = cursor.getColumnIndex("from");
    final int cursorIndexOfRecord = cursor.getColumnIndex("record");
    final int cursorIndexOfAppId = cursor.getColumnIndex("appId");
    final int cursorIndexOfDeputy = cursor.getColumnIndex("deputy");
    // Fields whose column is absent keep whatever value a fresh CalendarInfo holds.
    CalendarInfo calendarInfo = new CalendarInfo();;
    // Each field is set only when its column exists. For example, a query selecting only id and
    // phone fills just those two fields.
    if(cursorIndexOfId != -1) {
      calendarInfo.setId(cursor.getInt(cursorIndexOfId));
    }
    if(cursorIndexOfCId != -1) {
      calendarInfo.setCId(cursor.getLong(cursorIndexOfCId));
    }
    if(cursorIndexOfCheckType != -1) {
      calendarInfo.setCheckType(cursor.getInt(cursorIndexOfCheckType));
    }
    if(cursorIndexOfCallId != -1) {
      calendarInfo.setCallId(cursor.getString(cursorIndexOfCallId));
    }
    if(cursorIndexOfName != -1) {
      calendarInfo.setName(cursor.getString(cursorIndexOfName));
    }
    if(cursorIndexOfPhone != -1) {
      calendarInfo.setPhone(cursor.getString(cursorIndexOfPhone));
    }
    if(cursorIndexOfGeocoded != -1) {
      calendarInfo.setGeocoded(cursor.getString(cursorIndexOfGeocoded));
    }
    if(cursorIndexOfStartTime != -1) {
      calendarInfo.setStartTime(cursor.getLong(cursorIndexOfStartTime));
    }
    if(cursorIndexOfEndTime != -1) {
      calendarInfo.setEndTime(cursor.getLong(cursorIndexOfEndTime));
    }
    if(cursorIndexOfDuration != -1) {
      calendarInfo.setDuration(cursor.getInt(cursorIndexOfDuration));
    }
    if(cursorIndexOfImei != -1) {
      calendarInfo.setImei(cursor.getString(cursorIndexOfImei));
    }
    if(cursorIndexOfSubscriptionId != -1) {
      calendarInfo.setSubscriptionId(cursor.getString(cursorIndexOfSubscriptionId));
    }
    if(cursorIndexOfSubscriptionNumber != -1) {
      calendarInfo.setSubscriptionNumber(cursor.getString(cursorIndexOfSubscriptionNumber));
    }
    // Here too a NULL type or from becomes a null Integer rather than 0.
    if(cursorIndexOfType != -1) {
      calendarInfo.setType(cursor.isNull(cursorIndexOfType) ?  null : cursor.getInt(cursorIndexOfType));
    }
    if(cursorIndexOfFrom != -1) {
      calendarInfo.setFrom(cursor.isNull(cursorIndexOfFrom) ?  null : cursor.getInt(cursorIndexOfFrom));
    }
    if(cursorIndexOfRecord != -1) {
      calendarInfo.setRecord(cursor.getString(cursorIndexOfRecord));
    }
    if(cursorIndexOfAppId != -1) {
      calendarInfo.setAppId(cursor.getString(cursorIndexOfAppId));
    }
    if(cursorIndexOfDeputy != -1) {
      calendarInfo.setDeputy(cursor.getString(cursorIndexOfDeputy));
    }
    // Always returns an object, never null; the null case for "no row" is handled in findCall.
    return calendarInfo;
  }
}
