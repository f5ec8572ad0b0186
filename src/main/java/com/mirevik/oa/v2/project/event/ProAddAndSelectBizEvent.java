/*
 * Event that carries a project business item, which the constructor sets directly; the codes
 * separate adding a task from adding a report.
 */
package com.mirevik.oa.v2.project.event;

import com.mirevik.oa.v2.common.event.CommonEvent;
import com.mirevik.oa.v2.project.model.ProBizBaseModel;

public class ProAddAndSelectBizEvent extends CommonEvent<ProBizBaseModel> {

    public ProAddAndSelectBizEvent(ProBizBaseModel data) {
        this.data = data;
    }

    /**
     * 事件码：1新建任务
     */
    public static final int EVENT_CODE_ADD_TASK = 1;
    /**
     * 事件码：2新建日志
     */
    public static final int EVENT_CODE_ADD_REPORT = 2;
}
