/*
 * Stores string values with a version number under string keys in one table, using a
 * KVCacheDbHelper-created database. newInstance builds a new manager on every call, each opening
 * its own writable handle. Writes lock on the class object, so they are serialised across all
 * instances, while getFormDb takes no lock.
 */
package com.mirevik.library.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mirevik.library.cache.model.CacheRecordModel;
import com.mirevik.library.util.AppUtil;

public class KVCacheManager {
    private static volatile KVCacheManager instance;
    private final String table;
    private SQLiteDatabase db;

    private KVCacheManager(String table) {
        this.table = table;
        // getWritableDatabase may create or upgrade the file, so construction does disk I/O and
        // can wipe the table when the version code has risen.
        db = new KVCacheDbHelper(table, AppUtil.getAppContext()).getWritableDatabase();
    }

    public static KVCacheManager newInstance(String table) {
        return new KVCacheManager(table);
    }

    /**
     * Returns the first row matching the key as a record with key, version and value, or null when
     * no row matches; the cursor is closed on both paths.
     */
    public CacheRecordModel<String> getFormDb(String key) {
        Cursor c = db.query(table, new String[]{"value", "version"}, "key=?", new String[]{key}, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            String value = c.getString(c.getColumnIndex("value"));
            // The version is read as a long to match the long slot of CacheRecordModel.
            long time = c.getLong(c.getColumnIndex("version"));
            c.close();
            return new CacheRecordModel<>(key, time, value);
        } else {
            if (c != null) {
                c.close();
            }
            return null;
        }
    }

    /**
     * Upsert: a lookup by key decides between update and insert, and the class-wide lock keeps
     * another write through this class from slipping in between the two steps.
     */
    public void insertOrUpdateDb(final CacheRecordModel<String> model) {
        synchronized (KVCacheManager.class) {
            ContentValues values = new ContentValues();
            values.put("key", model.getKey());
            values.put("value", model.getData());
            values.put("version", model.getVersion());
            Cursor c = db.query(table, new String[]{"value"}, "key=?", new String[]{model.getKey()}, null, null, null);
            if (c != null && c.getCount() > 0) {
                // The update changes every row with this key, not just the first one.
                db.update(table, values, "key=?", new String[]{model.getKey()});
            } else {
                db.insert(table, null, values);
            }
            if (c != null) {
                c.close();
            }

        }
    }


    public void remove(final String key) {
        synchronized (KVCacheManager.class) {
            db.delete(table, "key=?", new String[]{key});
        }
    }


    /**
     * Deletes all rows but keeps the table and its autoincrement history.
     */
    public void removeAll() {
        synchronized (KVCacheManager.class) {
            db.delete(table, null, null);
        }
    }


}
