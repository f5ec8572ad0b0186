/*
 * Business item whose id is its id field and whose display name combines the order title and the
 * flow title.
 */
package com.mirevik.oa.v2.project.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.kuaidian.common.FlowStatus;

/**
 * 描述：业务中的快点Model
 */
public class ProBizKDItemModel extends ProBizBaseModel {
    public String id;
    public String customerName;
    public String orderTitle;
    public String flowTitle;
    public Long startAt;
    public FlowStatus status;

    @Override
    public String getBizId() {
        return id;
    }

    /**
     * A null or empty orderTitle returns flowTitle alone; otherwise, for example, "A" and "B" give
     * "A-B".
     */
    @Override
    public String getBizName() {
        return TextUtils.isEmpty(orderTitle) ? flowTitle : orderTitle + "-" + flowTitle;
    }
}
