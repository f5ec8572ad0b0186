/*
 * Runs file uploads in the background as a foreground service, one batch per uuid. startService
 * packs the uuid, paths, project id and parent id into an Intent. onStartCommand records the batch
 * and gives its paths to a new UploadServiceController, which calls onAllUploadTasksComplete when
 * every task is done. A batch with no failed tasks then registers its attachment records through
 * AttachmentService and creates a file catalog node under the parent through
 * ProjectService.addCatalog. Each outcome posts an UploadCompletedEvent on AppBus, with eventCode
 * 1 and the new node on success or 0 on failure, and then ends the batch.
 */
package com.mirevik.oa.v2.project.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.mirevik.oa.common.type.LoyoBizType;
import com.mirevik.oa.upload.UploadServiceController;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.common.ProBizTypeId;
import com.mirevik.oa.v2.project.event.UploadCompletedEvent;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件后台上传服务
 */
public class UploadService extends Service implements UploadServiceController.UploadCallBack {
    private static final String TAG = "UploadService";
    /**
     * Intent extra keys written by startService and read back in onStartCommand.
     */
    public static final String UUID_EXTRA = "uuid";
    public static final String PATHS_EXTRA = "paths";
    public static final String PROJECT_ID_EXTRA = "project_Id_EXTRA";
    public static final String PARENT_ID_EXTRA = "parent_Id_EXTRA";


    /**
     * Path list for each upload uuid, removed when its batch ends; once none is left the service
     * stops.
     */
    private Map<String, ArrayList<String>> attachmentMaps = new HashMap<>(10);
    /**
     * Id of the latest start command, so that stopping never drops a start that came after it.
     */
    private int lastStartId;
    /**
     * Replaced by every start command. Each batch's controller keeps its own copy, which
     * bindAttachment reads.
     */
    private String parentId, projectId;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 启动上传服务
     *
     * @param uuid      上传文件一组文件的id
     * @param paths     文件路径列表
     * @param parentId  新增节点父节点id
     * @param projectId 新建文件对应projectId
     */
    public static void startService(String uuid, ArrayList<String> paths, String parentId, String projectId) {
        // Built on the application context, so callers need no Context of their own.
        Intent uploadService = new Intent(MainApp.getMainApp(), UploadService.class);
        uploadService.putExtra(UUID_EXTRA, uuid); //上传文件id
        uploadService.putStringArrayListExtra(PATHS_EXTRA, paths); //上传文件路径
        uploadService.putExtra(PROJECT_ID_EXTRA, projectId);  //项目id
        uploadService.putExtra(PARENT_ID_EXTRA, parentId);   //附件所添加的父节点
        // From API 26 a background start must go through startForegroundService, and the service
        // must then call startForeground; onStartCommand makes that call for every non-null
        // intent.
        if (Build.VERSION.SDK_INT >= 26) {
            MainApp.getMainApp().startForegroundService(uploadService);
        } else {
            MainApp.getMainApp().startService(uploadService);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the service after killing it; no batch is
        // recorded and startForeground is not called.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }

        String uuid = intent.getStringExtra(UUID_EXTRA);
        parentId = intent.getStringExtra(PARENT_ID_EXTRA);
        projectId = intent.getStringExtra(PROJECT_ID_EXTRA);
        ArrayList<String> listPath = intent.getStringArrayListExtra(PATHS_EXTRA);
        // A repeated uuid replaces the earlier path list stored under it.
        attachmentMaps.put(uuid, listPath);
        lastStartId = startId;

        // With a null or empty path list no controller is created, so no completion callback ever
        // arrives for this uuid; the uuid still stays in attachmentMaps and the service still goes
        // to the foreground.
        if (listPath != null && listPath.size() > 0) {
            UploadServiceController uploadServiceController = new UploadServiceController(this, listPath.size());
            for (int i = 0; i < listPath.size(); i++) {
                uploadServiceController.addUploadTask("file://" + listPath.get(i), null, uuid);
            }
            uploadServiceController.parentId = parentId;
            uploadServiceController.projectId = projectId;
            // This service observes every batch's controller, so each batch's completion reaches
            // onAllUploadTasksComplete with that controller as the argument.
            uploadServiceController.setObserver(UploadService.this);
            uploadServiceController.startUpload();
        }

        Notification noti;
        // From API 26 a notification needs a channel, so the builder gets a channel id; older
        // versions use a bare Notification.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                    "com.mirevik.v2.loyo_notifivation1");
            builder.setChannelId("com.mirevik.v2.loyo_notifivation1");
            noti = builder.build();
        } else {
            noti = new Notification();
        }
        // These flags keep the notification ongoing and stop the user from clearing it while
        // uploads run.
        noti.flags = Notification.FLAG_ONGOING_EVENT;
        noti.flags |= Notification.FLAG_NO_CLEAR;
        noti.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        // Sound and vibration are nulled so that posting the notification makes no noise.
        noti.sound = null;
        noti.vibrate = null;
        noti.defaults &= Notification.DEFAULT_SOUND;
        noti.defaults &= Notification.DEFAULT_VIBRATE;
        // 开启前台service
        startForeground(1, noti);
        // Each start command posts the foreground notification again under the same id, so one
        // notification covers all running batches.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 上传完所有的文件回调
     */
    @Override
    public void onAllUploadTasksComplete(UploadServiceController observable, ArrayList<UploadTask> array) {
        // Locks on the class so that completions from several controllers update the shared static
        // collections one at a time.
        synchronized (UploadService.class) {
            int fail = observable.failedTaskCount();
            String uuid = observable.UUID;
            // The batch's entry is removed from UploadAttachmentManager whether the batch
            // succeeded or failed. If no entry exists, remove returns null, and the list is then
            // searched for a null element.
            NodeDetailModel nodeDetailModel = UploadAttachmentManager.uploadAttachmentMap.remove(uuid);
            UploadAttachmentManager.upAttachmentList.remove(nodeDetailModel);  //附件列表集合

            // One failed task fails the whole batch: with 3 tasks and 1 failure, sendFail runs and
            // no attachment records or node are created.
            if (fail > 0) {  //至少有一张图片失败了，就会认为失败
                sendFail(uuid, observable.parentId);
                Toast.makeText(MainApp.getMainApp(), "上传文件失败", Toast.LENGTH_SHORT).show();
            } else {
                // If there are no failures and the task array is empty, no event is posted and
                // endBatch is not called for this uuid.
                if (array.size() > 0) {
                    postAttaData(observable);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * Builds one AttachmentBatch per task of the controller, each carrying the batch UUID and a
     * bizType of LoyoBizType.FollowUp's code.
     */
    private ArrayList<AttachmentBatch> buildAttachment(UploadServiceController observable) {
        ArrayList<UploadTask> list = observable.getTaskList();
        ArrayList<AttachmentBatch> array = new ArrayList<AttachmentBatch>(list.size());
        for (int i = 0; i < list.size(); i++) {
            UploadTask fileList = list.get(i);
            AttachmentBatch ab = new AttachmentBatch();
            ab.UUId = observable.UUID;
            ab.bizType = LoyoBizType.FollowUp.getCode();
            // The MIME type comes from the task's validated path, and the name comes from the task
            // key.
            ab.mime = Utils.getMimeType(fileList.getValidatePath());
            ab.name = fileList.getKey();
            // The size is turned into text and parsed back to an int: 2048 becomes "2048" and then
            // 2048. A value outside the int range makes parseInt throw NumberFormatException.
            ab.size = Integer.parseInt("" + fileList.size);
            array.add(ab);
        }
        return array;
    }

    /**
     * Registers the batch's attachment records first; in this class the catalog node is created
     * only after that call succeeds.
     */
    public void postAttaData(final UploadServiceController observable) {
        ArrayList<AttachmentBatch> arrayAtts = buildAttachment(observable);
        AttachmentService.getInstance().setAttachementData(arrayAtts)
                .subscribe(new DefaultLoyoSubscriber<ArrayList<AttachmentForNew>>() {
                    // On failure no node is created and the fail event is posted.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        sendFail(observable.UUID, observable.parentId);
                    }

                    // The returned attachment list is ignored; the node request is built from the
                    // controller alone.
                    @Override
                    public void onNext(ArrayList<AttachmentForNew> atts) {
                        bindAttachment(observable);
                    }
                });
    }

    /**
     * Builds the node request from the controller's own ids, not from the service fields. For
     * example, 3 tasks give a nodeName of 3 followed by a fixed suffix, placed under
     * observable.parentId in observable.projectId.
     */
    private void bindAttachment(final UploadServiceController observable) {
        Map map = new HashMap(5);
        map.put("nodeName", observable.getTaskList().size() + "张图片");
        map.put("nodeType", 2);
        map.put("parentId", observable.parentId);
        // This uuid is the same value set as UUId on each AttachmentBatch in buildAttachment.
        map.put("uuid", observable.UUID);
        map.put("bizType", ProBizTypeId.PRO_BIZ_TYPE_FILE);
        map.put("isRemindMem", true);
        map.put("isRemindRes", true);
        ProjectService.addCatalog(observable.projectId, map).subscribe(new DefaultLoyoSubscriber<NodeModel>() {
            @Override
            public void onNext(NodeModel data) {
                // The success toast is shown before the event is posted and the batch is ended.
                Toast.makeText(MainApp.getMainApp(), "上传文件成功", Toast.LENGTH_SHORT).show();
                sendSuccess(observable.UUID, data, observable.parentId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                sendFail(observable.UUID, observable.parentId);
            }
        });
    }

    /**
     * Success event: eventCode 1, the created node as data, the batch uuid in request, and the
     * node's parent id.
     */
    private void sendSuccess(String uuid, NodeModel data, String parentId) {
        UploadCompletedEvent uploadCompletedEvent = new UploadCompletedEvent();
        uploadCompletedEvent.request = uuid;
        uploadCompletedEvent.data = data;
        uploadCompletedEvent.eventCode = 1;
        uploadCompletedEvent.parentId = parentId;
        AppBus.getInstance().post(uploadCompletedEvent);
        // sendSuccess and sendFail both finish with endBatch, so every outcome that reaches either
        // method ends its batch.
        endBatch(uuid);
    }

    /**
     * Failure event: eventCode 0 with no data, followed by the same batch ending as sendSuccess.
     */
    private void sendFail(String uuid, String parentId) {
        UploadCompletedEvent uploadCompletedEvent = new UploadCompletedEvent();
        uploadCompletedEvent.request = uuid;
        uploadCompletedEvent.eventCode = 0;
        uploadCompletedEvent.parentId = parentId;
        AppBus.getInstance().post(uploadCompletedEvent);
        endBatch(uuid);
    }

    /**
     * The batch leaves attachmentMaps; once none is left the service stops.
     */
    private void endBatch(String uuid) {
        // Removing a uuid that is not in the map changes nothing; while other batches remain, the
        // service keeps running.
        attachmentMaps.remove(uuid);
        if (attachmentMaps.isEmpty()) {
            stopSelf(lastStartId);
        }
    }
}
