/*
 * Static wrappers that turn each IMessage endpoint into a ready-to-subscribe Observable: every
 * method builds a Retrofit instance for a base URL, creates the IMessage proxy, issues the call
 * and composes a scheduler transformer. Calls whose endpoint returns a BaseResponse use
 * applySchedulers, which, as the return types show, also unwraps the envelope to its payload.
 * Paged and bare-Object calls use compatApplySchedulers, which keeps the emitted type unchanged.
 */
package com.mirevik.oa.v2.message.api;

import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.message.model.AnnouncementModel;
import com.mirevik.oa.v2.message.model.MsgPreviewModel;
import com.mirevik.oa.v2.message.model.MsgSystemMsgModel;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;

public class MessageService {
    /**
     * Only this method targets the CRM base URL; every other method here uses the OA base URL.
     */
    public static Observable<MsgSystemMsgModel> getLastSysMsg() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IMessage.class)
                .getLastSysMsg()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * Returns Observable<Object> although the endpoint yields BaseResponse<Object>, so the
     * transformer strips the envelope; readSystemMessageOne hits the same path without that step.
     */
    public static Observable<Object> markSysMsgRead(String id) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .markSysMsgRead(id)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    public static Observable<AnnouncementModel> getAnnouncement(String bizId, String msgId) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .getAnnouncement(bizId, msgId)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * The map is passed through untouched as query parameters, and the PaginationX result is
     * emitted as is.
     */
    public static Observable<PaginationX<SystemMessageItem>> getSystemMessage(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .getSystemMessage(map)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    public static Observable<PaginationX<SystemMessageItem>> getUnreadSystemMessage(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .getUnreadSystemMessage(map)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    public static Observable<Object> readSystemMessageOne(String id) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .readSystemMessageOne(id)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * The map becomes the request body of the PUT rather than query parameters.
     */
    public static Observable<Object> readSystemMessageAll(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .readSystemMessageAll(map)
                .compose(RetrofitAdapterFactory.compatApplySchedulers());
    }

    /**
     * Uses applySchedulers, so subscribers receive the MsgPreviewModel payload, not the
     * BaseResponse.
     */
    public static Observable<MsgPreviewModel> getMessageSummary() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IMessage.class)
                .getMessageSummary()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

}
