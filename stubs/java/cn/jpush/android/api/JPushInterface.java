// Stand-in for the JPush SDK (push service not rebuilt): calls are accepted and kept in memory, no network; alias/tag results go to the app's JPushMessageReceiver as a broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    /** Action of the broadcast that carries alias/tag results to JPushMessageReceiver subclasses. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String OPERATION_ALIAS = "alias";
    public static final String OPERATION_TAGS = "tags";

    /**
     * Random and ready at once, where the real SDK gives an empty ID until it has registered.
     */
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    private static boolean sDebugMode;
    private static boolean sStopped;
    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();

    public static void init(Context context) {
        sStopped = false;
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        sendResult(context, OPERATION_ALIAS, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        sendResult(context, OPERATION_ALIAS, sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        sTags.addAll(tags);
        sendResult(context, OPERATION_TAGS, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        sTags.clear();
        sendResult(context, OPERATION_TAGS, sequence);
    }

    /**
     * Does nothing here; the real SDK removes the notifications it has shown.
     */
    public static void clearAllNotifications(Context context) {
    }

    /** The alias last set (null after deleteAlias). */
    public static String getRecordedAlias() {
        return sAlias;
    }

    /** The tags last set (empty after cleanTags). */
    public static Set<String> getRecordedTags() {
        return Collections.unmodifiableSet(sTags);
    }

    private static void sendResult(Context context, String operation, int sequence) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OPERATION, operation);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
