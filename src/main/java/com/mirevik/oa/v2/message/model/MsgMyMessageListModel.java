package com.mirevik.oa.v2.message.model;

import com.mirevik.oa.v2.R;

public class MsgMyMessageListModel {

    public String title;
    public String num;
    public String content;
    public String time;
    public int type;

    public int getType() {
        switch (type) {
            case 1:
                return R.drawable.msg_system_notice;
            case 2:
                return R.drawable.msg_notice;
            case 3:
                return R.drawable.msg_my_discussion;
            case 4:
                return R.drawable.msg_business_phone;
            case 5:
                return R.drawable.msg_blogs;
            default:
                return R.drawable.msg_notice;
        }
    }


    public static MsgMyMessageListModel systemMessageModel() {
        MsgMyMessageListModel messageModel = new MsgMyMessageListModel();
        messageModel.content = "";
        messageModel.time = "";
        messageModel.title = "系统消息";
        messageModel.num = "1";
        messageModel.type = 1;
        return messageModel;
    }

    public static MsgMyMessageListModel bulletinModel() {
        MsgMyMessageListModel messageModel = new MsgMyMessageListModel();
        messageModel.content = "";
        messageModel.time = "";
        messageModel.title = "公告通知";
        messageModel.num = "1";
        messageModel.type = 2;
        return messageModel;
    }

    public static MsgMyMessageListModel discussModel() {
        MsgMyMessageListModel messageModel = new MsgMyMessageListModel();
        messageModel.content = "";
        messageModel.time = "";
        messageModel.title = "我的讨论";
        messageModel.num = "1";
        messageModel.type = 3;
        return messageModel;
    }

    public static MsgMyMessageListModel BusinessPhoneModel() {
        MsgMyMessageListModel messageModel = new MsgMyMessageListModel();
        messageModel.content = "";
        messageModel.time = "";
        messageModel.title = "拨打电话";
        messageModel.num = "1";
        messageModel.type = 4;
        return messageModel;
    }


    public static MsgMyMessageListModel blogsModel() {
        MsgMyMessageListModel messageModel = new MsgMyMessageListModel();
        messageModel.content = "";
        messageModel.time = "";
        messageModel.title = "博客";
        messageModel.num = "1";
        messageModel.type = 5;
        return messageModel;
    }
}
