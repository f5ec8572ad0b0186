/*
 * Shows the details of a project passed in through the launching Intent, and lets permitted users
 * open the editor for it. onCreate binds the views, reads the project, works out the editable flag
 * and then fills the views, in that order. initViews runs again when an edit event arrives, so it
 * must cope with being called more than once on the same views. Closing through the back layout
 * sends a result code back to the caller.
 */
package com.mirevik.oa.v2.project.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.permission.PermissionManager;
import com.mirevik.oa.v2.project.event.ProProjectEditedEvent;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.tool.ProPermissionManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ProjectDescriptionActivity extends BaseActivity {
    HttpProject project;
    /**
     * Picks the result code sent back on close; onClick is the only method here that reads it.
     */
    private boolean hasEdited;
    /**
     * 超级权限或创建者，且项目状态为 1 时，为可编辑状态
     */
    private boolean isEditable;

    /**
     * Filled in by the binding class; they are null before ButterKnife.bind and after unbind.
     */
    ImageView mImgBack;
    LinearLayout mLayoutBack;
    TextView mTvTitle;
    TextView mTvEdit;
    ImageView mIvSubmit;
    TextView mTvProTitle;
    TextView mTvContent;
    TextView mTvCreator;
    TextView mTvCreateDate;
    TextView mTextView5;
    TextView mTvDirector;
    TextView mTvParticipant;
    TextView mTvCustomer;
    TextView mTvTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_description_new);
        // Binding has to happen before initViews, which uses every one of these fields.
        ButterKnife.bind(this);

        // This is null if the extra is missing; checkPermission and initViews both check for that
        // case.
        project = (HttpProject) getIntent().getSerializableExtra("project");

        // This must run before initViews, because initViews reads isEditable to show or hide the
        // edit button.
        checkPermission();

        initViews();
    }

    private void checkPermission() {
        if (PermissionManager.getInstance().hasSuperPriority() || ProPermissionManager.isCreator()) {
            // Example: a super-priority user viewing a project with status 2 gets false, and a
            // null status is treated the same as any status other than 1.
            if (project != null && project.status != null && project.status.intValue() == 1) isEditable = true;
            else isEditable = false;
        } else {
            isEditable = false;
        }
    }

    void initViews() {
        mImgBack.setOnTouchListener(Global.GetTouch());
        mTvTitle.setText("项目详情");
        mTvTitle.setVisibility(View.VISIBLE);

        // With no project or no creator, the screen shows a toast and closes instead of showing
        // partial data.
        if (project != null && project.creator != null) {
            mTvEdit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
            mTvCreator.setText(project.creator.getRealname());
            // The creation time is divided by 1000 before formatting, so 1234567000 becomes
            // 1234567.
            mTvCreateDate.setText(DateTool.getDateTimeReal(project.getCreatedAt() / 1000));
            mTvProTitle.setText(project.title);

            if (TextUtils.isEmpty(project.content)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(project.content);
            }

            mTvCustomer.setText(project.customerName);

            mTvTemplate.setText(project.projectTempName);
            ArrayList<HttpProject.ProjectManaer> managers = project.managers;
            ArrayList<HttpProject.ProjectMember> members = project.members;
            // Managers are joined with single spaces, and a manager whose user is null adds no
            // name.
            if (null != managers && !managers.isEmpty()) {
                StringBuilder accessUserIds = new StringBuilder();
                for (int i = 0; i < managers.size(); i++) {
                    if (null != managers.get(i).user) {
                        accessUserIds.append(managers.get(i).user.getRealname());
                        if (i != managers.size() - 1) {
                            accessUserIds.append(" ");
                        }
                    }
                }
                mTvDirector.setText(accessUserIds.toString());
            } else {
                mTvDirector.setText("");
            }


            // Each member adds its user name, its department name or both, each followed by a
            // space, so a user "A" in department "B" gives "A B ".
            if (null != members && !members.isEmpty()) {
                StringBuilder accessUserIds = new StringBuilder();
                for (int i = 0; i < members.size(); i++) {
                    if (null != members.get(i).user && null != members.get(i).user.name) {
                        accessUserIds.append(members.get(i).user.name + " ");
                    }
                    if (null != members.get(i).dept && null != members.get(i).dept.name) {
                        accessUserIds.append(members.get(i).dept.name + " ");
                    }
                }
                mTvParticipant.setText(accessUserIds.toString());
            } else {
                mTvParticipant.setText("");
            }
        } else {
            Toast("此项目没有创建人");
            onBackPressed();
        }
    }

    void onClick(View v) {
        // RESULT_OK only when hasEdited is true, otherwise RESULT_CANCELED.
        setResult(hasEdited ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    void onEdit(View v) {
        // Opens the add-or-edit screen in edit mode (create set to false) for the project shown
        // here.
        ProAddOrEditProjectActivity.builder().setCreate(false).setProject(project).start(this);
    }

    @Subscribe
    public void onProjectChanged(ProProjectEditedEvent event) {
        // Only event code 1 is handled. Title, content, managers and members are copied from the
        // event data, while customer, template and creator keep their old values, and then the
        // whole screen is redrawn.
        if (event.eventCode == 1) {
            project.title = ((HttpProject) event.data).title;
            project.content = ((HttpProject) event.data).content;
            project.managers = ((HttpProject) event.data).managers;
            project.members = ((HttpProject) event.data).members;
            initViews();
        }
    }
}
