package com.mirevik.oa.v2.activityui.work.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * desc:日报操作事件
 */

public class WorkReportEvent extends CommonEvent {

}
