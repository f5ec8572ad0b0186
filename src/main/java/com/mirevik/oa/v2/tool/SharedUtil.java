package com.mirevik.oa.v2.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirevik.oa.v2.application.MainApp;

/**
 * The app's key-value settings, all in one preferences file that logout clears.
 */
public class SharedUtil {

    /**
     * Renaming the file or any key below leaves the values already stored behind.
     */
    private static final String FILE = "loyo_shared";
    private static final String KEY_FIRST_SMART_CALL = "first_user_smart_call";
    private static final String KEY_ORG_NOTICE_CLOSE = "orginizational_structure_notice_close";
    private static final String KEY_CALL_RECORD_TYPE = "call_record_type";
    private static final String KEY_MOBILE_UPLOAD_RECORD = "mobile_network_upload_record";
    public static final int CALL_RECORD_NOT_ALLOWED = 3;

    private static SharedPreferences prefs(Context context) {
        // The application context is used so the preferences hold on to no activity.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Needs MainApp to exist; all the no-context methods below go through it.
     */
    private static SharedPreferences prefs() {
        return prefs(MainApp.getMainApp());
    }

    public static void clearInfo(Context context) {
        // Removes every key, so afterwards each getter falls back to its default: first smart call
        // true, call record type 2.
        prefs(context).edit().clear().apply();
    }

    /**
     * The stored text, or null when nothing is stored under the key.
     */
    public static String get(Context context, String key) {
        // Throws ClassCastException when the key holds a value of another type.
        return prefs(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // apply() writes to disk in the background; reads made right after already see the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean isFirstUserSmartCall() {
        // Defaults to true, so it counts as the first use until false is saved.
        return prefs().getBoolean(KEY_FIRST_SMART_CALL, true);
    }

    public static void saveFirstUserSmartCall(boolean first) {
        prefs().edit().putBoolean(KEY_FIRST_SMART_CALL, first).apply();
    }

    public static boolean isOrginizationalStructureNoticeClose() {
        return prefs().getBoolean(KEY_ORG_NOTICE_CLOSE, false);
    }

    public static void saveOrginizationalStructureNoticeClose(boolean close) {
        prefs().edit().putBoolean(KEY_ORG_NOTICE_CLOSE, close).apply();
    }

    /**
     * The call-recording upload setting; 2 (the default, and the value logout restores) allows
     * uploading, CALL_RECORD_NOT_ALLOWED forbids it.
     */
    public static int getCallRecordType() {
        return prefs().getInt(KEY_CALL_RECORD_TYPE, 2);
    }

    public static void saveCallRecordType(int type) {
        prefs().edit().putInt(KEY_CALL_RECORD_TYPE, type).apply();
    }

    public static void saveMobileNetWorkUploadRecord(boolean upload) {
        prefs().edit().putBoolean(KEY_MOBILE_UPLOAD_RECORD, upload).apply();
    }
}
