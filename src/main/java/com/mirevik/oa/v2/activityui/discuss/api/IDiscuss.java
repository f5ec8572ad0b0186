package com.mirevik.oa.v2.activityui.discuss.api;

import com.mirevik.oa.v2.activityui.discuss.HttpDiscussItem;
import com.mirevik.oa.v2.activityui.discuss.HttpMyDiscussItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 讨论
 */
public interface IDiscuss {

    /**
     * 我参与的讨论（可按 bizType/bizId 筛选）
     */
    @GET("api/v2/discussion/my")
    Observable<BaseResponse<PaginationX<HttpDiscussItem>>> getDiscussList(@QueryMap HashMap<String, Object> map);

    /**
     * @我 的讨论
     */
    @GET("api/v2/discussion/atme")
    Observable<BaseResponse<PaginationX<HttpMyDiscussItem>>> getMyDisscussList(@QueryMap HashMap<String, Object> map);

    /**
     * 发表讨论：bizType、bizId、summaryId、attachmentUUId、content
     */
    @POST("api/v2/discussion")
    Observable<BaseResponse<HttpDiscussItem>> addDiscuss(@Body HashMap<String, Object> body);
}
