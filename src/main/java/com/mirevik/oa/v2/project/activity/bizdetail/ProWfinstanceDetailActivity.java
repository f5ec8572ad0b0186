/*
 * Shows an approval inside a project as a read-only version of the inherited approval screen.
 * readOnly hides the title-bar image and the option area, sets justRead, registers the activity
 * with ProBizDetailOptionTool and publishes the approval title as the tool's static bizName.
 * onClick replaces the parent's handler. Approval decisions and the listed linked rows are
 * swallowed, the attachment row opens a view-only list, and any other id goes to the parent.
 * Builder starts the screen from an approval id.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.wfinstance.WfinstanceInfoActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

/**
 * 项目审批详情
 */
public class ProWfinstanceDetailActivity extends WfinstanceInfoActivity {
    ViewGroup option;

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
        imgTitleRight.setVisibility(View.GONE);
        option.setVisibility(View.GONE);
        justRead = true;
        ProBizDetailOptionTool.setOption(this);
        // When mWfInstance is not loaded yet, bizName keeps the value the last screen left.
        if (mWfInstance != null)
            ProBizDetailOptionTool.bizName = mWfInstance.title;
    }

    // 只读模式下，审批操作及业务联动点击都不响应，仅附件可查看
    @Override
    protected void onClick(View view) {
        // An empty branch is how a click is ignored. Removing a branch would let super.onClick
        // handle that id.
        int id = view.getId();
        if (id == R.id.ll_sale) {
        } else if (id == R.id.ll_customer) {

        } else if (id == R.id.layout_nopass) {

        } else if (id == R.id.layout_pass) {

        } else if (id == R.id.layout_lastwork) {

        } else if (id == R.id.ll_customer) {

        } else if (id == R.id.layout_AttachFile) {
            Intent intent = new Intent(this, AttachmentActivity.class);
            intent.putExtra("data", mWfInstance.attachments);
            // isEmpty is true for both null and "", so the instance's own uuid is used until
            // AttachmentUUId holds a value.
            if (TextUtils.isEmpty(AttachmentUUId)) {
                intent.putExtra("uuid", mWfInstance.uuid);
            } else {
                intent.putExtra("uuid", AttachmentUUId);
            }
            intent.putExtra("canAdd", false);
            intent.putExtra("isOver", true);
            intent.putExtra("bizType", 12);
            startActivityForResult(intent, 200);
        } else
            super.onClick(view);
    }

    public static Builder make() {
        return new Builder();
    }

    public static class Builder {
        private String wfinstanceId;
        private Boolean editAble = null;

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public Builder setWfinstaceId(String wfinstanceId) {
            this.wfinstanceId = wfinstanceId;
            return this;
        }

        /**
         * A null id shows the toast and starts nothing. The editable flag is sent only when
         * setEditAble was called.
         */
        public void start(Activity activity) {
            if (wfinstanceId != null) {
                Intent intent = new Intent();
                intent.setClass(activity, ProWfinstanceDetailActivity.class);
                intent.putExtra("extra_id", wfinstanceId);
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
