package com.mirevik.oa.v2.activityui.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * dashboard刷新完成的Event
 */

public class DashBoardRefreshOkEvent extends CommonEvent<DashBoardRefreshEvent> {
}
