package com.mirevik.oa.v2.beans;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.service.AMapService;
import com.mirevik.oa.v2.tool.SharedUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Location track recording: starts the location service and keeps an hourly "repeating" alarm,
 * whose broadcast (TrackRuleReceiver) starts it again when the last check is over 3 hours old.
 */
public class TrackRule {

    /**
     * The same request code and action are used every time. FLAG_UPDATE_CURRENT therefore reuses
     * one PendingIntent, and setRepeating replaces the earlier alarm instead of adding another.
     */
    private static final int REQUEST_CODE = 234;
    private static final String ACTION_REPEATING = "repeating";

    public static void InitTrackRule() {
        StartTrackRule(0L);
    }

    /**
     * Starts tracking after the delay (ms) and (re)arms the alarm; the check time is kept under
     * "last_check_track_log".
     */
    public static void StartTrackRule(long delay) {
        final Context context = MainApp.getMainApp();
        // Written before the alarm is armed, so the 3-hour check counts from this call.
        // Locale.CHINA fixes the digits, and readers must parse the same pattern.
        SharedUtil.put(context, "last_check_track_log",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));

        PendingIntent repeating = PendingIntent.getBroadcast(context, REQUEST_CODE,
                new Intent(ACTION_REPEATING), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // First fires one hour from now, then every hour. RTC_WAKEUP wakes the device for it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, repeating);

        // Posted to the main looper, so this works from a thread without one. A delay of 0 still
        // runs after the current message.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starting a service that is already running only delivers onStartCommand again.
                context.startService(new Intent(context, AMapService.class));
            }
        }, delay);
    }
}
