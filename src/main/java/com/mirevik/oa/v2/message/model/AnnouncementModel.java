package com.mirevik.oa.v2.message.model;

public class AnnouncementModel {

    public String id;
    public String messageId;
    public String title;
    public String content;
    public String companyId;
    public long createdAt;
    public int roleType;

}
