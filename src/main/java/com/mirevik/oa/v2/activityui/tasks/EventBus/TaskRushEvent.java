/*
 * Event that asks task lists to refresh, with one of the integer codes below naming the change: a
 * task added, copied, edited or deleted, or a child task deleted.
 */
package com.mirevik.oa.v2.activityui.tasks.EventBus;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 功能描述:任务列表刷新事件
 */
public class TaskRushEvent extends CommonEvent<TaskRushEvent> {

    public static final int EVENT_CODE_ADD_TASK = 1;
    public static final int EVENT_CODE_COPY_TASK = 2;
    public static final int EVENT_CODE_EDIT_TASK = 3;
    public static final int EVENT_CODE_DELETD_TASK = 4;
    public static final int EVENT_CODE_DELETE_CHILD_TASK = 5;

}
