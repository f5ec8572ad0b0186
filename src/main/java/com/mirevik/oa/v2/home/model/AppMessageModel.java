/*
 * Holds one pushed app message as a plain bean, with a getter and setter for each property and no
 * logic of its own. MainBannerView fetches it and picks a banner layout from pushBarStyle. It
 * shows copyWriting, chooses the click target from bizType, bizID and onClick, and passes relateId
 * when marking the message read.
 */
package com.mirevik.oa.v2.home.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppMessageModel {

    /**
     * String constants that onClick is compared against with TextUtils.equals. With SOURCE
     * retention the annotation is dropped at compile time, but its constants stay usable as plain
     * strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        String app = "App";
        String appHomePage = "AppHomePage";
    }

    private int createdAt;//创建时间
    private int updatedAt;//更新时间
    /**
     * Identity of the message. MainBannerView compares it with the message already held to decide
     * whether to redraw the banner or only swap the stored model.
     */
    private String id;
    private int msgType;//消息类型
    private int status;//消息状态（未发送，发送失败，发送成功,重试失败，重试成功）
    private String vendor;//推送厂商
    private String messageID;//推送消息ID（推送返回，带回来）
    private String title;//标题
    private String copyWriting;//公告内容
    /**
     * A value of 1 together with a non-empty bizID makes a banner click open the blog detail page
     * for bizID, and this takes priority over onClick.
     */
    private int bizType;//跳转业务类型
    private String bizID;//若是跳转业务，则跳转关联业务ID
    private boolean isAllCompany;//是否是全公司推送
    private int receiveAccountType;//接收人数据来源
    private int pushedAt;//推送时间
    private int pushMethod;//推送方式，如定时推送、立刻推送等
    private int pushTime;//推送方式为定点推送时，定点推送时间
    /**
     * MainBannerView picks a layout by this value: 2 and 3 each have their own, 4 reuses the
     * layout of 3 with a different icon, and any other value, including 0, falls back to the first
     * layout.
     */
    private int pushBarStyle;//通知栏样式
    private int offlineKeepTime;//离线保存有效期
    private int deletedAt;//删除时间，默认-1为未删除，非-1则为删除
    /**
     * Besides the two ClickType values, any other non-empty text is opened as a link in a preview
     * page. When it is empty or null, and no blog target applies, the banner has no arrow and a
     * click does nothing.
     */
    private String onClick;//点击动作：App、AppHomePage 或链接地址
    /**
     * Sent with the read-marking request in place of id.
     */
    private String relateId;

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getBizID() {
        return bizID;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    /**
     * Because the getter keeps the doubled prefix, bean introspection names the property
     * isAllCompany.
     */
    public boolean isIsAllCompany() {
        return isAllCompany;
    }

    public void setIsAllCompany(boolean isAllCompany) {
        this.isAllCompany = isAllCompany;
    }

    public int getReceiveAccountType() {
        return receiveAccountType;
    }

    public void setReceiveAccountType(int receiveAccountType) {
        this.receiveAccountType = receiveAccountType;
    }

    public int getPushMethod() {
        return pushMethod;
    }

    public void setPushMethod(int pushMethod) {
        this.pushMethod = pushMethod;
    }

    public int getPushTime() {
        return pushTime;
    }

    public void setPushTime(int pushTime) {
        this.pushTime = pushTime;
    }

    public int getPushBarStyle() {
        return pushBarStyle;
    }

    public void setPushBarStyle(int pushBarStyle) {
        this.pushBarStyle = pushBarStyle;
    }

    public int getOfflineKeepTime() {
        return offlineKeepTime;
    }

    public void setOfflineKeepTime(int offlineKeepTime) {
        this.offlineKeepTime = offlineKeepTime;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getPushedAt() {
        return pushedAt;
    }

    public void setPushedAt(int pushedAt) {
        this.pushedAt = pushedAt;
    }

    public int getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(int deletedAt) {
        this.deletedAt = deletedAt;
    }
}
