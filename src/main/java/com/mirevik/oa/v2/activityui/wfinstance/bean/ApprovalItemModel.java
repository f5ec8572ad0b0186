package com.mirevik.oa.v2.activityui.wfinstance.bean;

import java.io.Serializable;

/**
 * 客户关联的一条审批；status 见 WfInstanceStatus 的 code
 */
public class ApprovalItemModel implements Serializable {
    public String id;
    public String title;
    public long createdAt;
    public String creatorName;
    public String nextExecutorName;
    public String bizFormName;
    /**
     * An int code here, unlike WfInstance.status, which is the enum.
     */
    public int status;
}
