/*
 * Shows one project record node: it reads the node id from the launching intent, loads the node
 * through the base class, then fills in the title, the memo (as HTML or as plain text with
 * intercepted links), a creator-and-time line and the comment controls. The base class gets this
 * screen's bound views through the getter overrides. Deleting goes confirmation dialog →
 * deleteNode → postFinish, which returns RESULT_OK with the node id. Editing opens
 * ProRecordAddOrEditActivity with REQUEST_EDIT_CODE; onActivityResult swaps in the edited model
 * and renders it again. Builder starts the screen with the id extra.
 */
package com.mirevik.oa.v2.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding2.view.RxView;
import com.mirevik.library.util.AppUtil;
import com.mirevik.library.util.CustomUrlSpan;
import com.mirevik.library.util.HyperLinkUtil;
import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.photo.PhotoPreview;
import com.mirevik.oa.photo.utils.SaveBase64ImageUrl;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.PreviewUrlActivity;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;
import com.mirevik.oa.v2.tool.HtmlUtil;
import com.mirevik.oa.v2.tool.LinkMovementMethodExt;
import com.mirevik.oa.v2.tool.SpanClickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 记录详情
 */
public class ProRecordDetailActivity extends ProBaseDetailActivity {


    /**
     * Intent extra key for the node id: the Builder's start methods write it and initIntentData
     * reads it back into the inherited nodeId.
     */
    public static final String mEXTRA_NODE_ID = "ProAttachmentDetailActivity.mEXTRA_NODE_ID";

    /**
     * Views from here on are assigned by ProRecordDetailActivity_ViewBinding when ButterKnife.bind
     * runs, so they are null before that call.
     */
    TextView mTvTitle1;
    LinearLayout mImgTitleLeft;
    RelativeLayout mImgTitleRight;
    TextView mTvProTitle;
    TextView mTvContent;
    NestListView mLvOptions;

    TextView mTvCommentCount;
    RelativeLayout mRlCommnent;
    NestListView mLvComment;
    LinearLayout mLayoutComment;

    LoadingLayout mLlLoading;

    LinearLayout mCommentInputBg;

    EditText mEditComment;
    TextView mTvSendMessage;
    LinearLayout mCommentInput;
    LinearLayout mLlContainer;
    ScrollView mScrollView;
    TextView tvMemo;
    LinearLayout llMemoContainer;
    LinearLayout layoutBottomVoice;

    /**
     * Request code for the edit screen; onActivityResult reacts only to this code.
     */
    public static final int REQUEST_EDIT_CODE = 1000;

    /**
     * Set only by checkPermission; it decides whether the title-right button shows once data is
     * rendered.
     */
    private boolean hasPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which searches the window's decor view
        // for every required id. nodeId must be read before loadData uses it. The title-right
        // button stays hidden until checkPermission has run. Only the base initView is called here
        // because this class's override reads mNodeDetailModel, which loadData has not filled yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_record_detail);
        ButterKnife.bind(this);
        initIntentData();
        mImgTitleRight.setVisibility(View.GONE);
        super.initView();
        loadData();
    }

    private void initIntentData() {
        nodeId = this.getIntent().getStringExtra(mEXTRA_NODE_ID);
    }

    /**
     * Renders mNodeDetailModel into the views. onActivityResult calls it again after an edit, so
     * each step replaces the earlier state rather than adding to it.
     */
    @Override
    void initView() {
        super.initView();
        mTvTitle1.setText("记录详情");
        mTvProTitle.setText(mNodeDetailModel.getNodeName());

        String memo = mNodeDetailModel.getMemo();
        if (TextUtils.isEmpty(memo)) {
            llMemoContainer.setVisibility(View.GONE);
        } else {
            llMemoContainer.setVisibility(View.VISIBLE);
            tvMemo.setLinkTextColor(AppUtil.getResource().getColor(R.color.title_bg1));
            // A memo counts as HTML only if it holds both "<p>" and "</p>". For example "<p>a</p>"
            // goes through HtmlUtil, while "see a link" goes through HyperLinkUtil.
            if (memo.contains("<p>") && memo.contains("</p>")) {
                HtmlUtil.showHtml(tvMemo, memo, new SpanClickListener() {
                    @Override
                    public void onClick(int spanType, String url) {
                        // An image span opens a base64 photo preview. The shared static list is
                        // cleared and then given only this url, and the preview starts at index 0
                        // with an empty photo list and no delete button.
                        if (spanType == LinkMovementMethodExt.CLICKABLE_SPAN_IMAGE) {
                            SaveBase64ImageUrl.base64Urls.clear();
                            SaveBase64ImageUrl.base64Urls.add(url);
                            PhotoPreview.builder()
                                    .setPhotos(new ArrayList<String>())
                                    .setIsBase64Image(true)
                                    .setCurrentItem(0)
                                    .setShowDeleteButton(false)
                                    .start(ProRecordDetailActivity.this);
                        } else {
                            LogUtil.i(TAG, "link url: " + url);
                            // Any other span opens the url in PreviewUrlActivity. mContext is cast
                            // to Activity for that call.
                            PreviewUrlActivity.start((Activity) mContext, url);
                        }
                    }
                });
            } else {
                HyperLinkUtil.interceptHyperLink(tvMemo, memo, new CustomUrlSpan.OnLinkClickListener() {
                    @Override
                    public void onClick(String url) {
                        PreviewUrlActivity.start((Activity) mContext, url);
                    }
                });
            }
        }
        // Produces text like "[记录] name friendly-time" from the creator's name and the creation
        // time.
        String content = "[记录] " + mNodeDetailModel.getCreator().getName() + " " + DateTool.getDateTimeFriendly(mNodeDetailModel.getCreatedAt());
        mTvContent.setText(content);

        // The permission has to be worked out before the next line sets the title-right visibility
        // from it.
        checkPermission();
        mImgTitleRight.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mRlCommnent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MtaTool.trackCustomKVEvent(MtaPoints.Project_management_click_the_comment_button);
                onCommentClick();
            }
        });

        // throttleFirst keeps the first tap and drops any more taps within one second, so a quick
        // double tap sends the comment once. The text is trimmed before it goes to onSend.
        RxView.clicks(mTvSendMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onSend(mEditComment.getText().toString().trim());
            }
        });


    }


    /**
     * Permission needs two things. First, the user has super priority, is the project creator or
     * manager, or is a member who created this node. Second, ProPermissionManager.project is
     * non-null and its status equals 1. For example, a member looking at someone else's node is
     * refused whatever the status.
     */
    private void checkPermission() {
        boolean superPermission = (PermissionManager.getInstance().hasSuperPriority() || ProPermissionManager.isCreator() || ProPermissionManager.isManager()
                || (ProPermissionManager.isMember() && ProPermissionManager.isYourselfCreate(mNodeDetailModel.creator.getId())))
                && ProPermissionManager.project != null && ProPermissionManager.project.status == 1;
        if (superPermission) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }
    }

    void onEdtit() {

    }

    /**
     * Shows the comment input and focuses it, opens the soft keyboard, then stops any recording
     * through the base class.
     */
    void onCommentClick() {
        mCommentInput.setVisibility(View.VISIBLE);
        mEditComment.requestFocus();
        KeyboardUtil.showKeyboard(this, mEditComment);
        stopRecords();
    }

    /**
     * Bound to the title-right button; it defers to the base showDialog.
     */
    void showDailog() {
        showDialog();
    }

    /**
     * The node name is cut to 10 characters plus "..." for the prompt. A 12-character name shows
     * its first 10, and a name of 10 or fewer shows whole. Confirming starts the delete and closes
     * the dialog.
     */
    @Override
    void deleteAttachment() {
        String attachmentName = mNodeDetailModel.getNodeName();
        String desc;
        if (attachmentName.length() > 10) {
            desc = attachmentName.substring(0, 10) + "...";
        } else {
            desc = attachmentName;
        }

        final SweetAlertDialog dailog = new SweetAlertDialog(ProRecordDetailActivity.this);
        dailog.setTitleText("提示")
                .setContentText("确认要删除内容\"" + desc + "\"吗，删除后不可恢复！")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        deleteNode();
                        dailog.dismiss();
                    }
                })
                .show();
    }


    /**
     * The loading hud is shown before the request and handed to the subscriber. bindToLifecycle
     * ties the request to this activity's lifecycle. Only a successful response leads on to
     * postFinish.
     */
    private void deleteNode() {
        showCommitLoading();
        ProjectService.deleteNode(nodeId)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud) {
                    @Override
                    public void onNext(Object model) {
                        postFinish();
                    }
                });
    }

    /**
     * After a 500 ms delay it returns RESULT_OK with the deleted id under "nodeId" and closes the
     * screen.
     */
    private void postFinish() {
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("nodeId", nodeId);
                setResult(RESULT_OK, intent);
                ProRecordDetailActivity.this.finish();
            }
        }, 500);
    }

    /**
     * These overrides give the base class this layout's views. The base class works only through
     * them, so each must return the bound view.
     */
    @Override
    protected TextView getTVSendMessage() {
        return mTvSendMessage;
    }

    @Override
    ViewGroup getLayoutComment() {
        return mLayoutComment;
    }

    @Override
    TextView getTvCommentCount() {
        return mTvCommentCount;
    }

    @Override
    NestListView getCommentListView() {
        return mLvComment;
    }

    @Override
    NestListView getAttachmentListView() {
        return mLvOptions;
    }

    @Override
    LinearLayout getAttachmentContainer() {
        return mLlContainer;
    }

    @Override
    ScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    LinearLayout getLayoutBottomVoice() {
        return layoutBottomVoice;
    }

    @Override
    protected LoadingLayout getLoadingLayout() {
        return mLlLoading;
    }

    @Override
    protected LinearLayout getCommentInput() {
        return mCommentInput;
    }

    @Override
    EditText getEditComent() {
        return mEditComment;
    }

    /**
     * Bound to the title-left button.
     */
    void back() {
        finish();
    }

    /**
     * Opens the editor with the current model; the result comes back to onActivityResult under
     * REQUEST_EDIT_CODE.
     */
    @Override
    void editAttachmentName() {
        ProRecordAddOrEditActivity.builder().setDetail(mNodeDetailModel).start(this, REQUEST_EDIT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns here before data is read, because data may be absent then.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT_CODE) {
            // The edited model arrives as the serializable "data" extra and replaces the current
            // one. The views are rendered again, and then the base initData runs.
            mNodeDetailModel = (NodeDetailModel) data.getSerializableExtra("data");
            initView();
            initData();
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the node id to pass on. If setNodeId is never called, the extra is null.
     */
    public static class Builder {
        private String nodeId;

        public Builder setNodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public void start(Activity context, int requestCode) {
            // A fast second tap returns quietly without starting anything.
            if (ClickUtil.isFastDoubleClick())
                return;
            Intent intent = new Intent(context, ProRecordDetailActivity.class);
            intent.putExtra(ProRecordDetailActivity.mEXTRA_NODE_ID, nodeId);
            context.startActivityForResult(intent, requestCode);
        }

        /**
         * This variant has no double-click guard and expects no result.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, ProRecordDetailActivity.class);
            intent.putExtra(ProRecordDetailActivity.mEXTRA_NODE_ID, nodeId);
            activity.startActivity(intent);
        }

        /**
         * The result goes to the fragment, not to its activity.
         */
        public void start(Fragment fragment, int requestCode) {
            if (ClickUtil.isFastDoubleClick())
                return;
            Intent intent = new Intent(fragment.getActivity(), ProRecordDetailActivity.class);
            intent.putExtra(ProRecordDetailActivity.mEXTRA_NODE_ID, nodeId);
            fragment.startActivityForResult(intent, requestCode);
        }

    }

}
