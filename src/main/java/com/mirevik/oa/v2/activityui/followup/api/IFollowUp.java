package com.mirevik.oa.v2.activityui.followup.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.activityui.followup.model.BusinessTelX;
import com.mirevik.oa.v2.activityui.followup.model.CallAssistantAccount;
import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.followup.model.UserJunyuCallline;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.BaseBeanT;
import com.mirevik.oa.v2.beans.MessageLunxunModel;
import com.mirevik.oa.v2.beans.MessageModel;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 跟进记录、评论、跟进提醒，以及外呼（商务电话、回拨、SIP、通讯助手）和消息轮询
 */
public interface IFollowUp {

    /**
     * 跟进记录列表：visitType 区分快速记录、商务电话、智能办公电话等
     */
    @GET("api/v2/saleactivity/mobile/list")
    Observable<BaseResponse<XPagination<CustomerFollowUpmodel>>> getFollowUpList(@QueryMap Map<String, Object> params);

    /**
     * 跟进详情，整个回复交给调用者
     */
    @GET("api/v2/saleactivity/detail")
    Observable<BaseBeanT<FollowUpListModel>> getFollowUpDetails(@QueryMap Map<String, Object> params);

    /**
     * 新建跟进（智能通话结束后建立）
     */
    @POST("api/v2/saleactivity")
    Observable<BaseResponse<CustomerFollowUpmodel>> addFollowUp(@Body Map<String, Object> body);

    /**
     * 补充跟进内容（文字、录音、图片、位置、@、下次提醒）
     */
    @PUT("api/v2/saleactivity/{id}/additional")
    Observable<BaseResponse<CustomerFollowUpmodel>> followUpAdditional(@Path("id") String id, @Body Map<String, Object> body);

    /**
     * The reply is declared as BaseBeanT rather than BaseResponse, so FollowUpService passes it
     * through instead of unwrapping it.
     */
    @POST("api/v2/comment")
    Observable<BaseBeanT<CommentModel>> requestComment(@Body Map<String, Object> body);

    /**
     * The comment is identified only by the path id. The payload is typed Object, so only success
     * or failure carries meaning.
     */
    @DELETE("api/v2/comment/{id}")
    Observable<BaseResponse<Object>> deleteComment(@Path("id") String id);

    /**
     * Same path as followRemindList, told apart by POST versus GET. The reply is the created
     * reminder.
     */
    @POST("api/v2/remind/follow")
    Observable<BaseResponse<FollowRemindModel>> createFollowRemind(@Body Map<String, Object> body);

    /**
     * 一个客户（buzzType 1）或线索（buzzType 2）的跟进提醒
     */
    @GET("api/v2/remind/follow")
    Observable<BaseResponse<XPagination<FollowRemindModel>>> followRemindList(@QueryMap Map<String, Object> params);

    /**
     * 商务电话：取虚拟小号
     */
    @POST("api/v2/ipvoice/telx")
    Observable<BaseResponse<BusinessTelX>> getBusinessTelX(@Body Map<String, Object> body);

    /**
     * 双向回拨
     */
    @POST("api/v2/ipvoice/callback")
    Observable<BaseResponse<HashMap>> startReturnCall(@Body Map<String, Object> body);

    /**
     * 双向回拨2
     */
    @POST("api/v2/ipvoice/callback2")
    Observable<BaseResponse<HashMap>> startReturnCall2(@Body Map<String, Object> body);

    /**
     * SIP 外呼的分机账号
     */
    @GET("api/v2/ipvoice/sip/account")
    Observable<BaseResponse<UserJunyuCallline>> getSipAccount(@QueryMap Map<String, Object> params);

    /**
     * 通讯助手的登录账号
     */
    @GET("api/v2/ipvoice/assistant/account")
    Observable<BaseResponse<CallAssistantAccount>> getCallAssistantAccount();

    /**
     * 回报通讯助手的登录结果（"成功" 或错误信息）
     */
    @POST("api/v2/ipvoice/assistant/login")
    Observable<BaseResponse<Object>> callBackCallAssistantLoginMessage(@Body Map<String, Object> body);

    /**
     * 轮询：新推送消息的 uuid
     */
    @GET("api/v2/message/lunxun")
    Observable<BaseResponse<MessageLunxunModel>> lunxunMessage();

    /**
     * 按 uuids（逗号分隔）取推送消息
     */
    @GET("api/v2/message/lunxun/detail")
    Observable<BaseResponse<List<MessageModel>>> messageDetail(@QueryMap Map<String, Object> params);
}
