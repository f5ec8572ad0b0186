package com.mirevik.oa.v2.activityui.callrecorder.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.v2.activityui.callrecorder.event.UploadRecordEvent;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.util.CallRecordUtil;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.List;

/**
 * 上传全部未上传的通话录音，逐条进行。进度以 UploadRecordEvent 通知录音列表：
 * data 为该录音在列表中的位置（与录音列表相同的查询与排序），eventCode 1 上传中，2 已上传，3 失败。
 */
public class UpLoadRecordService extends Service {

    private List<CallRecordModel> records;
    private int index;
    private boolean running;

    public static void upLoadRecords(Context context) {
        context.startService(new Intent(context, UpLoadRecordService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            // Same filter and order as the record list, so position matches the row shown there.
            records = dao().queryBuilder()
                    .whereOr(CallRecordModelDao.Properties.CallLogDuration.gt(0),
                            CallRecordModelDao.Properties.Data.isNotNull())
                    .orderDesc(CallRecordModelDao.Properties.FollowCreateDate).build().list();
            index = 0;
            next();
        }
        return START_NOT_STICKY;
    }

    private CallRecordModelDao dao() {
        return MainApp.getMainApp().getDaoSession().getCallRecordModelDao();
    }

    private void next() {
        // Records needing no upload are skipped in the loop. After one upload starts, the method
        // returns and the callback calls next() again.
        while (index < records.size()) {
            // index moves ahead first, so the callback continues after this record.
            final int position = index++;
            CallRecordModel model = records.get(position);
            if (!CallRecordUtil.needUpload(model)) {
                continue;
            }
            AppBus.getInstance().post(new UploadRecordEvent(position, 1));
            CallRecordUtil.OnUploadListener listener = new CallRecordUtil.OnUploadListener() {
                @Override
                public void onSuccess(CallRecordModel uploaded, int id) {
                    dao().update(uploaded);
                    AppBus.getInstance().post(new UploadRecordEvent(id, 2));
                    next();
                }

                @Override
                public void onFail(int id) {
                    AppBus.getInstance().post(new UploadRecordEvent(id, 3));
                    next();
                }
            };
            if (model.isCreatedFollow()) {
                // The follow exists already; the fresh UUID only names the OSS folder of the file.
                CallRecordUtil.uplodingRecord(model, model.getData(), model.getDuration() + "", StringUtil.getUUID(), listener, position);
            } else {
                CallRecordUtil.createFollowAndUpload(this, model, listener, position);
            }
            return;
        }
        // Reached only when every record is done; a later start runs a new query.
        running = false;
        stopSelf();
    }
}
