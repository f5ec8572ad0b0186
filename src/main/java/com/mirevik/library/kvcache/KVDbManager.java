/*
 * Process-wide singleton over one table in the shared cache database, mapping each key to a string
 * value and an integer time. getFormDb reads a row, insertOrUpdateDb upserts one, and has tests
 * whether a key exists or is still fresh. The table is fixed by the first getInstance call; later
 * calls get that same instance whatever name they pass.
 */
package com.mirevik.library.kvcache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mirevik.library.util.AppUtil;

public class KVDbManager {
    public static final String CACHE_TABLE_NAME_OF_KV = "kvcache";
    /**
     * Table name that ObjCacheManager passes to getInstance.
     */
    public static final String CACHE_TABLE_NAME_OF_OBJ = "objcache";

    private static volatile KVDbManager instance;
    private String table;
    private SQLiteDatabase db;

    private KVDbManager(String table) {
        this.table = table;
        db = new KVCacheDbHelper(table, AppUtil.getAppContext()).getWritableDatabase();
    }

    /**
     * Double-checked locking on a volatile field creates exactly one instance; the table argument
     * matters only on the call that creates it.
     */
    public static KVDbManager getInstance(String table) {
        if (instance == null) {
            synchronized (KVDbManager.class) {
                if (instance == null) {
                    instance = new KVDbManager(table);
                }
            }
        }
        return instance;
    }

    public VTCachePair getFormDb(String key) {
        // Reads from the table this manager was created with; returns null when no row matches.
        Cursor c = db.query(table, new String[]{"value", "time"}, "key=?", new String[]{key}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            String value = c.getString(c.getColumnIndex("value"));
            // Time is read as an int, the same width that has uses for its freshness test.
            int seconds = c.getInt(c.getColumnIndex("time"));
            c.close();
            return new VTCachePair(value, seconds);
        } else {
            if (c != null) c.close();
            return null;
        }
    }

    /**
     * Upsert: the cursor is only used to learn whether the key exists and is closed before the
     * write, and the update then rewrites every row with this key.
     */
    public void insertOrUpdateDb(String key, String value, long seconds) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        values.put("time", seconds);
        Cursor c = db.query(table, new String[]{"value"}, "key=?", new String[]{key}, null, null, null);
        boolean exists = c != null && c.getCount() > 0;
        if (c != null) c.close();
        if (exists) {
            db.update(table, values, "key=?", new String[]{key});
        } else {
            db.insert(table, null, values);
        }
    }

    /**
     * With netCheck false only presence counts. With netCheck true the row must also be fresh:
     * stored time plus getExpire() must be at least the current epoch seconds. For time 1000 and
     * expire 60, the check is true at now 1060 and false at 1061.
     */
    public boolean has(boolean netCheck, KTCachePair ask) {
        Cursor c = db.query(table, new String[]{"time"}, "key=?", new String[]{ask.getKey()}, null, null, null);
        if (!netCheck) {
            boolean found = c.getCount() > 0;
            c.close();
            return found;
        } else if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int seconds = c.getInt(c.getColumnIndex("time"));
            c.close();
            // Milliseconds are divided by 1000 so both sides are whole seconds.
            return seconds + ask.getExpire() >= System.currentTimeMillis() / 1000;
        } else {
            if (c != null) c.close();
            return false;
        }
    }

    public void remove(String key) {
        db.delete(table, "key=?", new String[]{key});
    }

    /**
     * Clears only this manager's table; other tables in the shared file are untouched.
     */
    public void removeAll() {
        db.delete(table, null, null);
    }
}
