/*
 * Runs as a foreground service that polls the server for new message uuids for as long as a token
 * is present. onCreate starts the first poll, and each reply or error schedules the next one
 * through onRetry after `delay` ms, until onDestroy sets `destroyed`. Uuids not seen before are
 * stored in a local table, so later polls that return them again skip them. Their details are then
 * fetched in one comma-joined request. Some message types show a notification and may open a call
 * dialog. Stored uuids older than ten minutes are purged at most once every ten minutes.
 */
package com.mirevik.oa.v2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.dao.LunxunMessageBeanDao;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.callrecorder.service.CallService;
import com.mirevik.oa.v2.activityui.followup.api.FollowUpService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.MessageLunxunModel;
import com.mirevik.oa.v2.beans.MessageModel;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;
import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.jpush.HttpJpushNotification;
import com.mirevik.oa.v2.lunxun.LunxunMessageBean;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PollMessageService extends Service {
    /**
     * Base for each click PendingIntent's request code: showNotifycation adds the current notifyId
     * before incrementing it.
     */
    private static int MESSAGE_CLICK_REQUESTCODE = 0x000011;
    private static final String TAG = "PollMessageService";
    /**
     * Incremented before each notify, so the first message notification gets id 2 and does not
     * replace foreground notification id 1.
     */
    int notifyId = 1;
    /**
     * Milliseconds until the next poll, kept between 1000 and 10000 by the backoff in lunxun.
     */
    private int delay = 1000;
    /**
     * Starts at creation time, so the first purge can run no sooner than ten minutes after the
     * service starts.
     */
    private long lastDeleteMessagetime = System.currentTimeMillis();
    /**
     * Read by the delayed runnable in onRetry, so a retry queued before destruction does not start
     * another poll.
     */
    private volatile boolean destroyed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the poll loop once per service instance, and each reply keeps it going.
        lunxun();
    }

    @Override
    public void onDestroy() {
        // Only stops rescheduling: a request already in flight still completes and runs its
        // handlers.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "com.mirevik.v2.loyo_notifivation1");
            builder.setChannelId("com.mirevik.v2.loyo_notifivation1");
            notification = builder.build();

        } else {
            notification = new Notification();
        }
        // Marks the notification ongoing and not clearable so the user cannot dismiss it while the
        // service runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.sound = null;
        notification.vibrate = null;
        // DEFAULT_SOUND and DEFAULT_VIBRATE are different bits, so masking with one and then the
        // other leaves defaults at 0, with no default sound, vibration or light.
        notification.defaults &= Notification.DEFAULT_SOUND;
        notification.defaults &= Notification.DEFAULT_VIBRATE;

        // Uses id 1 on every start command, so repeated starts update the same notification.
        startForeground(1, notification);// 开始前台服务
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * With no token, no request is made and no retry is scheduled, so polling stops until lunxun
     * is called again.
     */
    public synchronized void lunxun() {
        if (TokenManager.getInstance().getToken() != null) {
            FollowUpService.lunxunMessage().subscribe(new DefaultLoyoSubscriber<MessageLunxunModel>() {
                @Override
                public void onNext(MessageLunxunModel messageLunxunModel) {
                    List<String> uuids = messageLunxunModel.getUuids();
                    boolean jpushIsOk = messageLunxunModel.isJpushIsOk();
                    // An empty reply while push is healthy adds a second, until the delay reaches
                    // 10000, and the next empty reply then resets it: 9000 becomes 10000, then
                    // 1000. Any uuids, or push not working, reset it to 1000.
                    if ((uuids == null || uuids.size() <= 0) && delay < (10000) && jpushIsOk) {
                        delay += 1000;
                    } else {
                        delay = 1000;
                    }
                    // The next poll is scheduled before the results are handled, so an exception
                    // below does not end the loop.
                    onRetry();
                    if (uuids != null && uuids.size() > 0) {
                        // Uuids already stored are skipped. Each new uuid is stored with the
                        // current time in ms as its Id, one ms apart as the Id is the key, and
                        // only new uuids get their details fetched.
                        List<LunxunMessageBean> messageBeanList = MainApp.getMainApp().getDaoSession().getLunxunMessageBeanDao().loadAll();
                        List<String> hasSaveUuis = new ArrayList<>();
                        long savedAt = System.currentTimeMillis();
                        boolean notSave;
                        for (String uuid : uuids) {
                            notSave = true;
                            // With an empty table, every uuid is inserted without comparison.
                            if (messageBeanList != null && messageBeanList.size() > 0) {
                                for (LunxunMessageBean dao : messageBeanList) {
                                    if (TextUtils.equals(uuid, dao.getMessageUuid())) {
                                        notSave = false;
                                        break;
                                    }
                                }
                                if (notSave) {
                                    //            保存到数据库
                                    MainApp.getMainApp().getDaoSession().getLunxunMessageBeanDao().insert(new LunxunMessageBean(savedAt++, uuid));
                                    hasSaveUuis.add(uuid);
                                }
                            } else {
                                //            保存到数据库
                                MainApp.getMainApp().getDaoSession().getLunxunMessageBeanDao().insert(new LunxunMessageBean(savedAt++, uuid));
                                hasSaveUuis.add(uuid);
                            }
                        }
                        // Joins only the newly stored uuids, for example ["a","b"] becomes "a,b",
                        // and makes no detail request if all were already known.
                        if (hasSaveUuis.size() > 0) {
                            StringBuilder uuidss = new StringBuilder();
                            for (int i = 0; i < hasSaveUuis.size(); i++) {
                                if (i == hasSaveUuis.size() - 1) {
                                    uuidss.append(hasSaveUuis.get(i));
                                } else {
                                    uuidss.append(hasSaveUuis.get(i)).append(",");
                                }
                            }
                            getMessageDetail(uuidss.toString());
                        }
                    }

                    if (System.currentTimeMillis() - lastDeleteMessagetime > 10 * 60 * 1000) {
                        lastDeleteMessagetime = System.currentTimeMillis();
                        // Ids are save times in ms, so an Id below now minus 600000 selects rows
                        // stored more than ten minutes ago.
                        long tenMinuteBeforeTamp = System.currentTimeMillis() - 10 * 60 * 1000;
                        // The async session runs the query and deletes as one transaction, off the
                        // thread that handles the reply.
                        MainApp.getMainApp().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                List<LunxunMessageBean> beans = MainApp.getMainApp().getDaoSession().getLunxunMessageBeanDao().queryBuilder()
                                        .where(LunxunMessageBeanDao.Properties.Id.lt(tenMinuteBeforeTamp)).build().list();
                                for (LunxunMessageBean bean : beans) {
                                    // 删除十分钟以前的消息
                                    MainApp.getMainApp().getDaoSession().getLunxunMessageBeanDao().delete(bean);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failure grows the delay in the same 1000 to 10000 cycle but does not
                    // depend on push health, so repeated errors poll every 1 s to 10 s and never
                    // stop.
                    if (delay < (10000)) {
                        delay += 1000;
                    } else {
                        delay = 1000;
                    }
                    onRetry();
                }
            });
        }
    }

    /**
     * Posts the next poll to the UI thread. The delay is the value of `delay` at scheduling time,
     * and the run is skipped if the service has since been destroyed.
     */
    public void onRetry() {
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    lunxun();
                }
            }
        }, delay);
    }

    /**
     * Takes uuids already joined with commas and sends them as the single "uuids" parameter.
     */
    public void getMessageDetail(String uuid) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("uuids", uuid);
        FollowUpService.messageDetail(param).subscribe(new DefaultLoyoSubscriber<List<MessageModel>>() {
            @Override
            public void onNext(List<MessageModel> jpushNotifications) {
                for (MessageModel model : jpushNotifications) {
                    HttpJpushNotification push = model.getExtras();
                    // Only buzzType 42, 77, 79 and 81 are handled. bizType 99 suppresses the
                    // notification but still goes on to the call check.
                    if (push.buzzType == 42 || push.buzzType == 77 || push.buzzType == 79 || push.buzzType == 81) {
                        if (push.bizType != 99) {
                            showNotifycation(model);
                        }
                        //           智能拨打
                        call(push);
                    }
                }
            }
        });
    }

    /**
     * Each call posts a separate notification, because notifyId changes on every call.
     */
    private void showNotifycation(MessageModel messageModel) {
        Intent intent = new Intent(getApplicationContext(), MessageNotificationClickReceiver.class);
        intent.putExtra("message_data", messageModel.getExtras());
        // Each notification gets its own request code, so clicking it delivers its own extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(getApplicationContext(), MESSAGE_CLICK_REQUESTCODE + notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "com.mirevik.v2.loyo_notifivation1");
            builder.setSmallIcon(R.drawable.app_launcher);
            // The channel set here replaces the one passed to the builder constructor, so message
            // notifications use the second channel.
            builder.setChannelId("com.mirevik.v2.loyo_notifivation2");
            builder.setContentTitle(messageModel.getTitle());
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(true);
            builder.setContentText(messageModel.getAlert());
            n = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setSmallIcon(R.drawable.app_launcher);
            builder.setContentTitle(messageModel.getTitle());
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            builder.setContentText(messageModel.getAlert());
            n = builder.build();
        }

        // Incremented after the PendingIntent is built, so request code and notification id differ
        // by one, for example 18 and 2 for the first message.
        notifyId++;
        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notifyId, n);
    }

    //    拨打电话
    private void call(HttpJpushNotification push) {
        if (push != null) {
            LogUtil.i(TAG, "systemTime: " + (System.currentTimeMillis() / 1000) + ",notifyTime: " + push.notifyTime);
            // Both sides are in seconds. A notifyTime of 930 with the time now at 1000 gives 70,
            // so the call is skipped. A gap of 60 or more either way is rejected.
            if (Math.abs(System.currentTimeMillis() / 1000 - push.notifyTime) >= 60) {
                LogUtil.i(TAG, "收到消息的时间和发送的时间相差太大，不拨打电话");
                return;
            }
            // 当前有通话则不弹出拨打框
            LogUtil.i(TAG, "CallService.lastCallState： " + CallService.lastCallState);
            // lastCallState holds a TelephonyManager state, and anything other than idle means a
            // call is ringing or active.
            if (CallService.lastCallState != TelephonyManager.CALL_STATE_IDLE) {
                return;
            }
            LogUtil.i(TAG, "准备开始拨打电话");
            BPCallDialogActivity.CallType callType;
            int callWay;
            // buzzType 77 has no case of its own and falls to default, giving a normal call.
            switch (push.buzzType) {
                case 42:
                    callType = BPCallDialogActivity.CallType.SmartCall;
                    callWay = BPCallDialogActivity.CALL_WAY_SMART_OFFICE_PHONE;
                    break;
                case 79:
                    callType = BPCallDialogActivity.CallType.BusinessCall;
                    callWay = BPCallDialogActivity.CALL_WAY_BUSINESS_PHONE;
                    break;
                case 81:
                    callType = BPCallDialogActivity.CallType.CallAssistant;
                    callWay = BPCallDialogActivity.CALL_WAY_CALL_ASSISTANT;
                    break;
                default:
                    callType = BPCallDialogActivity.CallType.JustCall;
                    callWay = BPCallDialogActivity.CALL_WAY_NORMAL;
                    break;
            }

            BPCallDialogActivity.Builder builder = BPCallDialogActivity.builder()
                    .setCallType(callType)
                    .setCallWay(callWay)
                    .setCustomerName(push.bizName)
                    .setContactId(push.contactId)
                    .setContactName(push.contactName)
                    .setPhoneNum(push.telPhone)
                    .setMessageId(push.pusherCognate);
            //这里需要判断一下，如果是商机，就需要传商机ID,如果是公海，就需要传客户ID
            if (push.bizType == 1) {
                builder.setCustomerId(push.bizId);
            } else if (push.bizType == 2) {
                builder.setSaleId(push.bizId);
            }
            // Started from the application context because this runs in a service, not an
            // activity.
            builder.start(getApplicationContext());
        }
    }
}
