package com.mirevik.oa.v2.activityui.commonview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.commonview.api.FeedbackService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 意见反馈：问题描述、截图（可选）、联系方式（可选）
 */
public class FeedbackActivity extends BaseActivity implements UploadControllerCallback {

    private EditText edtContent;
    private EditText edtContact;
    private View btnSubmit;
    private UploadController controller;
    private final String uuid = StringUtil.getUUID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title1)).setText("意见反馈");
        findViewById(R.id.img_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtContent = (EditText) findViewById(R.id.edt_feedback_content);
        edtContact = (EditText) findViewById(R.id.edt_feedback_contact);
        controller = new UploadController(this, 4);
        controller.setObserver(this);
        controller.loadView((ImageUploadGridView) findViewById(R.id.gv_feedback_photos));
        btnSubmit = findViewById(R.id.img_title_right);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
            Toast("请描述您的问题或建议");
            return;
        }
        btnSubmit.setEnabled(false);
        showCommitLoading();
        if (controller.count() == 0) {
            commit();
        } else if (controller.failedTaskCount() > 0) {
            controller.retry();
        } else {
            controller.startUpload();
            controller.notifyCompletionIfNeeded();
        }
    }

    private void commit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", edtContent.getText().toString().trim());
        map.put("contact", edtContact.getText().toString().trim());
        if (controller.count() > 0) {
            map.put("attachmentUUId", uuid);
        }
        map.put("appVersion", Global.getVersionName());
        map.put("device", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
        FeedbackService.feedback(map)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "感谢您的反馈") {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishWithDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    public void onAddEvent(UploadController controller) {
        PhotoPicker.builder()
                .setPhotoCount(4 - controller.count())
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this);
    }

    @Override
    public void onItemSelected(UploadController controller, int position) {
        ArrayList<String> photos = new ArrayList<>();
        for (UploadTask task : controller.getTaskList()) {
            photos.add(task.getValidatePath().replace("file://", ""));
        }
        PhotoPreview.builder()
                .setPhotos(photos)
                .setCurrentItem(position)
                .setShowDeleteButton(true)
                .start(this);
    }

    @Override
    public void onRetryEvent(UploadController controller, UploadTask task) {
        controller.retry();
    }

    @Override
    public void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> taskList) {
        int failed = controller.failedTaskCount();
        if (failed > 0) {
            cancelCommitLoading();
            btnSubmit.setEnabled(true);
            LoyoToast.info(this, failed + "张图片上传失败，请重试或者删除");
            return;
        }
        controller.bindAttachmentAndPostData(uuid, 0, hud, true, new UploadController.BindAttachmentListener() {
            @Override
            public void onBind(ArrayList<AttachmentForNew> attachments) {
                commit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (paths != null) {
                for (String path : paths) {
                    controller.addUploadTask("file://" + path, null, uuid);
                }
                controller.reloadGridView();
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE) {
            int index = data.getIntExtra(PhotoPreview.EXTRA_DELETE_INDEX, -1);
            if (index >= 0) {
                controller.removeTaskAt(index);
                controller.reloadGridView();
            }
        }
    }
}
