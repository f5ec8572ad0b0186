/*
 * Shows the attachment list for the record given by the "uuid" intent extra and lets the user add
 * photos to it. onCreate reads the intent extras into fields. init sets up the upload controller
 * and the loading layout. getAttachments then fetches the list, and bindAttachment sorts it and
 * hands it to a swipe adapter. Photos picked in onActivityResult are queued on the controller and
 * uploaded. When the tasks finish, onAllUploadTasksComplete calls postAttaData, which posts the
 * uploaded files as AttachmentBatch records, reloads the list and clears the controller's tasks.
 * Back navigation returns the current list and uuid as the result.
 */
package com.mirevik.oa.v2.activityui.attachment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.api.AttachmentService;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.adapter.AttachmentSwipeRecyclerViewAdapter;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.AttachmentBatch;
import com.mirevik.oa.v2.beans.AttachmentForNew;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.network.LoyoErrorChecker;
import com.mirevik.oa.v2.tool.ListUtil;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;

/**
 * 附件界面：查看附件列表，选择图片上传附件
 */
public class AttachmentActivity extends BaseActivity implements UploadControllerCallback {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.img_title_left)
    LinearLayout imgTitleLeft;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.listView_attachment)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    /**
     * Created on the first non-empty load and reused afterwards through setData.
     */
    private AttachmentSwipeRecyclerViewAdapter adapter;
    /**
     * Queues the photo uploads; created in init with a limit of 9, the same count the photo picker
     * allows.
     */
    private UploadController controller;
    int fromPage;
    int bizType;
    String uuid;
    boolean canAdd;//是否有添加权限
    ArrayList<User> mUserList;
    /**
     * Latest list from the server; null until a load succeeds, and returned to the caller as the
     * "data" extra.
     */
    private ArrayList<Attachment> mListAttachment;
    /**
     * Rebuilt by buildAttachment from the finished upload tasks just before each post.
     */
    private ArrayList<AttachmentBatch> attachment = new ArrayList<>();
    boolean isOver;//为true时加载完成后隐藏上传按钮


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        ButterKnife.bind(this);
        // The extras must be read before init, because init uses canAdd and getAttachments uses
        // uuid.
        mUserList = (ArrayList<User>) this.getIntent().getSerializableExtra("users");
        uuid = this.getIntent().getStringExtra("uuid");
        bizType = this.getIntent().getIntExtra("bizType", -1);
        isOver = this.getIntent().getBooleanExtra("isOver", false);
        canAdd = this.getIntent().getBooleanExtra("canAdd", false);
        fromPage = this.getIntent().getIntExtra("fromPage", 0);
        init();
    }

    void init() {
        String title = getIntent().getStringExtra("title");
        super.setTitle(TextUtils.isEmpty(title) ? "附件" : title);
        // Initial visibility comes from canAdd; a successful load in getAttachments later sets it
        // from isOver.
        tvUpload.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        controller = new UploadController(this, 9);
        controller.setObserver(this);
        // The reload listener sets the same status 4 again before fetching once more.
        llLoading.setStatus(4);
        llLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                llLoading.setStatus(4);
                getAttachments();
            }
        });
        getAttachments();
    }

    /**
     * 获取附件列表
     */
    void getAttachments() {
        // With no uuid there is nothing to fetch, so the layout gets status 1, the same status
        // used for an empty list, and no request is made.
        if (TextUtils.isEmpty(uuid)) {
            llLoading.setStatus(1);
            return;
        }
        AttachmentService.getInstance().getAttachments(uuid).compose(this.<ArrayList<Attachment>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<Attachment>>(llLoading) {
                    @Override
                    public void onError(Throwable e) {
                        // The error status depends on what is on screen: 4 when no list has loaded
                        // or it is empty, 2 when earlier data is still shown.
                        LoyoErrorChecker.checkLoyoError(e, ListUtil.IsEmpty(mListAttachment) ? 4 : 2, llLoading);
                    }

                    @Override
                    public void onNext(ArrayList<Attachment> o) {
                        // A null or empty reply still reaches bindAttachment, which sets status 1
                        // again and returns before touching the adapter.
                        if (o == null || o.isEmpty()) {
                            llLoading.setStatus(1);
                        } else {
                            llLoading.setStatus(0);
                        }
                        mListAttachment = o;
                        bindAttachment();
                        if (isOver) {
                            tvUpload.setVisibility(View.GONE);
                        } else {
                            tvUpload.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * 绑定数据
     */
    void bindAttachment() {
        if (ListUtil.IsEmpty(mListAttachment)) {
            llLoading.setStatus(1);
            return;
        }
        Attachment.Sort(mListAttachment);
        // The layout manager and adapter are attached once; later loads only swap the adapter's
        // data.
        if (adapter == null) {
            adapter = new AttachmentSwipeRecyclerViewAdapter(mContext, mListAttachment, mUserList, bizType, uuid, isOver);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setData(mListAttachment);
        }
    }

    /**
     * 点击返回 activity
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is RESULT_OK whether or not anything was added.
        intent.putExtra("data", mListAttachment);
        intent.putExtra("uuid", uuid);
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.img_title_left)
    void click() {
        onBackPressed();
    }

    @OnClick(R.id.tv_upload)
    void addAttachment() {
        // The count comes from the last loaded list; photos that are still uploading are not
        // counted.
        if (mListAttachment != null && mListAttachment.size() > 50) {
            Toast("最多上传50个附件");
            return;
        }
        // Up to 9 photos per pick, matching the controller's limit. The picker's result comes back
        // through onActivityResult.
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setPreviewEnabled(false)
                .start(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, or results without data, are ignored.
        if (resultCode != RESULT_OK || null == data) return;

        // 233：图片选择返回
        if (requestCode == 233) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            for (String photoPath : photos) {
                controller.addUploadTask("file://" + photoPath, null, uuid);
            }
            // Nothing starts unless at least one photo was picked; the upload outcome arrives
            // through onAllUploadTasksComplete.
            if (photos.size() > 0) {
                showCommitLoading();
                controller.startUpload();
            }
        }

    }

    /**
     * 编辑所有需要添加的附件数据
     */
    private void buildAttachment() {
        // Only tasks in the UPLOADED state become batches, so uploads that did not finish are left
        // out of the post.
        ArrayList<UploadTask> list = controller.getTaskList();
        // A fresh list each time keeps batches from an earlier post from being sent again.
        attachment = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UploadTask task = list.get(i);
            if (task.getStatus() != UploadTask.UPLOADED) continue;
            AttachmentBatch batch = new AttachmentBatch();
            batch.UUId = uuid;
            batch.bizType = bizType;
            batch.mime = Utils.getMimeType(task.getValidatePath());
            // The task key is sent as the attachment name, and the mime type is derived from the
            // task's validated path.
            batch.name = task.getKey();
            // task.size is turned into a string and parsed as an int, so a size outside the int
            // range throws NumberFormatException.
            batch.size = Integer.parseInt("" + task.size);
            attachment.add(batch);
        }
    }

    /**
     * 提交上传完成的附件数据
     */
    public void postAttaData() {
        // buildAttachment must run first, because the request sends the attachment field that it
        // fills.
        buildAttachment();
        AttachmentService.getInstance().setAttachementData(attachment).compose(this.<ArrayList<AttachmentForNew>>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ArrayList<AttachmentForNew>>(hud) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The tasks are cleared on both failure and success, so the next pick
                        // starts with an empty queue.
                        controller.removeAllTask();
                    }

                    @Override
                    public void onNext(ArrayList<AttachmentForNew> o) {
                        //添加完成以后，重新刷list
                        getAttachments();
                        controller.removeAllTask();
                    }
                });
    }

    /**
     * The callbacks for item selection, add and retry are left empty; only completion is handled
     * here.
     */
    @Override
    public void onItemSelected(UploadController controller, int position) {
    }

    @Override
    public void onAddEvent(UploadController controller) {

    }

    @Override
    public void onRetryEvent(UploadController controller, UploadTask task) {

    }

    @Override
    public void onAllUploadTasksComplete(UploadController controller, ArrayList<UploadTask> finishedTaskList) {
        // postAttaData runs only if some task finished; buildAttachment still keeps only the tasks
        // in the UPLOADED state.
        if (finishedTaskList.size() > 0) {
            postAttaData();
        }
    }
}
