/*
 * View contract extending BaseView for attendance details: it receives the HttpAttendanceDetial
 * data and an attachment list for a grid, and exposes its LoadingLayout so callers can switch
 * loading states.
 */
package com.mirevik.oa.v2.activityui.attendance.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.attendance.model.HttpAttendanceDetial;
import com.mirevik.oa.v2.common.BaseView;

import java.util.ArrayList;

public interface AttendanceDetailsView extends BaseView {
    void initDetails(HttpAttendanceDetial data);

    void confirmOutEmbl();

    void initGridView(ArrayList<Attachment> attachments);

    LoadingLayout getLoading();
}
