// Stand-in for the device call parts: call state through TelephonyManager, recording through MediaRecorder, the call log through the ContentResolver; without the permissions it records nothing and only watches what it may.
package com.mirevik.oa.v2.activityui.callrecorder.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.util.CallRecordUtil;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.businessphone.BPCallDialogActivity;

import java.io.File;

/**
 * 智能办公电话：拨号前启动，监听通话状态；接通后录音，挂断后补全通话记录、建跟进并按权限上传录音。
 * lastCallState 为最近一次看到的通话状态，其它界面据此判断是否正在通话。
 */
public class CallService extends Service {

    private static final String TAG = "CallService";
    private static final String EXTRA_RECORD_ID = "CallService.record_id";

    /**
     * Static and read by SmartCallService to skip syncing during a call. Only the listener writes
     * it, so it keeps the last state seen.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    private TelephonyManager telephonyManager;
    private PhoneStateListener listener;
    private CallRecordModel current;
    private boolean inCall;
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    /**
     * Only the record id travels in the intent; the service reloads the row from the database.
     */
    public static void start(BPCallDialogActivity activity, CallRecordModel model) {
        Intent intent = new Intent(activity, CallService.class);
        intent.putExtra(EXTRA_RECORD_ID, model.getId());
        activity.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without the extra keeps the pending call. A new id replaces it and clears inCall
        // so the next OFFHOOK starts a fresh recording.
        if (intent != null && intent.hasExtra(EXTRA_RECORD_ID)) {
            // load gives null for a missing row; onState then ignores OFFHOOK because current is
            // null.
            current = dao().load(intent.getLongExtra(EXTRA_RECORD_ID, -1));
            inCall = false;
        }
        listen();
        // If the process is killed, the service is not restarted until the next dial starts it.
        return START_NOT_STICKY;
    }

    private CallRecordModelDao dao() {
        return MainApp.getMainApp().getDaoSession().getCallRecordModelDao();
    }

    private void listen() {
        // One listener per service instance; repeated starts reuse it.
        if (listener != null) {
            return;
        }
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                onState(state);
            }
        };
        // Without phone-state permission listen throws SecurityException. listener is reset so a
        // later start tries again.
        try {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogUtil.d(TAG, "no permission to watch the call state: " + e.getMessage());
            listener = null;
        }
    }

    private void onState(int state) {
        lastCallState = state;
        // OFFHOOK starts a call only once, and only with a pending record. IDLE ends a call only
        // after an OFFHOOK, so an IDLE seen first does nothing.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (current != null && !inCall) {
                inCall = true;
                current.setStartTime(System.currentTimeMillis());
                startRecording();
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE && inCall) {
            inCall = false;
            stopRecording();
            finishCall();
        }
    }

    private void startRecording() {
        // Without RECORD_AUDIO the call is still tracked. recordFile stays null and finishCall
        // fills no recording fields.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The external app directory can be null when storage is unavailable, so internal storage
        // is used.
        File dir = getExternalFilesDir("call_record");
        if (dir == null) {
            dir = new File(getFilesDir(), "call_record");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        recordFile = new File(dir, current.getPhoneNum() + "_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start. Any
            // other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // recordStart feeds dateAdded and the recorded duration in finishCall.
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtil.d(TAG, "recording not available: " + e.getMessage());
            recorder.release();
            recorder = null;
            recordFile = null;
        }
    }

    private void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was captured; the empty file is dropped below
            LogUtil.d(TAG, "recording stopped without data: " + e.getMessage());
        }
        // Release runs even when stop() failed, so the recorder is never leaked.
        recorder.release();
        recorder = null;
    }

    /**
     * 挂断：记下录音与结束时间，补全通话记录，建跟进，有权限时上传录音
     */
    private void finishCall() {
        // current is cleared before the async work. A new dial meanwhile sets it again and keeps
        // stopIfIdle from stopping the service.
        final CallRecordModel model = current;
        current = null;
        if (model == null) {
            stopIfIdle();
            return;
        }
        model.setEndTime(System.currentTimeMillis());
        model.setIsHangUp(true);
        // A zero-length file, as left when stop() failed, is not attached to the record.
        if (recordFile != null && recordFile.length() > 0) {
            model.setData(recordFile.getAbsolutePath());
            model.setTitle(recordFile.getName());
            model.setSize(recordFile.length());
            model.setMimeType("audio/amr");
            // Times are stored in seconds. Duration: start 1,000 ms and now 66,500 ms give (66,500
            // − 1,000) / 1000 = 65 s, truncated.
            model.setDateAdded(recordStart / 1000);
            model.setDateModified(System.currentTimeMillis() / 1000);
            model.setDuration((int) ((System.currentTimeMillis() - recordStart) / 1000));
            model.setHasRecord(true);
        }
        recordFile = null;
        // The hang-up is written before readCallLog so the matching pass sees it. refresh then
        // reloads what that pass filled in.
        dao().update(model);
        CallRecordUtil.readCallLog(this);
        dao().refresh(model);

        CallRecordUtil.createFollow(this, model, new CallRecordUtil.OnFollowCreatedListener() {
            @Override
            public void onCreated(CallRecordModel created) {
                // Upload only when the setting allows it and a file path was stored; otherwise
                // just stop.
                if (CallRecordUtil.canUploadRecord() && !TextUtils.isEmpty(created.getData())) {
                    CallRecordUtil.uplodingRecord(created, created.getData(), created.getDuration() + "", created.getFollowId(), new CallRecordUtil.OnUploadListener() {
                        @Override
                        public void onSuccess(CallRecordModel uploaded, int id) {
                            dao().update(uploaded);
                            stopIfIdle();
                        }

                        @Override
                        public void onFail(int id) {
                            stopIfIdle();
                        }
                    }, -1);
                } else {
                    stopIfIdle();
                }
            }

            @Override
            public void onFail() {
                // 留给 SmartCallService 以后补建
                stopIfIdle();
            }
        });
    }

    /**
     * 处理完一通电话后停止；期间又有新的拨号则继续监听
     */
    private void stopIfIdle() {
        if (current == null) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the recorder and unregistering the listener means no state callbacks reach a
        // destroyed service.
        stopRecording();
        if (telephonyManager != null && listener != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = null;
        super.onDestroy();
    }
}
