/*
 * Shows a work report inside a project with its editing controls removed. onCreate registers the
 * activity with ProBizDetailOptionTool. readOnly hides the arrow, title image and review button,
 * drops the discussion touch listener, registers again and copies the report title into the tool's
 * static bizName. Attachment clicks open a view-only list, and Builder starts the screen from a
 * report id.
 */
package com.mirevik.oa.v2.project.activity.bizdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.work.WorkReportsInfoActivity;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.project.tool.ProBizDetailOptionTool;

/**
 * 项目日志详情
 */
public class ProWorkReportDetailActivity extends WorkReportsInfoActivity {
    View disArrow;

    /**
     * Unlike the task and approval screens, this onCreate does not call readOnly itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProBizDetailOptionTool.setOption(this);
    }

    @Override
    protected boolean getSource() {
        return true;
    }

    @Override
    protected void readOnly() {
        // disArrow is filled by the binding class, so the bindings must exist before readOnly
        // runs.
        disArrow.setVisibility(View.GONE);
        imgTitleRight.setVisibility(View.GONE);
        btnWorkreportReview.setVisibility(View.GONE);
        layoutDiscussion.setOnTouchListener(null);
        ProBizDetailOptionTool.setOption(this);
        if (mWorkReport != null)
            ProBizDetailOptionTool.bizName = mWorkReport.title;
    }

    /**
     * bizType 1 marks a report, and canAdd false with isOver true keeps the list view-only.
     * mWorkReport must be loaded before this row is clicked.
     */
    void clickAttachment() {

        Intent intent = new Intent(this, AttachmentActivity.class);
        intent.putExtra("data", mWorkReport.attachments);
        intent.putExtra("uuid", mWorkReport.attachmentUUId);
        intent.putExtra("bizType", 1);
        intent.putExtra("canAdd", false);
        intent.putExtra("isOver", true);
        startActivityForResult(intent, 200);

    }

    void clickDiscussion() {
    }

    public static Builder make() {
        return new Builder();
    }

    public static class Builder {
        private String reportId;
        private Boolean editAble = null;

        public Builder setEditAble(boolean editAble) {
            this.editAble = editAble;
            return this;
        }

        public Builder setReportId(String reportId) {
            this.reportId = reportId;
            return this;
        }

        /**
         * A null report id shows the toast and starts nothing. The editable flag is sent only when
         * it was set.
         */
        public void start(Activity activity) {
            if (reportId != null) {
                Intent intent = new Intent();
                intent.setClass(activity, ProWorkReportDetailActivity.class);
                intent.putExtra("extra_id", reportId);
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
