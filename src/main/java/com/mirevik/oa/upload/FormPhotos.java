package com.mirevik.oa.upload;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentForNew;

import java.util.ArrayList;

/**
 * The photo block of a form screen: an UploadController on the screen's grid, the picker and the
 * preview behind it, and the submit order: post at once without photos, else upload them
 * (retrying failed ones), register them as attachments of uuid, then post.
 */
public class FormPhotos implements UploadControllerCallback {

    public interface Poster {
        /** withPhotos: the photos are uploaded and registered as attachments of the uuid. */
        void post(boolean withPhotos);
    }

    private final BaseActivity activity;
    private final UploadController controller;
    private final int maxSize;
    private final String uuid;
    private final int bizType;
    private final String failedUnit;
    private final View submitView;
    private final Poster poster;

    /**
     * failedUnit: what the failure toast counts ("个附件", "张图片"...); submitView: enabled again
     * when an upload fails.
     */
    public FormPhotos(BaseActivity activity, ImageUploadGridView gridView, int maxSize, String uuid, int bizType,
                      String failedUnit, View submitView, Poster poster) {
        this.activity = activity;
        this.maxSize = maxSize;
        this.uuid = uuid;
        this.bizType = bizType;
        this.failedUnit = failedUnit;
        this.submitView = submitView;
        this.poster = poster;
        controller = new UploadController(activity, maxSize);
        controller.setObserver(this);
        controller.loadView(gridView);
    }

    public int count() {
        return controller.count();
    }

    /**
     * Call with the commit loading shown.
     */
    public void submit() {
        // With no photos nothing is uploaded or registered, and the form posts straight away.
        if (controller.count() == 0) {
            poster.post(false);
        } else if (controller.failedTaskCount() > 0) {
            controller.retry();
        } else {
            // This branch runs only when every task is already UPLOADED. startUpload finds nothing
            // WAITING, so the completion call moves straight on to binding.
            controller.startUpload();
            controller.notifyCompletionIfNeeded();
        }
    }

    /**
     * Takes the picker's photos and the preview's deletion; other results are left to the screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (paths != null) {
                for (String path : paths) {
                    controller.addUploadTask("file://" + path, null, uuid);
                }
                controller.reloadGridView();
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE) {
            // -1 means the preview deleted nothing.
            int index = data.getIntExtra(PhotoPreview.EXTRA_DELETE_INDEX, -1);
            if (index >= 0) {
                controller.removeTaskAt(index);
                controller.reloadGridView();
            }
        }
    }

    @Override
    public void onAddEvent(UploadController controller) {
        // Only the free slots can be picked. The add cell exists only while count is below
        // maxSize, so this is at least 1.
        PhotoPicker.builder()
                .setPhotoCount(maxSize - controller.count())
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(activity);
    }

    @Override
    public void onItemSelected(UploadController controller, int position) {
        ArrayList<String> photos = new ArrayList<>();
        for (UploadTask task : controller.getTaskList()) {
            // The preview gets plain paths in taskList order, so the index it returns on delete is
            // the index removeTaskAt expects.
            photos.add(task.getValidatePath().replace("file://", ""));
        }
        PhotoPreview.builder()
                .setPhotos(photos)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(activity);
    }

    @Override
    public void onRetryEvent(UploadController controller, UploadTask task) {
        controller.retry();
    }

    @Override
    public void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> taskList) {
        int failed = controller.failedTaskCount();
        // Every task has settled at this point, so failed counts the FAILED and CANCEL ones. The
        // loading is cancelled and submit is enabled again so the user can retry or delete.
        if (failed > 0) {
            activity.cancelCommitLoading();
            submitView.setEnabled(true);
            LoyoToast.info(activity, failed + failedUnit + "上传失败，请重试或者删除");
            return;
        }
        // The form posts only after the server returns the attachment records.
        controller.bindAttachmentAndPostData(uuid, bizType, activity.hud, true, new UploadController.BindAttachmentListener() {
            @Override
            public void onBind(ArrayList<AttachmentForNew> attachments) {
                poster.post(true);
            }
        });
    }
}
