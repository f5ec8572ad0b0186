package com.mirevik.oa.v2.message.model;

import com.mirevik.oa.v2.activityui.other.model.User;

public class MsgSystemMsgModel {
    public String id;
    public String messageId;
    public String title;
    public String content;
    public String companyId;
    public int createdAt;
    public User creator;
    public int roleType;

    public MsgSystemMsgModel(String content,String title) {
        this.content = content;
        this.title = title;
    }
}
