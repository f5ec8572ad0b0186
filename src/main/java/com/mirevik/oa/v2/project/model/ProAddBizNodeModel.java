/*
 * Serializable pair of a business id and its display text, set through the constructor or
 * directly.
 */
package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

/**
 * 描述：添加业务的model
 */
public class ProAddBizNodeModel implements Serializable {

    public String bizId;//对应姓名的id
    public String bizName;//对应的显示的文字

    /**
     * The no-argument form leaves both fields null until they are assigned.
     */
    public ProAddBizNodeModel() {
    }

    public ProAddBizNodeModel(String bizId, String bizName) {
        this.bizId = bizId;
        this.bizName = bizName;
    }
}
