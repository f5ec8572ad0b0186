/*
 * Models one event as it appears inside a flow, and formats its executors and times for display.
 * Executor names and ids are joined from the executors list. The start and finish times go through
 * DateTool.getDateTimeFriendly, unless the status or the timestamp marks them as not yet set.
 */
package com.mirevik.oa.v2.kuaidian.model;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.common.dynamicproperty.common.Constants;
import com.mirevik.oa.v2.kuaidian.common.EventStatus;

import java.util.List;

/**
 * 流程中的事件
 */
public class KDEventInFlowModel {

    public String id;                       //事务id
    public String detail;                   //事务描述
    public EventStatus status;              //事务状态
    public Long startAt;              //开始时间
    public Long endAt;            //结束时间
    public Long finishedAt;               //完成时间
    public Long updatedAt; //更新时间

    public int limit;                   //时间限制
    public int timeType;                //时间类型(1:分钟, 2:小时, 3:天)
    public boolean isDelay;                 //是否逾期

    public List<KDExecutor2> executors;          //执行人列表
    public List<?> remarks;              //备注列表
    public List<KDExecutor> executorsInfo;      //执行人信息
    public int commentCount;

    /**
     * Joins executor names with "、" and no trailing separator, e.g. A, B, C gives "A、B、C"; a null
     * or empty list gives "".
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
     * Uses the same joining as getExecutorNames, but over executor ids with the same "、"
     * separator.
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
        // An event still in ASSIGNMENT status shows no start time, so startAt is not formatted.
        if (EventStatus.ASSIGNMENT == status) {
            return "";
        }
        return DateTool.getDateTimeFriendly(startAt);
    }

    public String getFinishTime() {
        // A finishedAt of zero, or one equal to Constants.DATE_1900_01_01, counts as not finished
        // and is shown as an empty string.
        if (0 == finishedAt || Constants.DATE_1900_01_01 == finishedAt) {
            return "";
        }
        return DateTool.getDateTimeFriendly(finishedAt);
    }
}
