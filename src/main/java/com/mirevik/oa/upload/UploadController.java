package com.mirevik.oa.upload;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;
import com.mirevik.oa.upload.alioss.AliOSSManager;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The pictures of a form: shows them in an ImageUploadGridView (with an add cell while fewer than
 * maxSize are picked), uploads them to OSS and, once every task is UPLOADED, FAILED or CANCEL,
 * tells the observer. All observer calls happen on the main thread.
 */
public class UploadController {

    public interface BindAttachmentListener {
        void onBind(ArrayList<AttachmentForNew> attachments);
    }

    private Context context;
    private int maxSize;
    private ArrayList<UploadTask> taskList = new ArrayList<>();
    private UploadControllerCallback observer;
    private GridAdapter adapter;

    public UploadController(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
    }

    public void setObserver(UploadControllerCallback observer) {
        this.observer = observer;
    }

    public void loadView(ImageUploadGridView gridView) {
        adapter = new GridAdapter();
        // The grid always has four columns.
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        gridView.setAdapter(adapter);
    }

    public void reloadGridView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only queues the task; nothing runs until startUpload or retry. With no local path the origin
     * (a "file://" uri) is scaled down first.
     */
    public void addUploadTask(String originPath, String localPath, String uuid) {
        taskList.add(new UploadTask(originPath, localPath, uuid));
    }

    /**
     * Removes the task and cancels its upload if one is running.
     */
    public void removeTaskAt(int index) {
        UploadTask task = taskList.remove(index);
        // The running upload is only held weakly, so cancel reaches it only while it is still
        // referenced elsewhere. A removed task is also ignored by onTaskFinished.
        OSSAsyncTask running = task.taskRef == null ? null : task.taskRef.get();
        if (running != null) {
            running.cancel();
        }
    }

    public void removeAllTask() {
        taskList.clear();
    }

    public int count() {
        return taskList.size();
    }

    /**
     * The live list.
     */
    public ArrayList<UploadTask> getTaskList() {
        // Callers share this list with the adapter. A change made through it needs reloadGridView
        // to show.
        return taskList;
    }

    /**
     * Counts every task not yet UPLOADED, including ones still waiting or in flight.
     */
    public int failedTaskCount() {
        int count = 0;
        for (UploadTask task : taskList) {
            if (task.getStatus() != UploadTask.UPLOADED) {
                count++;
            }
        }
        return count;
    }

    public void startUpload() {
        // Offline nothing starts; the observer still gets the list a second later.
        if (!Utils.isNetworkAvailable(context)) {
            // The observer gets the list with its tasks still WAITING, after a one-second delay
            // and with the commit loading cancelled.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).cancelCommitLoading();
            }
            LoyoUIThread.runAfterDelay(new Runnable() {
                @Override
                public void run() {
                    onAllUploadTasksComplete();
                }
            }, 1000);
            return;
        }
        // A copy is iterated, so a change to the task list while the tasks start does not break
        // the loop.
        for (UploadTask task : new ArrayList<>(taskList)) {
            if (task.status == UploadTask.WAITING) {
                executeTask(task);
            }
        }
    }

    /**
     * Failed and cancelled tasks go back to WAITING and start again, together with any task that
     * had not started.
     */
    public void retry() {
        for (UploadTask task : new ArrayList<>(taskList)) {
            if (task.status == UploadTask.FAILED || task.status == UploadTask.CANCEL) {
                task.status = UploadTask.WAITING;
                // Resets the -1 progress left by a failure.
                task.progress = 0;
            }
            if (task.status == UploadTask.WAITING) {
                executeTask(task);
            }
        }
        reloadGridView();
    }

    /**
     * Tells the observer at once when nothing is pending (also for an empty list).
     */
    public void notifyCompletionIfNeeded() {
        if (isTaskListCompleted()) {
            onAllUploadTasksComplete();
        }
    }

    /**
     * Registers the uploaded files as attachments of uuid; the listener gets the created records.
     * With no file the listener is called at once with an empty list.
     */
    public void bindAttachmentAndPostData(String uuid, int bizType, LoyoProgressHUD hud, boolean keepHud, final BindAttachmentListener listener) {
        ArrayList<AttachmentBatch> batches = new ArrayList<>();
        for (UploadTask task : taskList) {
            if (!task.isNeedBind()) {
                continue;
            }
            AttachmentBatch batch = new AttachmentBatch();
            batch.UUId = uuid;
            batch.bizType = bizType;
            batch.mime = Utils.getMimeType(task.getValidatePath());
            batch.name = task.getKey();
            batch.size = (int) task.size;
            batches.add(batch);
        }
        if (batches.isEmpty()) {
            listener.onBind(new ArrayList<AttachmentForNew>());
            return;
        }
        AttachmentService.getInstance().setAttachementData(batches)
                .subscribe(new DefaultLoyoSubscriber<ArrayList<AttachmentForNew>>(hud, keepHud) {
                    @Override
                    public void onNext(ArrayList<AttachmentForNew> attachments) {
                        listener.onBind(attachments);
                    }
                });
    }

    /**
     * An empty list counts as completed.
     */
    private boolean isTaskListCompleted() {
        for (UploadTask task : taskList) {
            int status = task.getStatus();
            if (status != UploadTask.UPLOADED && status != UploadTask.FAILED && status != UploadTask.CANCEL) {
                return false;
            }
        }
        return true;
    }

    private void onAllUploadTasksComplete() {
        if (observer != null) {
            observer.onAllUploadTasksComplete(this, taskList);
        }
    }

    private void executeTask(UploadTask task) {
        // Set before anything is scheduled so startUpload and retry skip this task from now on.
        task.status = UploadTask.PROCESSING;
        // Scaling runs on an io thread and the upload is started from the main thread. An
        // exception in process marks the task FAILED with progress -1.
        Observable.just(task)
                .observeOn(Schedulers.io())
                .map(uploadTask -> {
                    process(uploadTask);
                    return uploadTask;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadTask -> upload(uploadTask),
                        throwable -> onTaskFinished(task, UploadTask.FAILED, -1));
    }

    /**
     * A task built from an origin uri gets a scaled-down copy to upload; when the origin is not a
     * picture that can be scaled, the origin file itself is uploaded.
     */
    private void process(UploadTask task) {
        if (task.filePath == null) {
            Uri uri = Uri.parse(task.originPath);
            File file = null;
            try {
                file = Global.scal(context, uri);
            } catch (Exception e) {
                LogUtil.d("图片压缩失败: " + e.getMessage());
            }
            // A scaled copy is used only if it exists and is non-empty. Otherwise the path of the
            // file uri is uploaded as is.
            if (file != null && file.exists() && file.length() > 0) {
                task.setFilePath(file.getPath());
                task.name = file.getName();
            } else {
                task.setFilePath(uri.getPath());
            }
        }
        // File.length() is 0 for a missing file, so size is 0 rather than an error.
        task.size = new File(task.filePath).length();
    }

    private void upload(final UploadTask uploadTask) {
        PutObjectRequest put = new PutObjectRequest(NetworkConfig.ossBucketName, uploadTask.getKey(), uploadTask.filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // OSS reports progress off the main thread. It is posted there because the task
                // and the adapter are touched only on the main thread.
                LoyoUIThread.run(new Runnable() {
                    @Override
                    public void run() {
                        uploadTask.status = UploadTask.UPLOADING;
                        // Example: 512 of 2048 bytes gives 0.25, shown as 25%. A total of 0 gives
                        // 0.
                        uploadTask.progress = totalSize > 0 ? currentSize * 1.0 / totalSize : 0;
                        notifyTaskChanged(uploadTask);
                    }
                });
            }
        });
        OSSAsyncTask task = AliOSSManager.getInstance().getOss().asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        LogUtil.d("UploadSuccess " + uploadTask.getKey());
                        onTaskFinished(uploadTask, UploadTask.UPLOADED, 1);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        if (clientException != null) {
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            LogUtil.d("ErrorCode " + serviceException.getErrorCode() + " RawMessage " + serviceException.getRawMessage());
                        }
                        // A progress of -1 marks a failed task.
                        onTaskFinished(uploadTask, UploadTask.FAILED, -1);
                    }
                });
        // The task is QUEUED only once the put has been handed to OSS, and its handle is kept for
        // removeTaskAt.
        uploadTask.status = UploadTask.QUEUED;
        uploadTask.taskRef = new WeakReference<>(task);
        notifyTaskChanged(uploadTask);
    }

    private void onTaskFinished(final UploadTask uploadTask, final int status, final double progress) {
        LoyoUIThread.run(new Runnable() {
            @Override
            public void run() {
                // A task removed from the list meanwhile no longer counts.
                if (!taskList.contains(uploadTask)) {
                    return;
                }
                uploadTask.status = status;
                uploadTask.progress = progress;
                notifyTaskChanged(uploadTask);
                if (isTaskListCompleted()) {
                    onAllUploadTasksComplete();
                }
            }
        });
    }

    private void notifyTaskChanged(UploadTask task) {
        int position = taskList.indexOf(task);
        if (adapter != null && position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemCount() {
            // Example: with maxSize 9, three tasks give four cells, the last being the add cell.
            // Nine tasks give nine cells and no add cell.
            return taskList.size() < maxSize ? taskList.size() + 1 : taskList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < taskList.size() ? TYPE_IMAGE : TYPE_ADD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_ADD) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_upload_grid_add, parent, false)) {
                };
            }
            return new ImageHolder(inflater.inflate(R.layout.item_upload_grid_image, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ADD) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (observer != null) {
                            observer.onAddEvent(UploadController.this);
                        }
                    }
                });
                return;
            }
            ImageHolder imageHolder = (ImageHolder) holder;
            final UploadTask task = taskList.get(position);
            ImageLoadUtil.load(context, task.getValidatePath(), imageHolder.image);
            switch (task.getStatus()) {
                case UploadTask.UPLOADED:
                    imageHolder.state.setVisibility(View.GONE);
                    break;
                case UploadTask.FAILED:
                case UploadTask.CANCEL:
                    imageHolder.state.setVisibility(View.VISIBLE);
                    imageHolder.state.setText("上传失败\n点击重试");
                    break;
                case UploadTask.UPLOADING:
                    imageHolder.state.setVisibility(View.VISIBLE);
                    imageHolder.state.setText((int) (task.getProgress() * 100) + "%");
                    break;
                // A task not started yet shows no label. PROCESSING and QUEUED fall to the default
                // "waiting" label.
                case UploadTask.WAITING:
                    imageHolder.state.setVisibility(View.GONE);
                    break;
                default:
                    imageHolder.state.setVisibility(View.VISIBLE);
                    imageHolder.state.setText("等待上传");
                    break;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (observer == null) {
                        return;
                    }
                    // The position is read at click time, since it shifts after removals, and may
                    // be -1 while a layout is pending.
                    int current = holder.getAdapterPosition();
                    // The status is read at click time, so a task that failed after binding still
                    // offers a retry.
                    if (task.getStatus() == UploadTask.FAILED || task.getStatus() == UploadTask.CANCEL) {
                        observer.onRetryEvent(UploadController.this, task);
                    } else if (current >= 0) {
                        observer.onItemSelected(UploadController.this, current);
                    }
                }
            });
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView state;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_upload_image);
            state = itemView.findViewById(R.id.tv_upload_state);
        }
    }
}
