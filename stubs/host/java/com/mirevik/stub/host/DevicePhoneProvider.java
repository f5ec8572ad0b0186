// Stand-in for the phone's call log and its media store of recordings (device parts, not rebuilt): an in-memory SQLite table the app's own queries run on.
package com.mirevik.stub.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Registered under "call_log" (the calls the phone made) and "media" (the recordings the phone's
 * recorder saved); a call or recording the device makes is an insert.
 */
public class DevicePhoneProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers the call log and the media store of this test's device. */
    public static void install() {
        Robolectric.setupContentProvider(DevicePhoneProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DevicePhoneProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, date INTEGER, duration INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " mime_type TEXT, duration INTEGER, title TEXT, _display_name TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "audio";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
