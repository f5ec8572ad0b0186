/*
 * Holds one event row for an event list, with customer and sales-operation fields beside the
 * timing and executors. Getters turn executors, start time, time limit and operation type into
 * display strings. updateBy refreshes the row in place from a KDEventInFlowModel.
 */
package com.mirevik.oa.v2.kuaidian.model;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;

import java.io.Serializable;
import java.util.List;

public class KDEventListModel implements Serializable {

    public String id;
    public String detail;
    public EventStatus status;
    public int timeType;
    public Long startAt;
    public Long endAt;
    public Long finishedAt;
    public String customerName;
    public int limit;
    public boolean isDelay;
    public int flowType;
    public String saleManageOperateId;
    public int saleManageOperateType;
    public String flowEventId;
    public String customerId;

    public List<KDExecutor2> executors;

    /**
     * Joins executor names with "、", e.g. two executors A and B give "A、B"; null or empty
     * executors give "".
     */
    public String getExecutorNames() {
        StringBuffer sb = new StringBuffer();
        if (executors != null && executors.size() > 0) {
            for (int i = 0; i < executors.size(); i++) {
                if (i < executors.size() - 1) {
                    sb.append(executors.get(i).getExecutorName() + "、");
                } else {
                    sb.append(executors.get(i).getExecutorName());
                }
            }
        }

        return sb.toString();
    }

    /**
     * Joins executor ids the same way as the names, with "、" between them and "" for a null or
     * empty list.
     */
    public String getExecutorIds() {

        StringBuffer sb = new StringBuffer();
        if (executors != null && executors.size() > 0) {
            for (int i = 0; i < executors.size(); i++) {
                if (i < executors.size() - 1) {
                    sb.append(executors.get(i).getExecutorId() + "、");
                } else {
                    sb.append(executors.get(i).getExecutorId());
                }
            }
        }

        return sb.toString();
    }

    public String getStartTime() {
        // No start time is shown while status is ASSIGNMENT.
        if (EventStatus.ASSIGNMENT == status) {
            return "";
        }

        return DateTool.getDateTimeFriendly(startAt);
    }


    public String getTimeLimit() {

        // The unit is chosen by timeType: 1 minutes, 2 hours, 3 days. For example, limit 3 with
        // timeType 2 gives "3小时内"; any other timeType gives "" even when limit is set.
        switch (timeType) {
            case 1:
                return limit + "分钟内";
            case 2:
                return limit + "小时内";
            case 3:
                return limit + "天内";
            default:
                return "";
        }
    }

    public String getSaleManageOperateType() {

        // Only flowType 1 gets a label; there saleManageOperateType 1 maps to "记" and every other
        // value to "拜".
        if (flowType == 1) {
            return 1 == saleManageOperateType ? "记" : "拜";
        }
        return "";
    }

    /**
     * Copies eight timing, status, detail and executor fields; id, customer, flow and
     * sales-operation fields keep their old values, and executors becomes the same list instance
     * as the other model's.
     */
    public void updateBy(KDEventInFlowModel other) {
        limit = other.limit;
        timeType = other.timeType;
        status = other.status;
        detail = other.detail;
        executors = other.executors;
        startAt = other.startAt;
        endAt = other.endAt;
        finishedAt = other.finishedAt;
    }
}
