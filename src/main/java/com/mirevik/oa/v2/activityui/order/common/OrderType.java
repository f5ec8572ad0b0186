package com.mirevik.oa.v2.activityui.order.common;

import com.mirevik.oa.searchrecord.SearchRecordModel;

/**
 * 订单列表类型，决定搜索的范围和搜索记录类型
 */
public enum OrderType {
    MY_RESPONSE_ORDER(SearchRecordModel.Type.ORDER_RESPONSE),
    MY_PARTICIPANT_ORDER(SearchRecordModel.Type.ORDER_PARTICIPANT),
    TEAM_ORDER(SearchRecordModel.Type.ORDER_TEAM);

    /**
     * Search-record type that searches started from this order list are filed under.
     */
    public final SearchRecordModel.Type searchType;

    OrderType(SearchRecordModel.Type searchType) {
        this.searchType = searchType;
    }
}
