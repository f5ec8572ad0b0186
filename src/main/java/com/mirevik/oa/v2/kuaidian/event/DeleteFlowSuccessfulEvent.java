package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * com.mirevik.oa.v2.kuaidian.event
 * 描述 当删除成功后,发送的事件
 */
public class DeleteFlowSuccessfulEvent extends CommonEvent<DeleteFlowSuccessfulEvent> {
}
