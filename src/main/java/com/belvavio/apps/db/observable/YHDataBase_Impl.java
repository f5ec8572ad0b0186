package com.belvavio.apps.db.observable;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvavio.apps.db.dao.CalendarDao;
import com.belvavio.apps.db.dao.CalendarDao_Impl;
import com.belvavio.apps.db.dao.MultiNumberDao;
import com.belvavio.apps.db.dao.MultiNumberDao_Impl;
import com.belvavio.apps.db.dao.RecordDao;
import com.belvavio.apps.db.dao.RecordDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated implementation of YHDataBase (written in the generated form, no annotation
 * processor runs). The tables and columns are those the DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YHDataBase_Impl extends YHDataBase {
  // Volatile so the double-checked getters below hand other threads only a fully built DAO.
  private volatile RecordDao _recordDao;

  private volatile CalendarDao _calendarDao;

  private volatile MultiNumberDao _multiNumberDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 4. Raising it needs a migration or a destructive fallback on the builder; otherwise
    // opening an older file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column names, types and NOT NULL flags here must match onValidateSchema below, or
        // every open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `numberType` INTEGER NOT NULL, `deputy` TEXT, `callId` TEXT, `customParam` TEXT)");
        // `from` is quoted because FROM is an SQL keyword; raw queries naming it must quote it
        // too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cId` INTEGER NOT NULL, `checkType` INTEGER NOT NULL, `callId` TEXT, `name` TEXT, `phone` TEXT, `geocoded` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `imei` TEXT, `subscriptionId` TEXT, `subscriptionNumber` TEXT, `type` INTEGER, `from` INTEGER, `record` TEXT, `appId` TEXT, `deputy` TEXT)");
        // pid is the only key, so a REPLACE insert with the same pid overwrites the row. The
        // columns are deputyO1..deputyT4, not the entity's deputy1_1..deputy2_4 names, so raw
        // queries must use the column names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MultiNumber` (`pid` TEXT NOT NULL, `mode` INTEGER, `poll` INTEGER NOT NULL, `defaultDial` INTEGER NOT NULL, `pollCall` INTEGER NOT NULL, `addUp` INTEGER NOT NULL, `halfHour` INTEGER NOT NULL, `limitDay` INTEGER NOT NULL, `callInterval` INTEGER NOT NULL, `imsi` TEXT, `deputyO1` TEXT, `deputyO2` TEXT, `deputyO3` TEXT, `deputyO4` TEXT, `deputyT1` TEXT, `deputyT2` TEXT, `deputyT3` TEXT, `deputyT4` TEXT, PRIMARY KEY(`pid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity hash passed to RoomOpenHelper below. Change both with
        // any schema change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '214daf1e916059364bd745c79e1f695f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops every table without keeping data; callbacks are told only afterwards.
        db.execSQL("DROP TABLE IF EXISTS `Record`");
        db.execSQL("DROP TABLE IF EXISTS `CalendarInfo`");
        db.execSQL("DROP TABLE IF EXISTS `MultiNumber`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is recorded and table tracking started before user callbacks see onOpen.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Maps are sized to the column count. The third argument is NOT NULL; the fourth is the
        // primary-key position (1 = first key column, 0 = none).
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("numberType", new TableInfo.Column("numberType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("deputy", new TableInfo.Column("deputy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("callId", new TableInfo.Column("callId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("customParam", new TableInfo.Column("customParam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecord = new TableInfo("Record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(db, "Record");
        // Any difference in columns, types, nullability, keys, indices or foreign keys fails the
        // open and reports both the expected and the found table.
        if (!_infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Record(com.belvavio.apps.db.table.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsCalendarInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsCalendarInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("cId", new TableInfo.Column("cId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("checkType", new TableInfo.Column("checkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("callId", new TableInfo.Column("callId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("geocoded", new TableInfo.Column("geocoded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("subscriptionNumber", new TableInfo.Column("subscriptionNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type and from are nullable while the other INTEGER columns are NOT NULL. Their entity
        // fields must stay nullable to pass this check.
        _columnsCalendarInfo.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("from", new TableInfo.Column("from", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("record", new TableInfo.Column("record", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarInfo.put("deputy", new TableInfo.Column("deputy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarInfo = new TableInfo("CalendarInfo", _columnsCalendarInfo, _foreignKeysCalendarInfo, _indicesCalendarInfo);
        final TableInfo _existingCalendarInfo = TableInfo.read(db, "CalendarInfo");
        if (!_infoCalendarInfo.equals(_existingCalendarInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CalendarInfo(com.belvavio.apps.db.table.CalendarInfo).\n"
                  + " Expected:\n" + _infoCalendarInfo + "\n"
                  + " Found:\n" + _existingCalendarInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsMultiNumber = new HashMap<String, TableInfo.Column>(18);
        _columnsMultiNumber.put("pid", new TableInfo.Column("pid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // mode is the only nullable INTEGER in MultiNumber.
        _columnsMultiNumber.put("mode", new TableInfo.Column("mode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("poll", new TableInfo.Column("poll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("defaultDial", new TableInfo.Column("defaultDial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("pollCall", new TableInfo.Column("pollCall", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("addUp", new TableInfo.Column("addUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("halfHour", new TableInfo.Column("halfHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("limitDay", new TableInfo.Column("limitDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("callInterval", new TableInfo.Column("callInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("imsi", new TableInfo.Column("imsi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyO1", new TableInfo.Column("deputyO1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyO2", new TableInfo.Column("deputyO2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyO3", new TableInfo.Column("deputyO3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyO4", new TableInfo.Column("deputyO4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyT1", new TableInfo.Column("deputyT1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyT2", new TableInfo.Column("deputyT2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyT3", new TableInfo.Column("deputyT3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultiNumber.put("deputyT4", new TableInfo.Column("deputyT4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultiNumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultiNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultiNumber = new TableInfo("MultiNumber", _columnsMultiNumber, _foreignKeysMultiNumber, _indicesMultiNumber);
        final TableInfo _existingMultiNumber = TableInfo.read(db, "MultiNumber");
        if (!_infoMultiNumber.equals(_existingMultiNumber)) {
          return new RoomOpenHelper.ValidationResult(false, "MultiNumber(com.belvavio.apps.db.table.MultiNumber).\n"
                  + " Expected:\n" + _infoMultiNumber + "\n"
                  + " Found:\n" + _existingMultiNumber);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "214daf1e916059364bd745c79e1f695f", "214daf1e916059364bd745c79e1f695f");
    // The file name comes from the builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are observed. A new table must be listed here, or observers of
    // queries on it are never notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Record","CalendarInfo","MultiNumber");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Record`");
      _db.execSQL("DELETE FROM `CalendarInfo`");
      _db.execSQL("DELETE FROM `MultiNumber`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even if the transaction failed. It moves WAL content into the main
      // file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No DAO needs a type converter.
    _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CalendarDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MultiNumberDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations; upgrades rely only on migrations given to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecordDao getRecordDao() {
    // Each DAO is built once per database; later calls return it without locking.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }

  @Override
  public CalendarDao getCalendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }

  @Override
  public MultiNumberDao getMultiNumberDao() {
    if (_multiNumberDao != null) {
      return _multiNumberDao;
    } else {
      synchronized(this) {
        if(_multiNumberDao == null) {
          _multiNumberDao = new MultiNumberDao_Impl(this);
        }
        return _multiNumberDao;
      }
    }
  }
}
