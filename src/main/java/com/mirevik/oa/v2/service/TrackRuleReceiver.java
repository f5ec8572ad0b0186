/*
 * On each broadcast, restarts track rules with 30000 when the repeating alarm's PendingIntent is
 * missing, when no last-check time is saved, or when that time is over three hours old.
 */
package com.mirevik.oa.v2.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.beans.TrackRule;
import com.mirevik.oa.v2.tool.SharedUtil;
import com.mirevik.oa.v2.tool.StringUtil;

public class TrackRuleReceiver extends BroadcastReceiver {

    final String format = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void onReceive(Context context, Intent intent) {
        String lastCheckTrackStr = SharedUtil.get(context, "last_check_track_log");
        // FLAG_NO_CREATE returns null instead of creating, so this only tests whether request code
        // 234 with action "repeating" already exists.
        boolean isStart = (PendingIntent.getBroadcast(context, 234, new Intent("repeating"), PendingIntent.FLAG_NO_CREATE) != null);
        // 3 * 3600 * 1000 is 10800000 ms, three hours.
        if (!isStart || StringUtil.isEmpty(lastCheckTrackStr) || System.currentTimeMillis() - DateTool.getSecondStamp(lastCheckTrackStr) > 3 * 3600 * 1000) {
            TrackRule.StartTrackRule(30000L);
        }
    }
}
