package com.mirevik.oa.v2.activityui.wfinstance.bean;

import com.mirevik.oa.v2.activityui.wfinstance.common.WfInstanceStatus;
import com.mirevik.oa.v2.beans.BaseBeans;

/**
 * 审批列表的一项；status 见 WfInstanceStatus 的 code，列表按它分组
 */
public class WflnstanceListItem extends BaseBeans {
    public String id;
    public String title;
    public long createdAt;
    public String creatorName;
    public String nextExecutorName;
    public String bizFormName;
    public int status;
    public boolean viewed;

    /**
     * Grouping key is the status name; an unknown code groups under the pending name, because
     * getByCode falls back to it.
     */
    @Override
    public String getOrderStr() {
        return WfInstanceStatus.getByCode(status).getName();
    }
}
