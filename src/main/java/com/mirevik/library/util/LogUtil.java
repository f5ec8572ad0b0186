package com.mirevik.library.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to android.util.Log and appends each line to a daily file in 快启/log, the folder
 * LogService zips and uploads. delFile removes day files older than a week.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * Seven days, which is 604,800,000 ms.
     */
    private static final long KEEP_MILLIS = 7L * 24 * 3600 * 1000;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log rejects a null message, so null is passed as the text "null".
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    private static File getLogDir() {
        return new File(FileTool.getRootFile(), "log");
    }

    /**
     * Deletes the log files last written more than seven days ago.
     */
    public static void delFile() {
        File[] files = getLogDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            // Age is taken from the last-modified time, not the file name, so a file still being
            // written to is kept.
            if (f.isFile() && now - f.lastModified() > KEEP_MILLIS) {
                f.delete();
            }
        }
    }

    /**
     * Synchronized so lines from different threads are not interleaved in the same day file.
     */
    private static synchronized void write(String level, String tag, String msg) {
        File dir = getLogDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // One file per day named yyyy-MM-dd.log. New formatters are made on each call.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
        FileWriter writer = null;
        try {
            // true opens the file in append mode.
            writer = new FileWriter(new File(dir, day + ".log"), true);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // Write failures go only to logcat and are never thrown to the caller.
            Log.w(TAG, "write log failed: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
