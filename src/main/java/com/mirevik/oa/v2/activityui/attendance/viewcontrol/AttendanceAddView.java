/*
 * View contract extending BaseView, with callbacks for an attendance submission's success or
 * error, a location refresh, attachment lists, a single attachment and a timeout dialog.
 */
package com.mirevik.oa.v2.activityui.attendance.viewcontrol;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.common.BaseView;

import java.util.ArrayList;

public interface AttendanceAddView extends BaseView {
    void attendanceSuccess();

    void attendanceError(Throwable error);

    void refreshLocation();

    void setAttachmentEmbl(ArrayList<Attachment> attachments);

    void deleteAttaSuccessEmbl(Attachment attachment);

    void showTimeOutDialog();
}
