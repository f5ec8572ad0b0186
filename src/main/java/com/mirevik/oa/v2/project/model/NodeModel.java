package com.mirevik.oa.v2.project.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目中的一个节点：目录（nodeType 1）或目录下的内容（文件、记录、关联业务）。
 * bizType 见 ProBizTypeId；目录可以没有 bizType。createdAt 为秒。
 */
public class NodeModel implements Serializable {
    public String id;
    public String projectId;
    public String parentId;
    public String nodeName;
    public String memo;
    public int nodeType;
    /**
     * Integer, so a catalog without a business type stays null. Unboxing it into an int would
     * throw.
     */
    public Integer bizType;
    public String bizId;
    public String creatorName;
    /**
     * Seconds. getCreatedAt returns it unchanged, without conversion.
     */
    public long createdAt;
    /**
     * May be null. Unlike the detail lists, it has no default list.
     */
    public ArrayList<String> userIds;

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public ArrayList<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(ArrayList<String> userIds) {
        this.userIds = userIds;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
