package com.mirevik.oa.v2.activityui.tasks.EventBus;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 功能描述:任务详情发出事件
 */
public class TaskInfoEvent extends CommonEvent {

}
