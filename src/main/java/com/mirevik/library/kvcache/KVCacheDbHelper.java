/*
 * Opens the shared database file "cache.sqlite3" and creates one key/value/time table named by the
 * caller. The schema version is the app's version code, so a higher version code drops this
 * helper's table and recreates it empty.
 */
package com.mirevik.library.kvcache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirevik.library.util.VersionTools;

public class KVCacheDbHelper extends SQLiteOpenHelper {
    private String table;

    public KVCacheDbHelper(String table, Context context) {
        // Unlike the per-table file in the cache package, every table name here maps to the same
        // file name.
        super(context, "cache.sqlite3", null, VersionTools.getVersionCode());
        this.table = table;
    }

    //    创建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // time holds the integer that KVDbManager.has adds the expiry to and compares with the
        // current epoch seconds.
        db.execSQL("create table " + table + "(_id integer primary key autoincrement,key text,value text,time integer)");
    }

    //    升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only this helper's table is dropped and rebuilt; cached rows are lost, not migrated.
        db.execSQL("drop table " + table);
        onCreate(db);
    }
}
