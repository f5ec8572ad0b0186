/*
 * Opens an SQLite database holding one key/value/version table, with a file name built from the
 * table name. The schema version is the app's version code, so a rise in version code drops the
 * table and recreates it empty.
 */
package com.mirevik.library.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirevik.library.util.VersionTools;

public class KVCacheDbHelper extends SQLiteOpenHelper {
    private String table;

    public KVCacheDbHelper(String table, Context context) {
        // For table "user" the file is "user_cache.sqlite3", so each table name gets its own
        // database file.
        super(context, table + "_" + "cache.sqlite3", null, VersionTools.getVersionCode());
        this.table = table;
    }

    //    创建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table name is concatenated into the SQL, so it must be a valid SQLite identifier;
        // version holds the caller's record version.
        db.execSQL("create table " + table + "(_id integer primary key autoincrement,key text,value text,version integer)");
    }

    //    升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every cached row is discarded on upgrade rather than migrated.
        db.execSQL("drop table " + table);
        onCreate(db);
    }
}
