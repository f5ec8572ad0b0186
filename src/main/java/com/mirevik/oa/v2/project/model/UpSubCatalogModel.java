package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

/**
 * 新建子目录的请求体
 */
public class UpSubCatalogModel implements Serializable {
    /**
     * Id of the catalog this one goes under. This request carries no visible users.
     */
    private String parentId;
    private String nodeName;
    private String memo;
    private int nodeType;
    private String uuid;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
