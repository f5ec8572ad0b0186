package com.mirevik.oa.v2.activityui.sale.Event;

import com.mirevik.oa.v2.common.event.BaseEvent;

/**
 * 销售机会变更：eventCode 1 新建，2 编辑，3 删除
 */
public class SaleRushEvent extends BaseEvent {
}
