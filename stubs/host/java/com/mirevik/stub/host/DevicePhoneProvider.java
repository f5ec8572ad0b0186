// Stand-in for the phone's call log, its media store of recordings and its contacts (device parts, not rebuilt): in-memory SQLite tables the app's own queries run on.
package com.mirevik.stub.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Registered under "call_log" (the calls the phone made), "media" (the recordings the phone's
 * recorder saved) and "com.android.contacts" (raw contacts and their data rows; data/phones is
 * the phone rows); a call or recording the device makes is an insert.
 */
public class DevicePhoneProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers the call log, the media store and the contacts of this test's device. */
    public static void install() {
        Robolectric.setupContentProvider(DevicePhoneProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DevicePhoneProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(DevicePhoneProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, name TEXT, number TEXT, date INTEGER, duration INTEGER, type INTEGER,"
                + " geocoded_location TEXT, subscription_id TEXT)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " mime_type TEXT, duration INTEGER, title TEXT, _display_name TEXT)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT,"
                + " display_name TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        if (ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
            return uri.getPathSegments().get(0);
        }
        // Every media path, images or video too, maps to the audio table here, unlike Android's
        // media store.
        return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "audio";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPathSegments().size() > 1 && uri.getPathSegments().get(1).equals("phones")) {
            String[] all = new String[(args == null ? 0 : args.length) + 1];
            all[0] = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            if (args != null) {
                System.arraycopy(args, 0, all, 1, args.length);
            }
            selection = ContactsContract.Data.MIMETYPE + "=?" + (selection == null ? "" : " AND (" + selection + ")");
            args = all;
        }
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
        // Null for every URI, unlike Android's providers, which give the MIME type.
        return null;
    }
}
