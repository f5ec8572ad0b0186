package com.mirevik.oa.v2.activityui.tasks;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact2.event.ContactSureChooseEvent;
import com.mirevik.oa.v2.activityui.contact2.util.ContactPickManager;
import com.mirevik.oa.v2.activityui.tasks.api.TaskService;
import com.mirevik.oa.v2.activityui.tasks.bean.ChildTask;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.beans.TaskModel;
import com.mirevik.oa.v2.common.compat.Compat;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.HashMap;

import butterknife.ButterKnife;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新建或编辑子任务：内容和负责人；编辑时可标记完成或取消完成。
 * extras：task 所属任务，childTask 要编辑的子任务（新建时没有），editable 是否可修改。成功后 RESULT_OK。
 */
public class ChildTaskAddActivity extends BaseActivity {

    ImageView imgBack;
    LinearLayout imgTitleLeft;
    TextView tvTitle1;
    ImageView imgviewTitleRight;
    RelativeLayout imgTitleRight;
    EditText etChildAddContent;
    TextView tvChildAddResponserName;
    RelativeLayout layoutChildAddResponser;
    Button btnChildAddComplete;
    Button btnChildAddCancelComplete;
    LinearLayout layoutChildAddAction;

    private TaskModel mTask;
    private ChildTask mChildTask;
    private OrganizationalMember responsible;
    private int pickRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_task_add);
        ButterKnife.bind(this);
        mTask = (TaskModel) getIntent().getSerializableExtra("task");
        mChildTask = (ChildTask) getIntent().getSerializableExtra("childTask");
        // Defaults to editable when the extra is missing.
        boolean editable = getIntent().getBooleanExtra("editable", true);

        if (mChildTask == null) {
            tvTitle1.setText("新建子任务");
            // A new child task defaults to the parent task's responsible person, or to none when
            // no task was passed.
            responsible = mTask == null ? null : mTask.getResponsiblePerson();
            layoutChildAddAction.setVisibility(View.GONE);
        } else {
            tvTitle1.setText("子任务");
            etChildAddContent.setText(mChildTask.content);
            responsible = mChildTask.responsiblePerson;
            // The complete and cancel-complete buttons exist only for an existing, editable child
            // task, and exactly one of the two is shown, chosen by isFinished.
            layoutChildAddAction.setVisibility(editable ? View.VISIBLE : View.GONE);
            btnChildAddComplete.setVisibility(mChildTask.isFinished() ? View.GONE : View.VISIBLE);
            btnChildAddCancelComplete.setVisibility(mChildTask.isFinished() ? View.VISIBLE : View.GONE);
        }
        tvChildAddResponserName.setText(responsible == null ? "无" : responsible.getRealname());
        // Read-only mode disables content, the responsible picker and the save button. Complete
        // and cancel-complete are already hidden above.
        if (!editable) {
            etChildAddContent.setEnabled(false);
            layoutChildAddResponser.setEnabled(false);
            imgTitleRight.setVisibility(View.GONE);
        }
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_title_left) {
            onBackPressed();
        } else if (id == R.id.img_title_right) {
            save();
        } else if (id == R.id.layout_child_add_responser) {
            // A fresh request code is taken for each pick so that onResponsiblePicked can match
            // its own result.
            pickRequest = ContactPickManager.getRequestCode();
            ContactPickManager.startSingleChoose(ContactPickManager.SINGLE_TYPE_USER, this, pickRequest,
                    responsible == null ? null : responsible.getId());
        } else if (id == R.id.btn_child_add_complete) {
            setStatus(1);
        } else if (id == R.id.btn_child_add_cancel_complete) {
            setStatus(0);
        }
    }

    @Subscribe
    public void onResponsiblePicked(ContactSureChooseEvent event) {
        // Events from other pickers, or carrying anything but a single DBUser, are ignored.
        if (event.requestCode != pickRequest || !(event.data instanceof DBUser)) {
            return;
        }
        // The picked DBUser is converted to the OrganizationalMember type that is sent as
        // responsiblePerson.
        responsible = Compat.convertStaffMemberToNewUser((DBUser) event.data);
        tvChildAddResponserName.setText(responsible == null ? "无" : responsible.getRealname());
    }

    private void save() {
        String content = etChildAddContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast("请输入子任务内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        // May be null, in which case the key is sent with a null value and "无" is shown.
        map.put("responsiblePerson", responsible);
        showCommitLoading();
        DefaultLoyoSubscriber<ChildTask> subscriber = new DefaultLoyoSubscriber<ChildTask>(hud, "保存成功") {
            @Override
            public void onNext(ChildTask childTask) {
                setResult(RESULT_OK);
                finishWithDelay();
            }
        };
        if (mChildTask == null) {
            // Creating requires the task extra; mTask is dereferenced here without a check.
            map.put("taskId", mTask.getId());
            // New child tasks start at status 0, the same value setStatus uses for "not finished".
            map.put("status", 0);
            TaskService.addChildTask(map).compose(this.<ChildTask>bindToLifecycle()).subscribe(subscriber);
        } else {
            // The update sends only content and responsible, so the finished state is left
            // unchanged.
            TaskService.updateChildTask(mChildTask.id, map).compose(this.<ChildTask>bindToLifecycle()).subscribe(subscriber);
        }
    }

    /**
     * 1 marks the child task finished and 0 reverts it. This is reached only for an existing child
     * task, because the buttons are hidden when creating.
     */
    private void setStatus(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        showCommitLoading();
        TaskService.updateChildTask(mChildTask.id, map)
                .compose(this.<ChildTask>bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<ChildTask>(hud, status == 1 ? "已完成" : "已取消完成") {
                    @Override
                    public void onNext(ChildTask childTask) {
                        setResult(RESULT_OK);
                        finishWithDelay();
                    }
                });
    }
}
