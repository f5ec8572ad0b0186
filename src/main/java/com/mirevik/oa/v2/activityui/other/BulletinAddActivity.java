package com.mirevik.oa.v2.activityui.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirevik.oa.upload.FormPhotos;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.announcement.api.AnnouncementService;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.Members;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.common.compat.Compat;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.tool.StringUtil;

import java.util.HashMap;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布公告：标题、内容、图片和接收人（不选为全公司）。发布成功后 RESULT_OK，data 为新公告。
 */
public class BulletinAddActivity extends BaseActivity {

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

    private FormPhotos photos;
    /**
     * One id per screen: attachments are uploaded under it, and publish sends it as attachmentUUId
     * to tie them to the notice.
     */
    private final String uuid = StringUtil.getUUID();
    private ContactChoosedModel pickedReceivers = new ContactChoosedModel();
    private Members members = new Members();
    /**
     * Request code of the latest contact pick; events carrying any other code are ignored.
     */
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
        // Allows up to 9 attachments. publish runs only from this callback, after submit has
        // called photos.submit().
        photos = new FormPhotos(this, photoGridView, 9, uuid, 0, "个附件", mTvEdit, withPhotos -> publish());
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
        // Ignore picks that answer another request or carry an unexpected payload.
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
        // An empty pick means the notice goes to the whole company, so the label returns to 全公司.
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
        // Stays disabled until the request fails, so a second tap cannot publish twice; on success
        // the page finishes instead.
        mTvEdit.setEnabled(false);
        showCommitLoading();
        photos.submit();
    }

    private void publish() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", edtTitle.getText().toString().trim());
        map.put("content", edtContent.getText().toString().trim());
        map.put("attachmentUUId", uuid);
        // members stays empty unless receivers were picked, which means the whole company.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FormPhotos handles the image picker results itself.
        photos.onActivityResult(requestCode, resultCode, data);
    }
}
