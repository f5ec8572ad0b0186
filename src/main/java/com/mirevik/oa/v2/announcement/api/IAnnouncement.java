/*
 * Retrofit declarations for the bulletin endpoints, relative to the base URL that
 * AnnouncementService supplies: the list and detail calls are GETs, and publishing is a POST.
 */
package com.mirevik.oa.v2.announcement.api;

import com.mirevik.oa.v2.beans.Bulletin;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every entry of the getNoticeList map becomes a query parameter. The publishNotice map is sent as
 * the request body, and getNotice puts its id argument into the {id} path segment.
 */
public interface IAnnouncement {
    /**
     * 描述：获取公告列表
     **/
    @GET("api/v2/oa/bulletin/query")
    Observable<PaginationX<Bulletin>> getNoticeList(@QueryMap HashMap<String, Object> params);

    /**
     * 描述：发布公告
     **/
    @POST("api/v2/oa/bulletin")
    Observable<Bulletin> publishNotice(@Body HashMap<String, Object> params);

    /**
     * 描述：获取公告详情
     **/
    @GET("api/v2/oa/bulletin/detail/{id}")
    Observable<BaseResponse<Bulletin>> getNotice(@Path("id") String id);
}
