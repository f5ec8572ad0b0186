package com.mirevik.oa.v2.order.model;

import java.io.Serializable;

/**
 * 订单操作日志。operationType 为操作码（如 10000 新建、10010 修改）；filed/filedType 是被改字段及其类型；
 * beforeContent/backContent 为修改前后的值（随字段类型为数字、字符串或对象）
 */
public class OrderLogBean implements Serializable {
    /**
     * These fields have no setters or constructor here; only the getters below expose them.
     */
    private String companyId;
    private String creatorId;
    private String creatorName;
    /**
     * createdAt is a primitive long, so an unset value reads as 0, not null.
     */
    private long createdAt;
    private String title;
    private String operationType;
    private String operationName;
    private String filed;
    private String filedType;
    /**
     * These are typed Object because their runtime type follows filedType. Check that type before
     * casting either value.
     */
    private Object beforeContent;
    private Object backContent;
    private String reason;

    public String getCompanyId() {
        return companyId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getFiled() {
        return filed;
    }

    public String getFiledType() {
        return filedType;
    }

    public Object getBeforeContent() {
        return beforeContent;
    }

    public Object getBackContent() {
        return backContent;
    }

    public String getReason() {
        return reason;
    }
}
