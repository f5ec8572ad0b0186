/*
 * Shows a task inside a project as a read-only version of the inherited task detail screen. After
 * the parent onCreate, readOnly hides the editing controls, locks every sub-task row, hands the
 * activity to ProBizDetailOptionTool and copies the task title into that tool's static bizName.
 * The companion binding class routes attachment, discussion and new-sub-task clicks to this
 * class's methods. The nested Builder starts the screen from a task id.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.tasks.TasksInfoActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

/**
 * 项目任务详情
 */
public class ProTaskDetailActivity extends TasksInfoActivity {
    ImageView tv_discussion_arrow;
    ImageView img_add;
    Button btnComplete;

    /**
     * readOnly dereferences the bound view fields, so they must already be non-null when
     * super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOnly();
    }

    @Override
    protected boolean getSource() {
        return true;
    }

    @Override
    protected void readOnly() {
        tv_discussion_arrow.setVisibility(View.GONE);
        imgTitleRight.setVisibility(View.GONE);
        img_add.setVisibility(View.GONE);
        btnComplete.setVisibility(View.GONE);
        ProBizDetailOptionTool.setOption(this);
        // Each child row must contain cb, item_childtask_info and view_arrow, or findViewById
        // returns null and the next call throws. An empty area simply skips the loop.
        for (int i = 0; i < layoutChildAddArea.getChildCount(); i++) {
            View item = layoutChildAddArea.getChildAt(i);
            CheckBox cb = (CheckBox) item.findViewById(R.id.cb);
            // The listener is removed before disabling, so no check-change callback can fire for
            // this row afterwards.
            cb.setOnCheckedChangeListener(null);
            cb.setEnabled(false);
            RelativeLayout layout_child_task = (RelativeLayout) item.findViewById(R.id.item_childtask_info);
            layout_child_task.setOnClickListener(null);
            item.findViewById(R.id.view_arrow).setVisibility(View.GONE);
        }

        // When mTask is still null, bizName keeps whatever value a previous screen left in this
        // static field.
        if (mTask != null) {
            ProBizDetailOptionTool.bizName = mTask.getTitle();
        }
    }

    /**
     * Opens the attachment list as view-only, with canAdd false and isOver true. bizType is 2
     * here, 12 for approvals and 1 for reports. mTask must be loaded before this row is clicked.
     */
    void clickAttachment() {
        Intent intent = new Intent(this, AttachmentActivity.class);
        intent.putExtra("data", mTask.getAttachments());
        intent.putExtra("uuid", mTask.getAttachmentUUId());
        intent.putExtra("canAdd", false);
        intent.putExtra("isOver", true);
        intent.putExtra("bizType", 2);
        startActivityForResult(intent, 700);
    }

    void clickDiscussion() {
    }

    void openNewSubTask() {
    }

    public static Builder make() {
        return new Builder();
    }

    public static class Builder {
        private String taskId;
        /**
         * A boxed Boolean, so null means not set. In that case start leaves the option extra out
         * instead of sending false.
         */
        private Boolean editAble = null;

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        /**
         * A null task id shows the "参数错误" toast and starts nothing. Otherwise the id travels as
         * extra_id.
         */
        public void start(Activity activity) {
            if (taskId != null) {
                Intent intent = new Intent();
                intent.setClass(activity, ProTaskDetailActivity.class);
                intent.putExtra("extra_id", taskId);
                if (editAble != null) {
                    intent.putExtra("ProBizDetailOptionTool.option", editAble);
                }
                activity.startActivity(intent);
            } else {
                LoyoToast.info(MainApp.getMainApp(), "参数错误");
            }
        }
    }
}
