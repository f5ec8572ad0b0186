/*
 * Lead item whose business id and name come straight from its id and name fields. The remaining
 * fields are only carried along.
 */
package com.mirevik.oa.v2.project.model;

/**
 * 描述：业务中的线索Model
 */
public class ProBizDevCustomerItemModel extends ProBizBaseModel {
    public Long lastActAt;
    public String name;
    public String statusName;
    public String ownerName;
    public String id;

    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return name;
    }
}
