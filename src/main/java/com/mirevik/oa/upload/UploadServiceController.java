/*
 * Manages a list of file uploads to Alibaba Cloud OSS and reports once every task in the list has
 * settled. Tasks are added with uploadFile, which starts at once, or with addUploadTask followed
 * by startUpload or retry, which start only WAITING tasks. executeTask prepares each file on an io
 * thread, then upload sends it with the SDK's async put, whose callbacks update the task's status
 * and progress. After each success or failure the whole list is rechecked, and the single observer
 * set through setObserver receives the full list once nothing is still pending.
 */
package com.mirevik.oa.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.upload.alioss.AliOSSManager;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.tool.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UploadServiceController {

    public UploadServiceController(Context context, int max) {
        this.context = context;
    }

    /**
     * Overwritten with the uuid of the most recently added task, so it reflects only the last add
     * call.
     */
    public String UUID;
    /**
     * Used for the network check, for image scaling in process, and to cancel a BaseActivity's
     * loading dialog.
     */
    private Context context;
    public int maxSize;
    /**
     * Shared by every method; tasks stay in it after finishing, so completion checks and failure
     * counts cover everything added since the last removeAllTask.
     */
    private ArrayList<UploadTask> taskList = new ArrayList<UploadTask>();
    private UploadCallBack observer;
    public String parentId;
    public String projectId;

    /**
     * Adds the task and starts it immediately, skipping the network check that startUpload does;
     * the task is returned so the caller can follow its status.
     */
    public UploadTask uploadFile(String localPath, String uuid) {
        UploadTask uploadTask = new UploadTask(localPath, uuid);
        UUID = uuid;
        taskList.add(uploadTask);
        executeTask(uploadTask);
        return uploadTask;
    }

    public void addUploadTask(String localPath, String uuid) {
        UploadTask uploadTask = new UploadTask(localPath, uuid);
        UUID = uuid;
        taskList.add(uploadTask);
    }

    public void addUploadTask(String localPath, String originPath, String uuid) {
        UploadTask uploadTask = new UploadTask(localPath, originPath, uuid);
        UUID = uuid;
        taskList.add(uploadTask);
    }

    public void removeAllTask() {
        taskList.clear();
    }

    /**
     * Appends the same task objects, so their current status carries over and finished tasks are
     * not restarted by startUpload.
     */
    public void addAllTask(ArrayList<UploadTask> taskList) {
        this.taskList.addAll(taskList);
    }

    //发起文件上传
    public void startUpload() {
        // With no network nothing is started; after a one-second delay the observer still gets the
        // list as it stands, so the caller's completion handling runs.
        if (Utils.isNetworkAvailable(context) == false) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).cancelCommitLoading();
            }
            LoyoUIThread.runAfterDelay(new Runnable() {
                @Override
                public void run() {
                    if (observer == null) {
                        return;
                    }
                    observer.onAllUploadTasksComplete(UploadServiceController.this, taskList);
                }
            }, 1000);

            return;
        }
        // Only WAITING tasks start; tasks already processing, uploading, finished or failed are
        // left alone, so calling this twice does not start a task twice.
        for (int i = 0; i < taskList.size(); i++) {
            UploadTask task = taskList.get(i);
            if (task.status == UploadTask.WAITING) {
                executeTask(task);
            }
        }
    }

    public void retry(){
        for (int i = 0; i < taskList.size(); i++) {
            UploadTask task = taskList.get(i);
            // Failed and cancelled tasks are reset to WAITING (0), so the check below starts them
            // in the same pass.
            if (task.status == UploadTask.FAILED || task.status == UploadTask.CANCEL) {
                task.status = 0;
                task.progress = 1;
            }
            if (task.status == UploadTask.WAITING) {
                executeTask(task);
            }
        }
    }

    /**
     * Lets a caller fire the callback itself, for example when the list is empty:
     * isTaskListCompleted is then true and no task callback would ever run.
     */
    public void notifyCompletionIfNeeded() {
        if (isTaskListCompleted()) {
            onAllUploadTasksComplete(taskList);
        }
    }

    public int count() {
        return taskList.size();
    }

    public ArrayList<UploadTask> getTaskList() {
        return taskList;
    }

    /**
     * Builds a throwaway task only to compare by file path and UUID; the MD5 it computes plays no
     * part in the match.
     */
    public boolean hasTask(String localFilePath, String uuid) {
        UploadTask task = new UploadTask(localFilePath, uuid);
        boolean found = false;
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).isSameUploading(task)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void setObserver(UploadCallBack observer) {
        this.observer = observer;
    }

    /**
     * Only records the values; progress updates never trigger the completion check.
     */
    private void onUploadTaskProgress(UploadTask uploadTask, double progress) {
        uploadTask.status = UploadTask.UPLOADING;
        uploadTask.progress = progress;
    }

    /**
     * Each success rechecks the whole list, so the observer is called when the last outstanding
     * task settles, whichever task that is.
     */
    private void onUploadTaskSuccess(UploadTask uploadTask, double progress) {
        uploadTask.status = UploadTask.UPLOADED;
        uploadTask.progress = progress;
        if (isTaskListCompleted()) {
            onAllUploadTasksComplete(taskList);
        }
    }

    private void onUploadTaskFailed(UploadTask uploadTask, double progress) {
        uploadTask.status = UploadTask.FAILED;
        uploadTask.progress = progress;
        if (isTaskListCompleted()) {
            onAllUploadTasksComplete(taskList);
        }
    }

    private void onAllUploadTasksComplete(ArrayList<UploadTask> taskList) {
        if (observer != null) {
            observer.onAllUploadTasksComplete(this, taskList);
        }
    }

    /**
     * True when every task is UPLOADED, FAILED or CANCEL, and an empty list counts as complete.
     * Example: statuses {UPLOADED, FAILED} give true, while {UPLOADED, QUEUED} stop at QUEUED and
     * give false.
     */
    public boolean isTaskListCompleted() {
        boolean isComplection = true;
        for (int i = 0; i < taskList.size(); i++) {
            UploadTask task = taskList.get(i);
            if (UploadTask.UPLOADED == task.getStatus()
                    || UploadTask.FAILED == task.getStatus()
                    || UploadTask.CANCEL == task.getStatus()) {
                isComplection = true;
            } else {
                isComplection = false;
                break;
            }
        }
        return isComplection;
    }

    /**
     * Counts every task not UPLOADED, so waiting, queued and cancelled tasks are included;
     * statuses {UPLOADED, FAILED, CANCEL} give 2.
     */
    public int failedTaskCount() {
        int count = 0;
        for (int i = 0; i < taskList.size(); i++) {
            UploadTask task = taskList.get(i);
            if (UploadTask.UPLOADED != task.getStatus()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Receives the controller and its full list; callers read each task's status to tell successes
     * from failures.
     */
    public interface UploadCallBack {
        void onAllUploadTasksComplete(UploadServiceController controller, ArrayList<UploadTask> taskList);
    }

    /**
     * Setting PROCESSING before the thread hop keeps startUpload and retry from starting the same
     * task again. process runs on the io thread to settle the file path, then upload runs on the
     * main thread; an exception from either marks the task FAILED with progress -1.
     */
    private void executeTask(UploadTask task) {
        task.status = UploadTask.PROCESSING;
        Observable.<UploadTask>just(task)
                .observeOn(Schedulers.io())
                .map(uploadTask -> {
                    process(uploadTask);
                    return uploadTask;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadTask -> {
                    upload(uploadTask);
                }, throwable -> {
                    onUploadTaskFailed(task, -1);
                });
    }


    /**
     * A task that already has a file path is uploaded as is. Otherwise the original URI is scaled
     * through Global.scal; a null, empty or nonexistent result falls back to uploading originPath,
     * and an exception leaves filePath null.
     */
    private void process(UploadTask task) {
        if (task.filePath != null) return;

        Uri uri = Uri.parse(task.originPath);
        try {
            File file = Global.scal(context, uri);
            if (file == null || file.length() <= 0 || file.exists() == false) {
                task.setFilePath(task.originPath);
                return;
            }
            task.setFilePath(file.getPath());
            // Setting name switches getKey to UUID/name instead of the MD5-based key.
            task.size = file.length();
            task.name = file.getName();
        } catch (Exception e) {
            return;
        }
    }

    private void upload(UploadTask uploadTask) {
        // The object key comes from getKey, so name, md5 and UUID must already be final when this
        // runs.
        PutObjectRequest put = new PutObjectRequest(NetworkConfig.ossBucketName, uploadTask.getKey(), uploadTask.filePath);
        //异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize,
                                   long totalSize) {
                // A fraction from 0 to 1: 512 of 2048 bytes gives 0.25. A totalSize of 0 yields
                // NaN or infinity.
                onUploadTaskProgress(uploadTask, currentSize * 1.0 / totalSize);
            }
        });
        // Queued before it starts: the OSS thread may finish it (UPLOADED) before asyncPutObject
        // returns.
        uploadTask.status = UploadTask.QUEUED;
        OSSAsyncTask task = AliOSSManager.getInstance().getOss().asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtil.d("UploadSuccess");
                        LogUtil.d("ETag" + result.getETag());
                        LogUtil.d("RequestId" + result.getRequestId());
                        LogUtil.d("Body" + result.getServerCallbackReturnBody());
                        onUploadTaskSuccess(uploadTask, 1);
                        Log.v("debug", "UploadSuccess");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        Log.v("debug", "UploadFailed");
                        // Marked failed before logging, with progress -1 so readers of getProgress
                        // can tell a failure from a partial upload.
                        onUploadTaskFailed(uploadTask, -1);
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtil.d("ErrorCode" + serviceException.getErrorCode());
                            LogUtil.d("RequestId" + serviceException.getRequestId());
                            LogUtil.d("HostId" + serviceException.getHostId());
                            LogUtil.d("RawMessage" + serviceException.getRawMessage());
                        }
                    }
                });
        // Held weakly so this task object does not keep the SDK task alive; while it is still
        // reachable, a caller can use it to cancel the upload.
        uploadTask.taskRef = new WeakReference<>(task);
    }
}
