/*
 * Event carrying one WorkReport, plus four int codes for add, edit, delete and copy. The
 * no-argument constructor leaves data unset, while the other constructor stores the given report.
 */
package com.mirevik.oa.v2.activityui.work.event;

import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * desc:日报操作事件
 */

public class WorkReportRushEvent extends CommonEvent<WorkReport> {
    //添加
    public static final int EVENT_CODE_ADD_WORK_REPORT = 1;
    //编辑
    public static final int EVENT_CODE_EDIT_WORK_REPORT = 2;
    //删除
    public static final int EVENT_CODE_DELETE_WORK_REPORT = 3;
    //复制
    public static final int EVENT_CODE_COPY_WORK_REPORT = 4;

    public WorkReportRushEvent(){

    }

    public WorkReportRushEvent(WorkReport data) {
        this.data = data;
    }
}
