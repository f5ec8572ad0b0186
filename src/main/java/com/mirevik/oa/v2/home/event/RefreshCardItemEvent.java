/*
 * Bus event that HomeBaseNeedDealFragment answers by reloading from its first page.
 */
package com.mirevik.oa.v2.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 刷新卡片item
 */
public class RefreshCardItemEvent extends CommonEvent {

    public String cardCode;
}
