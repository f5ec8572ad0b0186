/*
 * Shows one project catalog node, or a sub-catalog node, with its title, memo, creator, creation
 * time, visible users, attachments and comments, and lets permitted users edit or delete it.
 * onCreate reads the intent extras, binds the views and starts loading through the base class; the
 * initView override later fills the views from mNodeDetailModel and decides whether the title-bar
 * menu appears. The menu leads to ProAddOrEditCatalogActivity, started for REQUEST_EDIT_CODE,
 * whose OK result reloads the node. It also leads to a confirmed delete that posts a
 * ProCatalogDeleteEvent on AppBus and then closes the page. Builder is the way callers put the
 * matching extras into the launching intent.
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
import com.mirevik.oa.common.utils.MtaPoints;
import com.mirevik.oa.common.utils.MtaTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.api.ProjectService;
import com.mirevik.oa.v2.project.event.ProCatalogDeleteEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.UserModel;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;
import com.mirevik.oa.v2.tool.ClickUtil;

import java.util.concurrent.TimeUnit;

/**
 * 项目详情->目录页面
 */
public class ProCatalogDetailActivity extends ProBaseDetailActivity {
    /**
     * Extra keys that Builder writes into the launching intent; prefixing them with the class name
     * keeps them from clashing with other extras in the same intent.
     */
    public static final String mEXTRA_IS_SUB_NODE = "ProCatalogDetailActivity.mEXTRA_IS_SUB_NODE";
    public static final String mEXTRA_IS_EDITABLE = "ProCatalogDetailActivity.mEXTRA_IS_EDITABLE";
    public static final String mEXTRA_NODE_ID = "ProCatalogDetailActivity.mEXTRA_NODE_ID";
    public static final String mEXTRA_PROJECT = "ProCatalogDetailActivity.mEXTRA_PROJECT";

    public static final int REQUEST_EDIT_CODE = 1000;

    TextView mTvTitle1;
    LinearLayout mImgTitleLeft;
    RelativeLayout mImgTitleRight;
    TextView mTvProTitle;
    TextView mTvContent;
    NestListView mLvOptions;
    TextView mTvCreator;
    TextView mTvCreateDate;
    TextView mTvVisibleHuman;
    LinearLayout mLlVisibleHuman;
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
     * Project passed in by the caller; this page only forwards it to the edit screen in
     * editNodeName.
     */
    private HttpProject mProject;
    private SweetAlertDialog dailog;
    /**
     * Chooses the page title, hides the visible-users row when true, and is forwarded to the edit
     * screen.
     */
    public boolean isSubCatalog;//是否是子目录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_catalog_detail);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Intent data is read before the base initView and loadData run, so nodeId and
        // isSubCatalog are already set when they do.
        initIntentData();
        // Calls only the base initView, not the override below, which needs mNodeDetailModel and
        // is not called directly from onCreate.
        super.initView();
        // The menu stays hidden until checkPermission in the initView override shows it.
        mImgTitleRight.setVisibility(View.GONE);
        loadData();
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
    ScrollView getScrollView() {
        return mScrollView;
    }

    @Override
    LinearLayout getAttachmentContainer() {
        return mLlContainer;
    }

    @Override
    LinearLayout getLayoutBottomVoice() {
        return null;
    }

    @Override
    void initData() {
        // Sets up the comment list and then the attachment list, using the views returned by the
        // getters above.
        initComment();
        initAttachment();
    }

    @Override
    void editAttachmentName() {

    }

    @Override
    void deleteAttachment() {

    }

    /**
     * 初始化传入的数据
     */
    private void initIntentData() {
        // Defaults to a top-level catalog when the extra is absent.
        isSubCatalog = getIntent().getBooleanExtra(mEXTRA_IS_SUB_NODE, false);
        nodeId = getIntent().getStringExtra(mEXTRA_NODE_ID);
        mProject = (HttpProject) getIntent().getSerializableExtra(mEXTRA_PROJECT);
    }

    void back() {
        finish();
    }

    /**
     * 初始化控件
     */
    @Override
    void initView() {
        // The base setup runs first; everything after it reads mNodeDetailModel, which must
        // already be loaded, or these calls fail on null.
        super.initView();
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap sends the trimmed comment once.
        RxView.clicks(mTvSendMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            onSend(mEditComment.getText().toString().trim());
        });
        mRlCommnent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MtaTool.trackCustomKVEvent(MtaPoints.Project_management_click_the_comment_button);
                onCommentClick();
            }
        });

        mLlLoading.setStatus(0);
        // A reload from the loading layout fetches the node again through the same loadData used
        // in onCreate.
        mLlLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
        //显示数据
        mTvProTitle.setText(mNodeDetailModel.getNodeName());
        mTvTitle1.setVisibility(View.VISIBLE);
        mTvTitle1.setText(isSubCatalog ? "子目录详情" : "目录详情");
        // An empty or null memo hides the content row so that no blank text view is left.
        if (TextUtils.isEmpty(mNodeDetailModel.getMemo())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(mNodeDetailModel.getMemo());
            mTvContent.setVisibility(View.VISIBLE);
        }
        mTvCreator.setText(mNodeDetailModel.getCreator().getName());
        // Concatenating with "" turns the comment count into a string; passing a bare int to
        // setText would be read as a resource id.
        mTvCommentCount.setText(mNodeDetailModel.getComments().size() + "");
        mTvCreateDate.setText(DateTool.getDateTimeReal(mNodeDetailModel.getCreatedAt()));
        // Sub-catalogs have no visible-users row; only top-level catalogs list the users.
        if (isSubCatalog) {
            mLlVisibleHuman.setVisibility(View.GONE);
        } else {
            mLlVisibleHuman.setVisibility(View.VISIBLE);
            String dutyTempStr = "";
            // Each name gets a trailing "、" and the last one is cut off below. For users A and B
            // this builds "A、B、" and then "A、B"; an empty list leaves "" and skips the cut.
            for (UserModel user : mNodeDetailModel.getUsers()) {
                dutyTempStr += user.getName() + "、";
            }
            if (!TextUtils.isEmpty(dutyTempStr)) {
                dutyTempStr = dutyTempStr.substring(0, dutyTempStr.length() - 1);
            }
            mTvVisibleHuman.setText(dutyTempStr);
        }
        checkPermission();
    }

    /**
     * 有权限且项目状态为1时显示菜单按钮
     */
    private void checkPermission() {
        // The menu needs one of super priority, creator or manager, and also a loaded project
        // whose status is 1; any other case falls through and hides it.
        if (PermissionManager.getInstance().hasSuperPriority() || ProPermissionManager.isCreator() || ProPermissionManager.isManager()) {
            if (ProPermissionManager.project != null && ProPermissionManager.project.status == 1) {
                mImgTitleRight.setVisibility(View.VISIBLE);
                return;
            }
        }
        mImgTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected TextView getTVSendMessage() {
        return mTvSendMessage;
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
     * 弹出菜单
     */
    void onClickMenu() {
        // Both items act on the node shown: "编辑" opens the edit screen and "删除" asks for
        // confirmation before deleting.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("编辑", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        editNodeName();
                    }
                });
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        deleteNode();
                    }
                });
        dialog.show();
    }

    /**
     * 删除节点（目录）
     */
    private void deleteNode() {
        //先把删除对话框画出来
        dailog = new SweetAlertDialog(ProCatalogDetailActivity.this);

        // Names longer than 10 characters are cut to their first 10 plus "..." in the prompt. A
        // 12-character name shows 10 characters and "...", while a name of exactly 10 is left
        // whole.
        String showName = mNodeDetailModel.getNodeName();
        if (showName.length() > 10) {
            showName = showName.substring(0, 10) + "...";
        }

        dailog.setTitleText("提示")
                .setContentText("确认要删除该目录\"" + showName + "\"吗，删除后不可恢复！")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The loading indicator is shown before the dialog closes and the request
                        // starts, and hud is then handed to the request's subscriber.
                        showCommitLoading();
                        dailog.dismiss();
                        requestDeleteNode();
                    }
                })
                .show();
    }

    /**
     * 请求删除节点
     */
    private void requestDeleteNode() {
        // The node is deleted by the id of the loaded detail model, not by the nodeId extra.
        ProjectService.deleteNode(mNodeDetailModel.getId())
                .subscribe(new DefaultLoyoSubscriber<Object>(hud, "删除节点成功") {
                    @Override
                    public void onNext(Object o) {
                        // The event carries the deleted node's id in session, so AppBus
                        // subscribers can identify which catalog went away.
                        ProCatalogDeleteEvent event = new ProCatalogDeleteEvent();
                        event.session = mNodeDetailModel.id;
                        AppBus.getInstance().post(event);
                        // The page finishes 500 ms after success rather than at once.
                        LoyoUIThread.runAfterDelay(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                });
    }

    /**
     * 编辑节点（目录）
     */
    private void editNodeName() {
        // Started for REQUEST_EDIT_CODE so that onActivityResult can reload the node after a
        // successful edit.
        ProAddOrEditCatalogActivity.builder()
                .setSubCatalog(isSubCatalog)//是否编辑子目录（编辑目录为false）
                .setProjectId(mNodeDetailModel.getProjectId())
                .setCatalog(mNodeDetailModel)
                .setProject(mProject)
                .start(ProCatalogDetailActivity.this, REQUEST_EDIT_CODE);
    }

    void onCommentClick() {
        // The input bar is shown and focused before the keyboard is raised for it.
        mCommentInput.setVisibility(View.VISIBLE);
        mEditComment.requestFocus();
        //弹出键盘
        KeyboardUtil.showKeyboard(this, mEditComment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and nothing is reloaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EDIT_CODE:
                // Marks the node as changed in the base class and fetches it again so the page
                // shows the edited values.
                isEdited = true;
                loadData();
                break;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        boolean isSubNode;
        boolean isEditable;
        private String nodeId;
        private HttpProject mProject;

        public Builder isSubNode(boolean isSubNode) {
            this.isSubNode = isSubNode;
            return this;
        }

        public Builder isEditable(boolean isEditable) {
            this.isEditable = isEditable;
            return this;
        }

        public Builder setNodeId(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder setProject(HttpProject project) {
            mProject = project;
            return this;
        }

        /**
         * Returns without starting anything when ClickUtil reports a fast double click, so one tap
         * opens a single page that reports back under requestCode.
         */
        public void start(Activity activity, int requestCode) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(activity, ProCatalogDetailActivity.class);
            intent.putExtra(mEXTRA_IS_SUB_NODE, isSubNode);
            intent.putExtra(mEXTRA_IS_EDITABLE, isEditable);
            intent.putExtra(mEXTRA_NODE_ID, nodeId);
            intent.putExtra(mEXTRA_PROJECT, mProject);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Unlike the other two overloads, this one starts the page without a request code and
         * without the ClickUtil check.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, ProCatalogDetailActivity.class);
            intent.putExtra(mEXTRA_IS_SUB_NODE, isSubNode);
            intent.putExtra(mEXTRA_IS_EDITABLE, isEditable);
            intent.putExtra(mEXTRA_NODE_ID, nodeId);
            intent.putExtra(mEXTRA_PROJECT, mProject);
            activity.startActivity(intent);
        }

        /**
         * Same as the Activity overload, but the result is delivered to the fragment, and the
         * intent is built from the fragment's host activity.
         */
        public void start(Fragment fragment, int requestCode) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), ProCatalogDetailActivity.class);
            intent.putExtra(mEXTRA_IS_SUB_NODE, isSubNode);
            intent.putExtra(mEXTRA_IS_EDITABLE, isEditable);
            intent.putExtra(mEXTRA_NODE_ID, nodeId);
            intent.putExtra(mEXTRA_PROJECT, mProject);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
