package com.mirevik.oa.v2.activityui.callrecorder.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.util.CallRecordUtil;
import com.mirevik.oa.v2.application.MainApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步本机的智能通话数据：补全通话记录与录音，为还没有跟进的通话建跟进，按权限上传还没上传的录音。
 * 一次处理一条，处理完停止；正在通话时不处理。
 */
public class SmartCallService extends Service {

    /**
     * 拨号后这么久还没有挂断记录的通话也当作已结束（秒）
     */
    private static final long STALE_SECONDS = 60 * 60;

    /**
     * Records are handled one by one; each callback pulls the next.
     */
    private final List<CallRecordModel> queue = new ArrayList<>();
    private boolean running;

    public static void start(Context context) {
        context.startService(new Intent(context, SmartCallService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start during a running sync is ignored; only finish() clears running.
        if (!running) {
            running = true;
            sync();
        }
        return START_NOT_STICKY;
    }

    private CallRecordModelDao dao() {
        return MainApp.getMainApp().getDaoSession().getCallRecordModelDao();
    }

    private void sync() {
        // Skipped during a call so the sync does not touch the record CallService is still
        // filling.
        if (CallService.lastCallState != TelephonyManager.CALL_STATE_IDLE) {
            finish();
            return;
        }
        CallRecordUtil.readCallLog(this);
        // Seconds, like FollowCreateDate. Example: created at 10,000 s, now 13,601 s gives 3,601 >
        // 3,600, so the call counts as ended.
        long now = System.currentTimeMillis() / 1000;
        boolean canUpload = CallRecordUtil.canUploadRecord();
        queue.clear();
        for (CallRecordModel model : dao().queryBuilder().orderAsc(CallRecordModelDao.Properties.FollowCreateDate).list()) {
            boolean ended = model.getIsHangUp() || now - model.getFollowCreateDate() > STALE_SECONDS;
            if (!ended) {
                continue;
            }
            // Queued when it has no follow yet, or when upload is allowed and a file is still
            // pending.
            if (!model.isCreatedFollow() || (canUpload && CallRecordUtil.needUpload(model))) {
                queue.add(model);
            }
        }
        next();
    }

    private void next() {
        if (queue.isEmpty()) {
            finish();
            return;
        }
        // Oldest first, from the ascending FollowCreateDate order.
        final CallRecordModel model = queue.remove(0);
        if (!model.isCreatedFollow()) {
            CallRecordUtil.createFollow(this, model, new CallRecordUtil.OnFollowCreatedListener() {
                @Override
                public void onCreated(CallRecordModel created) {
                    upload(created);
                }

                @Override
                public void onFail() {
                    // A failed record stays without a follow and is picked up by a later sync.
                    next();
                }
            });
        } else {
            upload(model);
        }
    }

    private void upload(CallRecordModel model) {
        // Checked again because the record may have just gained a follow, and the setting may have
        // changed.
        if (!CallRecordUtil.canUploadRecord() || !CallRecordUtil.needUpload(model)) {
            next();
            return;
        }
        CallRecordUtil.uplodingRecord(model, model.getData(), model.getDuration() + "", model.getFollowId(), new CallRecordUtil.OnUploadListener() {
            @Override
            public void onSuccess(CallRecordModel uploaded, int id) {
                dao().update(uploaded);
                next();
            }

            @Override
            public void onFail(int id) {
                next();
            }
        }, -1);
    }

    private void finish() {
        running = false;
        stopSelf();
    }
}
