package com.mirevik.oa.v2.message.common;

/**
 * 消息列表的两个页签（全部/未读）之间互相通知：一个页签标记了已读，另一个刷新
 */
public interface OnReadMessage {

    /**
     * "全部"页签中有消息被标为已读
     */
    void onReadAllTabMessage();

    /**
     * "未读"页签中有消息被标为已读
     */
    void onReadUnreadTabMessage();
}
