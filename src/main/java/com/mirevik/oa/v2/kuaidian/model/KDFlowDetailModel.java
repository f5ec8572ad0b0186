/*
 * Holds the full detail of one flow: participants, customer, order, attachments, timing, event
 * counts and the events in the flow. The title is either the user's own text or is composed from
 * the start date, order title and flow title. Organizers are joined into id and name strings.
 * KDFlowListModel.updateBy reads many of these fields to refresh a list row.
 */
package com.mirevik.oa.v2.kuaidian.model;

import android.text.TextUtils;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;

import java.util.ArrayList;

public class KDFlowDetailModel {

    //region 基本属性
    public String id; //流程id
    public String uuid;
    public String companyId;
    public String initiatorId;
    public String initiatorName;
    public String executorName;
    public String organizerId;
    public String organizerName;
    public String customerId;
    public String customerName;

    public String flowId;

    public String orderId;
    public String orderTitle;

    public String remark;//备注

    public ArrayList<Attachment> attachments;

    public String flowTitle;
    public int flowType;
    public boolean titleUserEdited;//流程标题是否被用户编辑过
    /**
     * A user-edited title is returned unchanged. Otherwise order title X and flow title Y give "["
     * + DateTool.getDateNum(startAt) + "]X - Y", and the order part with its " - " is dropped when
     * orderTitle is null or empty.
     */
    public String getFlowTitle() {
        if (titleUserEdited) return flowTitle;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(DateTool.getDateNum(startAt));
        sb.append("]");
        if (!TextUtils.isEmpty(orderTitle)) {
            sb.append(orderTitle);
            sb.append(" - ");
        }
        sb.append(flowTitle);
        return sb.toString();
    }
    public FlowStatus status;
    public boolean isDelay;

    public int startType;
    public int operateType;//1 定时开始，2 按照顺序

    public Long startAt;
    public Long finishedAt;
    public Long createdAt;
    public Long updatedAt; //更新时间
    public int finishCount;//已完成的事件数量
    public int totalEventCount;//事件总数
    public int assignedCount;//待指派事件数量

    //endregion

    //region 复杂属性
    public ArrayList<KDOrganizer> organizers;

    /**
     * Joins organizer ids with ",", returning "" for a null or empty list.
     */
    public String getOrganizerIds() {
        StringBuffer sb = new StringBuffer();
        if (organizers != null && organizers.size() > 0) {
            for (int i = 0; i < organizers.size(); i++) {
                if (i < organizers.size() - 1) {
                    sb.append(organizers.get(i).getOrganizerId() + ",");
                } else {
                    sb.append(organizers.get(i).getOrganizerId());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same join as getOrganizerIds, over organizer names.
     */
    public String getOrganizerNames() {
        StringBuffer sb = new StringBuffer();
        if (organizers != null && organizers.size() > 0) {
            for (int i = 0; i < organizers.size(); i++) {
                if (i < organizers.size() - 1) {
                    sb.append(organizers.get(i).getOrganizerName() + ",");
                } else {
                    sb.append(organizers.get(i).getOrganizerName());
                }
            }
        }
        return sb.toString();
    }

    public ArrayList<KDEventInFlowModel> eventNodes;//流转
    /**
     * Starts true for every new instance.
     */
    public boolean canEdit = true;
    //endregion

    public String getFlowTitleInString() {
        // Always composes the title from date, order title and flow title, ignoring
        // titleUserEdited, and wraps the whole result in double quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("\"[");
        sb.append(DateTool.getDateNum(startAt));
        sb.append("]");
        if (!TextUtils.isEmpty(orderTitle)) {
            sb.append(orderTitle);
            sb.append(" - ");
        }
        sb.append(flowTitle + "\"");
        return sb.toString();
    }
}
