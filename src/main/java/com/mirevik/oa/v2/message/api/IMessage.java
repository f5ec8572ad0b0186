/*
 * Declares the Retrofit endpoints for system messages, announcements and the message summary, each
 * returned as an RxJava Observable that MessageService pairs with a base URL and a scheduler
 * transformer. Single-object calls come wrapped in a BaseResponse envelope, while the paged and
 * read calls return PaginationX or a bare Object.
 */
package com.mirevik.oa.v2.message.api;

import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.message.model.AnnouncementModel;
import com.mirevik.oa.v2.message.model.MsgPreviewModel;
import com.mirevik.oa.v2.message.model.MsgSystemMsgModel;
import com.mirevik.oa.v2.message.model.SystemMessageItem;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IMessage {

    @GET("api/v2/message/latest")
    Observable<BaseResponse<MsgSystemMsgModel>> getLastSysMsg();

    /**
     * Same PUT path as readSystemMessageOne; the two differ only in whether the reply is parsed as
     * a BaseResponse envelope or left as a bare Object.
     */
    @PUT("api/v2/message/read/{id}")
    Observable<BaseResponse<Object>> markSysMsgRead(@Path("id") String id);

    @GET("api/v2/announcement/{bizId}/{msgId}")
    Observable<BaseResponse<AnnouncementModel>> getAnnouncement(@Path("bizId") String bizId, @Path("msgId") String msgId);

    /**
     * The map is sent as URL query parameters, so its keys become the parameter names.
     */
    @GET("api/v2/message")
    Observable<PaginationX<SystemMessageItem>> getSystemMessage(@QueryMap HashMap<String, Object> map);

    @GET("api/v2/message/unread")
    Observable<PaginationX<SystemMessageItem>> getUnreadSystemMessage(@QueryMap HashMap<String, Object> map);

    @PUT("api/v2/message/read/{id}")
    Observable<Object> readSystemMessageOne(@Path("id") String id);

    /**
     * Here the map is serialized as the request body rather than as query parameters.
     */
    @PUT("api/v2/message/read/all")
    Observable<Object> readSystemMessageAll(@Body HashMap<String, Object> map);

    //获取消息预览
    @GET("api/v2/message/summary")
    Observable<BaseResponse<MsgPreviewModel>> getMessageSummary();

}
