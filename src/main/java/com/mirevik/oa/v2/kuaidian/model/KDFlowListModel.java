/*
 * Holds one flow row for a flow list and derives its display strings: organizer ids, time limit,
 * sales-operation label and title. updateBy copies the shared fields over from a
 * KDFlowDetailModel.
 */
package com.mirevik.oa.v2.kuaidian.model;

import android.text.TextUtils;

import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.v2.kuaidian.common.FlowStatus;

import java.io.Serializable;
import java.util.List;

public class KDFlowListModel implements Serializable {
    public String id; //流程id
    public String companyId;//公司Id
    public String flowId;//流程id
    public FlowStatus status;//流程状态
    public long createdAt; //创建时间
    public int timeType;
    public int limit;
    public String flowTitle;//流程标题
    public String customerId;//客户Id
    public String customerName;//客户名称
    public String executorId;//执行者Id
    public String orderId;//订单Id
    public String orderTitle;//订单名称
    public List<KDOrganizer> organizers;//流程成员列表
    public long updatedAt; //更新时间
    public boolean titleUserEdited;//是否用户编辑过流程名称
    public int flowType;
    public long startAt;
    public long finishedAt;
    public String saleManageOperateId;
    public int saleManageOperateType;

    //region 高频属性存储
    public String getOrganizerIds() {
        // Joins organizer ids with ","; a null or empty list gives "".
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

    public String getTimeLimit() {
        // timeType 1, 2 and 3 give minutes, hours and days with no "内" suffix, e.g. limit 5 and
        // timeType 3 give "5天"; other values give "".
        switch (timeType) {
            case 1:
                return limit + "分钟";
            case 2:
                return limit + "小时";
            case 3:
                return limit + "天";
            default:
                return "";
        }
    }

    public String getSaleManageOperateType() {

        // Only flowType 1 is labeled: saleManageOperateType 1 gives "记", anything else gives "拜".
        if (flowType == 1) {
            return 1 == saleManageOperateType ? "记" : "拜";
        }
        return "";
    }

    public String getFlowTitle() {
        // A user-edited title is shown as is. Otherwise the date from startAt, the order title
        // plus " - " when non-empty, and flowTitle are joined, as in
        // KDFlowDetailModel.getFlowTitle.
        if (titleUserEdited) {
            return flowTitle;
        }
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

    //endregion

    public void updateBy(KDFlowDetailModel other) {
        // Copies twelve fields. id, orderId, orderTitle, titleUserEdited, timeType, limit,
        // executorId and the sales-operation fields keep their old values, so a title built
        // afterwards still uses this row's order title and edit flag. organizers then refers to
        // the other model's list instance, and the boxed times are unboxed into the primitive
        // fields.
        this.companyId = other.companyId;
        this.flowId = other.flowId;
        this.flowTitle = other.flowTitle;
        this.status = other.status;
        this.flowType = other.flowType;
        this.customerId = other.customerId;
        this.customerName = other.customerName;
        this.organizers = other.organizers;
        this.startAt = other.startAt;
        this.finishedAt = other.finishedAt;
        this.createdAt = other.createdAt;
        this.updatedAt = other.updatedAt;
    }
}
