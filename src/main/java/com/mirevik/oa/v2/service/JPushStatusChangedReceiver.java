/*
 * Handles JPush results for alias and tag operations: a zero error code sets MainApp's shared
 * success flag, and a nonzero code schedules a retry 20 seconds later through the UI-thread
 * helper. The operation constants double as the sequence numbers sent to JPush, so the sequence
 * echoed back in a result tells which operation to reissue.
 */
package com.mirevik.oa.v2.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.UserManager;

/**
 * 极光重试机制
 */
public class JPushStatusChangedReceiver extends JPushMessageReceiver {

    private final String TAG = this.getClass().getName();

    /**
     * tag 设置/删除 的操作类型
     */
    public static final int SET_ALIAS = 100;
    public static final int DELETE_ALIAS = 101;
    public static final int SET_TAGS = 102;
    public static final int DELETE_TAGS = 103;

    /**
     * Delay in milliseconds before a failed operation is reissued.
     */
    private int retry = 20000;//20s

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onTagOperatorResult: " + jPushMessage.getSequence() + "->" + jPushMessage.getErrorCode());
        if (jPushMessage.getErrorCode() != 0) {
            retryOption(context,jPushMessage.getSequence());
        }else{
            // Alias and tag results set the same flag, so it turns true after either one succeeds.
            MainApp.isJgSetTagSucess = true;
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i(TAG, "onTagOperatorResult: " + jPushMessage.getSequence() + "->" + jPushMessage.getErrorCode());
        if (jPushMessage.getErrorCode() != 0) {
            retryOption(context,jPushMessage.getSequence());
        }else{
            MainApp.isJgSetTagSucess = true;
        }
    }

    /**
     * 重试操作
     *
     * @param context
     */
    private void retryOption(final Context context,final int type) {
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                // Skips the retry when UserManager holds no user at the moment the delay ends.
                if (UserManager.getInstance().getUser() == null) {
                    return;
                }
                // Only the two delete sequences are reissued, each again using its own constant as
                // the sequence, so a repeated failure comes back here and is retried after another
                // delay.
                switch(type) {
                    case DELETE_ALIAS:
                        JPushInterface.deleteAlias(context, DELETE_ALIAS);
                        break;
                    case DELETE_TAGS:
                        JPushInterface.cleanTags(context, DELETE_TAGS);
                        break;
                }
            }
        }, retry);
    }

}
