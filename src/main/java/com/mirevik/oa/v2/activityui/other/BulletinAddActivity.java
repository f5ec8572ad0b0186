package com.mirevik.oa.v2.activityui.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.announcement.api.AnnouncementService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.Members;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.common.compat.Compat;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布公告：标题、内容、图片和接收人（不选为全公司）。发布成功后 RESULT_OK，data 为新公告。
 */
public class BulletinAddActivity extends BaseActivity implements UploadControllerCallback {

    EditText edtTitle;
    EditText edtContent;
    ImageUploadGridView photoGridView;
    TextView tvReviewerLabel;
    TextView tvRecevier;
    ImageView imgTitleRightReviewer;
    LinearLayout layoutRecevier;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;

    private UploadController controller;
    private final String uuid = StringUtil.getUUID();
    private ContactChoosedModel pickedReceivers = new ContactChoosedModel();
    private Members members = new Members();
    private int pickRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_add);
        ButterKnife.bind(this);
        mTvTitle.setText("发布公告");
        mTvEdit.setText("发布");
        tvReviewerLabel.setText("接收人");
        tvRecevier.setText("全公司");
        controller = new UploadController(this, 9);
        controller.setObserver(this);
        controller.loadView(photoGridView);
    }

    void close() {
        onBackPressed();
    }

    void receiverClick() {
        pickRequest = ContactPickManager.getRequestCode();
        ContactPickManager.startMultiChoose(0, this, pickRequest, pickedReceivers.getUsers(), pickedReceivers.getDepartments());
    }

    @Subscribe
    public void onReceiversPicked(ContactSureChooseEvent event) {
        if (event.requestCode != pickRequest || !(event.data instanceof ContactChoosedModel)) {
            return;
        }
        pickedReceivers = (ContactChoosedModel) event.data;
        members = Compat.convertStaffCollectionToMembers(pickedReceivers);
        StringBuilder sb = new StringBuilder();
        for (OrganizationalMember m : members.getAllData()) {
            if (sb.length() > 0) sb.append(",");
            sb.append(m.getRealname());
        }
        tvRecevier.setText(sb.length() == 0 ? "全公司" : sb.toString());
    }

    void submit() {
        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            Toast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
            Toast("请输入内容");
            return;
        }
        mTvEdit.setEnabled(false);
        showCommitLoading();
        if (controller.count() == 0) {
            publish();
        } else if (controller.failedTaskCount() > 0) {
            controller.retry();
        } else {
            controller.startUpload();
            controller.notifyCompletionIfNeeded();
        }
    }

    private void publish() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", edtTitle.getText().toString().trim());
        map.put("content", edtContent.getText().toString().trim());
        map.put("attachmentUUId", uuid);
        map.put("members", members);
        AnnouncementService.publishNotice(map)
                .compose(this.<Bulletin>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Bulletin>(hud, "发布成功") {
                    @Override
                    public void onNext(Bulletin bulletin) {
                        Intent data = new Intent();
                        data.putExtra("data", bulletin);
                        setResult(RESULT_OK, data);
                        finishWithDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mTvEdit.setEnabled(true);
                    }
                });
    }

    @Override
    public void onAddEvent(UploadController controller) {
        PhotoPicker.builder()
                .setPhotoCount(9 - controller.count())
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
            mTvEdit.setEnabled(true);
            LoyoToast.info(this, failed + "个附件上传失败，请重试或者删除");
            return;
        }
        controller.bindAttachmentAndPostData(uuid, 0, hud, true, new UploadController.BindAttachmentListener() {
            @Override
            public void onBind(ArrayList<AttachmentForNew> attachments) {
                publish();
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
