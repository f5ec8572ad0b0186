package com.mirevik.oa.v2.project.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新建目录的请求体
 */
public class UpCatalogModel implements Serializable {
    private String nodeName;
    private String memo;
    /**
     * A catalog is nodeType 1 in NodeModel.
     */
    private int nodeType;
    /**
     * Users who can see the catalog. UpSubCatalogModel has no such field.
     */
    private ArrayList<String> userIds;
    private String uuid;

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
