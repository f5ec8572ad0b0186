package com.mirevik.oa.v2.message.model;

import com.mirevik.oa.v2.activityui.other.model.User;

import java.io.Serializable;
import java.util.Map;

public class SystemMessageItem implements Serializable {

    public long createdAt;
    public long viewedAt;
    public int messageType;
    public String bizzId;
    public SystemMessageItemType bizzType;
    public int jumpType;
    public String id;
    public String title;

    public boolean viewed;

    public User creator;

    public Map<String,Object> extData;

}
