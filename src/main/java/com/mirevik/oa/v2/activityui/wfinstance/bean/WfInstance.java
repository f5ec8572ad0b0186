package com.mirevik.oa.v2.activityui.wfinstance.bean;

import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.wfinstance.common.WfInstanceStatus;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批详情：表单及填的值、附件（uuid）、关联的客户/项目/机会/订单、审批流程的节点
 */
public class WfInstance implements Serializable {
    public String id;
    public String title;
    /**
     * May be missing from the response. The detail page then treats it as WAIT_APPROVE.
     */
    public WfInstanceStatus status;
    public OrganizationalMember creator;
    /** Seconds. */
    public long createdAt;
    public String bizformId;
    public BizForm bizForm;
    /** Values of the form's fields. */
    public ArrayList<DynamicModel> extDatas = new ArrayList<>();
    public String memo;
    public String uuid;
    public ArrayList<Attachment> attachments = new ArrayList<>();
    public String projectId;
    public String projectTitle;
    public String customerId;
    public String customerName;
    public String saleId;
    public String saleName;
    /** An order under approval. */
    public OrderInfo order;
    /** Payments under approval. */
    public ArrayList<PaymentInfo> payments = new ArrayList<>();
    /**
     * Kept in flow order: currentNode and the node list both depend on it.
     */
    public ArrayList<WfNode> workflowNodes = new ArrayList<>();

    /**
     * 流程的一个节点：审批人，result 0 未处理、1 同意、2 驳回
     */
    public static class WfNode implements Serializable {
        public String id;
        public OrganizationalMember executorUser;
        public int result;
        public String comment;
        /** Seconds. */
        public long updatedAt;
    }

    public static class OrderInfo implements Serializable {
        public String id;
        public String title;
        public double dealMoney;
        /** Product names and amounts, one per line. */
        public String productInfo;
        public int planNum;
        public double planMoney;
        public String remark;
    }

    public static class PaymentInfo implements Serializable {
        public double money;
        /** Seconds. */
        public long receivedAt;
        public String payeeName;
        public String remark;
    }

    /**
     * 当前待处理的节点：第一个未处理的节点
     */
    public WfNode currentNode() {
        // A finished or withdrawn flow has no current node, even if some nodes were never handled.
        if (status != WfInstanceStatus.WAIT_APPROVE && status != WfInstanceStatus.APPROVING) {
            return null;
        }
        // Example: with results [1, 0, 0], the second node is current. When every node has a
        // result, this returns null.
        for (WfNode node : workflowNodes) {
            if (node.result == 0) {
                return node;
            }
        }
        return null;
    }
}
