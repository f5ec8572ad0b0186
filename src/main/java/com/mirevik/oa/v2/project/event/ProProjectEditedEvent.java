package com.mirevik.oa.v2.project.event;

import com.mirevik.oa.v2.common.event.CommonEvent;
import com.mirevik.oa.v2.project.model.HttpProject;

/**
 * 编辑
 */
public class ProProjectEditedEvent extends CommonEvent<HttpProject> {

    /**
     * 事件码：编辑（Edit）
     */
    public static final int EVENT_UPDATE = 1;
    /**
     * 事件码：新增（Add）
     */
    public static final int EVENT_ADD = 2;
    /**
     * 事件码：移除（Remove）
     */
    public static final int EVENT_DEL = 3;
    /**
     * 事件码：成员（Joiner）
     */
    public static final int EVENT_JOINER = 4;
    /**
     * 事件码：状态（Status）
     */
    public static final int EVENT_STATUS = 5;
}
