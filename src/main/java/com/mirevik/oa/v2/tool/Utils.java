package com.mirevik.oa.v2.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.NetWorkUtil;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.other.model.CellInfo;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.customview.CommentRecordView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Assorted helpers: sizes, hashes, mime types, device info, maps and SMS intents, the comment bar
 * of follow-up lists, and matching smart-phone call records with the phone's call log.
 */
public class Utils {

    private static final String TAG = "Utils";
    /** A call-log entry or recording belongs to a record when it starts at most this long before it. */
    private static final long MATCH_SLACK_MILLIS = 60 * 1000;

    /**
     * Bytes as text, e.g. 1536 gives "1.50KB".
     */
    public static String FormetFileSize(long size) {
        // Units step by 1024 with two decimals, e.g. 3145728 gives "3.00MB".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Age from a four-digit birth year, counted against the current year.
     */
    public static int getAge(String birthYear) {
        // The year must be a plain number. Surrounding spaces are allowed; anything else throws
        // NumberFormatException.
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthYear.trim());
    }

    public static CellInfo getCellInfo() {
        return new CellInfo();
    }

    /**
     * The mime type of a file by its extension; "application/octet-stream" when unknown.
     */
    public static String getMimeType(String path) {
        // getFileExtensionFromUrl returns "" for names it does not accept, and the text after the
        // last dot is used then.
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(ext) && path != null && path.lastIndexOf('.') >= 0) {
            ext = path.substring(path.lastIndexOf('.') + 1);
        }
        String mime = TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return mime == null ? "application/octet-stream" : mime;
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // "& 0xff" gives each byte its unsigned value 0–255, so it prints as exactly two
                // hex digits: 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are always present on the platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isNetworkConnected(context);
    }

    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) MainApp.getMainApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE sets no limit. On newer Android versions the list holds only this
        // app's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a map app at the place; without a position the address is searched.
     */
    public static void goWhere(Activity activity, double latitude, double longitude, String address) {
        String label = address == null ? "" : address;
        // 0,0 is taken as "no position", and the map app is asked to search the address instead.
        Uri uri = latitude == 0 && longitude == 0
                ? Uri.parse("geo:0,0?q=" + Uri.encode(label))
                : Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast("没有可用的地图应用");
        }
    }

    public static void sendSms(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast("没有可用的短信应用");
        }
    }

    /**
     * While the comment bar is open, scrolling the list closes it (and the keyboard) and brings
     * back the add button (and the extra view, when given).
     */
    public static void addVisibleForRecyCus(final FragmentActivity activity, RecyclerView recyclerView, final ViewGroup addLayout,
                                            final CommentRecordView commentView, final View extraView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the start of a drag counts, and only while the bar is open. Flings and
                // settling do nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && commentView.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.hideKeyboard(activity, commentView.getEtComment());
                    commentView.setVisibility(View.GONE);
                    if (addLayout != null) {
                        addLayout.setVisibility(View.VISIBLE);
                    }
                    if (extraView != null) {
                        extraView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * While the comment bar is open, scrolling the list closes it and the keyboard (and brings back
     * the extra view, when given).
     */
    public static void btnSpcHideForRecyCus(FragmentActivity activity, RecyclerView recyclerView,
                                            CommentRecordView commentView, View extraView) {
        // No add button here, so null is passed for it.
        addVisibleForRecyCus(activity, recyclerView, null, commentView, extraView);
    }

    /**
     * Completes the stored smart-phone call records that have not been matched yet: the outgoing
     * call-log entry to the record's number placed after the record was made (number, date,
     * duration), and the phone's recording of that call in the media store (a file added after the
     * call started whose name holds the number). The phone's call log and media store are read
     * through the ContentResolver; without the permissions nothing changes.
     */
    public static void readCall(Context context) {
        CallRecordModelDao dao = MainApp.getMainApp().getDaoSession().getCallRecordModelDao();
        // Records that still miss either the call-log entry or the recording are processed, and
        // only the missing part is searched.
        List<CallRecordModel> records = dao.queryBuilder()
                .whereOr(CallRecordModelDao.Properties.HasFoudCallLog.eq(false),
                        CallRecordModelDao.Properties.HasRecord.eq(false))
                .list();
        ContentResolver resolver = context.getContentResolver();
        for (CallRecordModel record : records) {
            if (TextUtils.isEmpty(record.getPhoneNum())) {
                continue;
            }
            // FollowCreateDate is in seconds and the call log in milliseconds, e.g. 1000 s becomes
            // 1000000 ms, minus 60000 ms of slack.
            long from = record.getFollowCreateDate() * 1000 - MATCH_SLACK_MILLIS;
            boolean changed = false;
            // Each lookup has its own try, so a missing permission for one still lets the other
            // run.
            try {
                if (!record.getHasFoudCallLog()) {
                    changed |= matchCallLog(resolver, record, from);
                }
            } catch (SecurityException e) {
                Log.w(TAG, "call log not readable: " + e.getMessage());
            }
            try {
                if (!record.getHasRecord()) {
                    changed |= matchRecording(resolver, record, from);
                }
            } catch (SecurityException e) {
                Log.w(TAG, "media not readable: " + e.getMessage());
            }
            // The record is written back only when one of the lookups filled it in.
            if (changed) {
                dao.update(record);
            }
        }
    }

    private static boolean matchCallLog(ContentResolver resolver, CallRecordModel record, long fromMillis) {
        // The number must equal the stored call-log number exactly. The earliest outgoing call at
        // or after fromMillis is taken.
        Cursor c = resolver.query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls._ID, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION},
                CallLog.Calls.NUMBER + "=? AND " + CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.DATE + ">=?",
                new String[]{record.getPhoneNum(), String.valueOf(CallLog.Calls.OUTGOING_TYPE), String.valueOf(fromMillis)},
                CallLog.Calls.DATE + " ASC");
        if (c == null) {
            return false;
        }
        try {
            if (!c.moveToFirst()) {
                return false;
            }
            record.setCallLogId(c.getLong(0));
            record.setCallLogName(c.getString(1));
            record.setCallLogNumber(c.getString(2));
            record.setCallLogDate(c.getLong(3));
            record.setCallLogDuration(c.getInt(4));
            record.setHasFoudCallLog(true);
            return true;
        } finally {
            c.close();
        }
    }

    private static boolean matchRecording(ContentResolver resolver, CallRecordModel record, long fromMillis) {
        // DATE_ADDED is in seconds, hence fromMillis / 1000. The oldest audio file whose name
        // contains the number is taken.
        Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE},
                MediaStore.Audio.Media.DATE_ADDED + ">=? AND " + MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ?",
                new String[]{String.valueOf(fromMillis / 1000), "%" + record.getPhoneNum() + "%"},
                MediaStore.Audio.Media.DATE_ADDED + " ASC");
        if (c == null) {
            return false;
        }
        try {
            if (!c.moveToFirst()) {
                return false;
            }
            record.setFileId(c.getLong(0));
            record.setData(c.getString(1));
            record.setSize(c.getLong(2));
            record.setDateAdded(c.getLong(3));
            record.setDateModified(c.getLong(4));
            record.setMimeType(c.getString(5));
            // The media store gives duration in milliseconds, and the record keeps whole seconds.
            record.setDuration((int) (c.getLong(6) / 1000));
            record.setTitle(c.getString(7));
            record.setHasRecord(true);
            return true;
        } finally {
            c.close();
        }
    }
}
