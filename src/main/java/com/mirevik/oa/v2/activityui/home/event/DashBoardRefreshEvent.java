/*
 * Event posted to make dashboard fragments reload, carrying the loading flag they adopt.
 */
package com.mirevik.oa.v2.activityui.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 通知dashboard刷新数据的Event
 */

public class DashBoardRefreshEvent extends CommonEvent<DashBoardRefreshEvent> {
    public boolean refresh;
}
