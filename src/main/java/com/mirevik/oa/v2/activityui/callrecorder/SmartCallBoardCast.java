/*
 * Broadcast receiver that posts a new CallFollowCreatedEvent on the AppBus singleton when an
 * intent carries ACTION_CALL_FOLLOW_CREATED; any other action is ignored.
 */
package com.mirevik.oa.v2.activityui.callrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirevik.oa.v2.activityui.callrecorder.event.CallFollowCreatedEvent;
import com.mirevik.oa.v2.common.event.AppBus;

/**
 * 智能通话有跟进
 */
public class SmartCallBoardCast extends BroadcastReceiver {

    public static final String ACTION_CALL_FOLLOW_CREATED = "action_call_follow_created";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // The constant comes first, so a null action compares false instead of throwing.
        if (ACTION_CALL_FOLLOW_CREATED.equals(action)) {
            AppBus.getInstance().post(new CallFollowCreatedEvent());
        }

    }

}
