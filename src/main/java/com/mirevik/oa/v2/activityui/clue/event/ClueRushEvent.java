/*
 * Event that carries a ClueSales payload, with int codes that say which change to a clue it
 * reports. Subscribers switch on the event code to decide how to update their lists.
 */
package com.mirevik.oa.v2.activityui.clue.event;

import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 1,添加和转移线索的事件通知刷新
 */

public class ClueRushEvent extends CommonEvent<ClueSales> {
    /**
     * 添加线索
     */
    public static final int EVENT_CODE_ADD_CLUE = 1;
    /**
     * 编辑线索
     */
    public static final int EVENT_CODE_EDIT_CLUE = 2;
    /**
     * 删除线索
     */
    public static final int EVENT_CODE_DELETE_CLUE = 3;
    /**
     * 转移线索
     */
    public static final int EVENT_CODE_TRANSFER_CLUE = 4;
    /**
     * 线索转客户
     */
    public static final int EVENT_CODE_CLUE_TO_CUSTOMER = 5;
    /**
     * 线索动态列表数据处理
     */
    public static final int EVENT_CODE_FLOW_RECORDS = 6;
    /**
     * 线索处理编辑线索标签
     */
    public static final int EVENT_CODE_EDIT_CLUE_TAGS = 7;

    public ClueRushEvent() {
    }

    /**
     * Sets the inherited data field. The no-argument constructor leaves it unset.
     */
    public ClueRushEvent(ClueSales data) {
        this.data = data;
    }
}
