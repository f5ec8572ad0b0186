/*
 * On a notification-click broadcast, stores the "message_data" extra in the static
 * MainApp.jpushData and then opens MainActivity.
 */
package com.mirevik.oa.v2.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;

public class MessageNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainApp.jpushData = (HttpJpushNotification) intent.getSerializableExtra("message_data");
        Intent intents = new Intent(context, MainActivity.class);
        // Needed because the activity is started from a receiver's context rather than from an
        // Activity.
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intents);
    }
}
