package com.mirevik.oa.v2.activityui.home.api;

import com.mirevik.oa.v2.activityui.home.model.AfterSaleModel;
import com.mirevik.oa.v2.common.log.LogSwitch;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Paths are relative, and HomeService picks the base URL per call: CRM for most, OA for marking
 * messages read. Every call answers BaseResponse, which HomeService unwraps.
 */
public interface IHome {

    /**
     * 售后服务的电话、QQ、微信
     */
    @GET("api/v2/aftersale")
    Observable<BaseResponse<AfterSaleModel>> afterSale();

    /**
     * 是否需要上传日志
     */
    @GET("api/v2/log/switch")
    Observable<BaseResponse<LogSwitch>> getLogSwitch();

    /**
     * 上报已上传的日志地址：body {url}
     */
    @POST("api/v2/log/url")
    Observable<BaseResponse<Object>> sendLogUrl(@Body Map<String, Object> body);

    /**
     * 把一条系统消息标为已读
     */
    @PUT("api/v2/message/read/{id}")
    Observable<BaseResponse<Object>> refreshSystemMessageRed(@Path("id") String id);
}
