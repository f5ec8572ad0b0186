package com.mirevik.oa.v2.message.common;

import com.mirevik.oa.v2.message.api.MessageService;
import com.mirevik.oa.v2.message.model.MsgPreviewModel;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的未读数：syncData 从服务器取消息预览（各类消息的未读数和最新一条），
 * 本地读消息时用 decrease/zero 先行调整，变化后通知监听者
 */
public class MessageManager {

    public interface OnChangeListener {
        void onError(Throwable error);

        void onMessageManagerChanged();
    }

    private static MessageManager instance;

    private MsgPreviewModel preview = new MsgPreviewModel();
    private List<OnChangeListener> listeners = new ArrayList<>();

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void registerListener(OnChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    public MsgPreviewModel getPreview() {
        return preview;
    }

    /**
     * 系统消息、公告、讨论和拨打电话的未读总数（博客不计）
     */
    public int getUnreadCountInt() {
        return preview.getTotalUnreadMsg();
    }

    public void syncData() {
        MessageService.getMessageSummary().subscribe(new DefaultLoyoSubscriber<MsgPreviewModel>() {
            @Override
            public void onNext(MsgPreviewModel model) {
                preview = model;
                notifyChanged();
            }

            @Override
            public void onError(Throwable e) {
                for (OnChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onError(e);
                }
            }
        });
    }

    public void decreaseUnreadSystemMessageCount() {
        decrease(preview.systemMessage);
    }

    public void decreaseUnreadBulletinCount() {
        decrease(preview.announcement);
    }

    public void decreaseUnreadDiscussCount() {
        decrease(preview.discussion);
    }

    public void decreaseUnreadBPCallMessageCount() {
        decrease(preview.voiceMessage);
    }

    public void decreaseUnreadBlogMessageCount() {
        decrease(preview.blogMessage);
    }

    public void zeroUnreadSystemMessageCount() {
        preview.systemMessage.totalUnread = 0;
        notifyChanged();
    }

    public void zeroUnreadBPCallMessageCount() {
        preview.voiceMessage.totalUnread = 0;
        notifyChanged();
    }

    private void decrease(MsgPreviewModel.MsgUnreadAndLastMessageInfo info) {
        if (info.totalUnread > 0) {
            info.totalUnread--;
        }
        notifyChanged();
    }

    private void notifyChanged() {
        for (OnChangeListener listener : new ArrayList<>(listeners)) {
            listener.onMessageManagerChanged();
        }
    }
}
