/*
 * Event holding the id and new title of a flow whose name was edited.
 */
package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * com.mirevik.oa.v2.kuaidian.event
 * 描述 当流程名称编辑 更新的事件
 */
public class FlowTitleEditedEvent extends CommonEvent<FlowTitleEditedEvent> {
    public String id;
    public String title;
}
