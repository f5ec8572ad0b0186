package com.mirevik.oa.v2.message.model;

public class MsgPreviewModel {

    public MsgUnreadAndLastMessageInfo systemMessage;
    public MsgUnreadAndLastMessageInfo announcement;
    public MsgUnreadAndLastMessageInfo discussion;
    public MsgUnreadAndLastMessageInfo voiceMessage;
    public MsgUnreadAndLastMessageInfo blogMessage;
    public int getTotalUnreadMsg() {
        int totalNum = 0;
        totalNum += systemMessage.totalUnread;
        totalNum += announcement.totalUnread;
        totalNum += discussion.totalUnread;
        totalNum += voiceMessage.totalUnread;
        return totalNum;
    }

    public MsgPreviewModel() {
        systemMessage = new MsgUnreadAndLastMessageInfo();
        announcement = new MsgUnreadAndLastMessageInfo();
        discussion = new MsgUnreadAndLastMessageInfo();
        voiceMessage = new MsgUnreadAndLastMessageInfo();
        blogMessage = new MsgUnreadAndLastMessageInfo();
    }

    public class MsgUnreadAndLastMessageInfo {
        public long createdAt;
        public String itemTitle;
        public int totalUnread;
    }
}
