/*
 * Shows the detail screen for one project file node whose id arrives in the launching Intent, and
 * lets permitted users rename or delete it. onCreate binds the views, reads the id, hides the
 * title-bar action button, runs the base class setup and then calls loadData. The overridden
 * initView reads mNodeDetailModel, so it can only run once the node details are loaded; it fills
 * the header and decides whether the action button is shown. Rename and delete each open a
 * confirmation dialog before calling ProjectService. A successful delete hands the node id back to
 * the caller as the activity result. Builder puts the id into the launch Intent.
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
import com.mirevik.library.util.KeyboardUtil;
import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.model.EditCatalogModel;
import com.mirevik.oa.v2.project.model.EditSubcatalogModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.concurrent.TimeUnit;

public class ProAttachmentDetailActivity extends ProBaseDetailActivity {
    /**
     * Set only by checkPermission and read right after it to show or hide the title-bar action
     * button.
     */
    private boolean hasPermission;
    TextView mTvTitle1;
    LinearLayout mImgTitleLeft;
    RelativeLayout mImgTitleRight;
    TextView mTvProTitle;
    TextView mTvContent;
    NestListView mLvOptions;
    TextView mTvExplain;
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
    /**
     * Intent extra key for the node id: Builder writes it and initIntentData reads it.
     */
    public static final String mEXTRA_NODE_ID = "ProAttachmentDetailActivity.mEXTRA_NODE_ID";

    public static final int REQUEST_EDIT_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_attachment_detail);
        // Must follow setContentView, since the generated binding looks views up in the inflated
        // layout and assigns the view fields below.
        ButterKnife.bind(this);
        // nodeId is filled before loadData runs; deleteNode, editNodeName and postFinish all read
        // it later.
        initIntentData();
        // Keeps the action button hidden until initView has checked the user's permission.
        mImgTitleRight.setVisibility(View.GONE);
        // Calls the base class version directly, not the override below, so mNodeDetailModel is
        // not read here.
        super.initView();
        loadData();
    }

    private void initIntentData() {
        nodeId = getIntent().getStringExtra(mEXTRA_NODE_ID);
    }

    @Override
    void initView() {
        super.initView();
        mTvTitle1.setText("文件详情");
        mTvProTitle.setText(mNodeDetailModel.getNodeName());
        // Builds "[文件] <creator name> <friendly date>", so a node made by a user named Sam reads
        // "[文件] Sam " followed by the formatted creation time.
        String title = "[" + "文件" + "]" + " " + mNodeDetailModel.getCreator().getName() + " " + DateTool.getDateTimeFriendly(mNodeDetailModel.getCreatedAt());
        mTvContent.setText(title);
        mTvExplain.setText(mNodeDetailModel.getMemo());
        // Must run before the next line, which reads the flag it sets.
        checkPermission();
        mImgTitleRight.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        mRlCommnent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick();
            }
        });

        // throttleFirst keeps only the first tap in each one-second window, so a double tap sends
        // the trimmed comment once.
        RxView.clicks(mTvSendMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onSend(mEditComment.getText().toString().trim()));
    }

    /**
     * Grants permission only when two conditions both hold. First, the user has super priority, is
     * the project creator or manager, or is a member who created this node. Second, the project is
     * loaded and its status is 1. For example, a member who did not create the node is refused
     * even when the status is 1. A null project also yields false.
     */
    private void checkPermission() {
        if (PermissionManager.getInstance().hasSuperPriority() || ProPermissionManager.isCreator() || ProPermissionManager.isManager() || (ProPermissionManager.isMember() && ProPermissionManager.isYourselfCreate(mNodeDetailModel.creator.getId()))) {
            if (ProPermissionManager.project != null && ProPermissionManager.project.status.intValue() == 1) {
                hasPermission = true;
            } else {
                hasPermission = false;
            }
        } else {
            hasPermission = false;
        }
    }

    void onEdtit() {
    }

    /**
     * Opens the comment box, focuses the input and raises the soft keyboard so the user can type
     * at once.
     */
    void onCommentClick() {
        mCommentInput.setVisibility(View.VISIBLE);
        mEditComment.requestFocus();
        KeyboardUtil.showKeyboard(this, mEditComment);
    }

    /**
     * Bound to the title-bar action button; it hands off to the base class showDialog.
     */
    void showDailog() {
        showDialog();
    }

    @Override
    void deleteAttachment() {
        String nodeName = mNodeDetailModel.getNodeName();
        // Names over 10 characters are cut to their first 10 plus "...", so a 12-character name
        // shows 10 characters and "..."; a name of exactly 10 is kept whole. getNodeName must not
        // return null here.
        if (nodeName.length() > 10) {
            nodeName = nodeName.substring(0, 10) + "...";
        }
        SweetAlertDialog dailog = new SweetAlertDialog(this);
        dailog.setTitleText("提示")
                .setContentText("确认要删除内容\"" + nodeName + "\"吗，删除后不可恢复！")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The delete request runs asynchronously, so the dialog is dismissed
                        // without waiting for the reply.
                        deleteNode();
                        dailog.dismiss();
                    }
                }).show();
    }

    private void deleteNode() {
        showCommitLoading();
        ProjectService.deleteNode(nodeId).subscribe(new DefaultLoyoSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                hud.dismissWithSuccess("删除成功");
                // Finishing is deferred, so the activity stays open while the success message is
                // shown.
                postFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hud.dismissWithSuccess(e.getMessage());
            }
        });
    }

    private void postFinish() {
        // After 500 ms it returns RESULT_OK with the deleted id under "nodeId" and closes. A
        // caller that started this screen for a result can then drop that node.
        LoyoUIThread.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("nodeId", nodeId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        },500);
    }

    /**
     * These overrides hand this layout's views to the base class, which drives the comment list,
     * attachments, loading state and comment input through them.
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

    @Override
    LinearLayout getLayoutBottomVoice() {
        // This layout has no bottom voice view, so null is returned.
        return null;
    }

    /**
     * Bound to the left title-bar button.
     */
    void back() {
        finish();
    }

    @Override
    void editAttachmentName() {
        SweetAlertDialog dailog = new SweetAlertDialog(this);
        dailog.setTitleText("修改文件名称")
                .setContentText(mNodeDetailModel.getNodeName(), 20)
                .setConfirmText("确认")
                .setCancelText("取消")
                .setContentTextEditAble(true, "请输入文件名称")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        String newName = sDialog.getContentText();
                        // An empty name shows a toast and leaves the dialog open; only a non-empty
                        // name is sent and closes the dialog.
                        if (!TextUtils.isEmpty(newName)) {
                            editNodeName(newName);
                            dailog.dismiss();
                        } else {
                            Toast("请填写文件名");
                        }
                    }
                });
        dailog.show();
        dailog.setContentText(mNodeDetailModel.getNodeName(), 20);
    }

    private void editNodeName(String newName) {
        showCommitLoading();
        // An EditCatalogModel is used through the EditSubcatalogModel type, and only its nodeName
        // is set for the request.
        EditSubcatalogModel editCatalogModel = new EditCatalogModel();
        editCatalogModel.nodeName = newName;
        // The subscriber is given hud. On success the returned node is posted on AppBus so other
        // subscribers see the new name, and the local model and title are updated from the
        // server's value.
        ProjectService.editNode(nodeId, editCatalogModel).subscribe(new DefaultLoyoSubscriber<NodeModel>(hud) {
            @Override
            public void onNext(NodeModel model) {
                AppBus.getInstance().post(model);
                mNodeDetailModel.setNodeName(model.getNodeName());
                mTvProTitle.setText(mNodeDetailModel.getNodeName());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the node id and starts the detail screen. The two request-code variants return
     * early during a fast double click, so one tap opens one screen. The plain Activity variant
     * has no such check and uses startActivity, so it gets no result back.
     */
    public static class Builder {
        private String nodeId;

        public Builder setNodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(activity, ProAttachmentDetailActivity.class);
            intent.putExtra(ProAttachmentDetailActivity.mEXTRA_NODE_ID, nodeId);
            activity.startActivityForResult(intent, requestCode);
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, ProAttachmentDetailActivity.class);
            intent.putExtra(ProAttachmentDetailActivity.mEXTRA_NODE_ID, nodeId);
            activity.startActivity(intent);
        }

        /**
         * The result goes to the fragment's onActivityResult; the fragment must be attached, since
         * its activity builds the Intent.
         */
        public void start(Fragment fragment, int requestCode) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), ProAttachmentDetailActivity.class);
            intent.putExtra(ProAttachmentDetailActivity.mEXTRA_NODE_ID, nodeId);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
