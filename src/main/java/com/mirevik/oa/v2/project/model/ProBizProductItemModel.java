package com.mirevik.oa.v2.project.model;

/**
 * 描述：业务中的产品Model
 */
public class ProBizProductItemModel extends ProBizBaseModel {
    public String id;
    public String name;

    /**
     * A product's id and name serve as its business id and display name.
     */
    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return name;
    }
}
