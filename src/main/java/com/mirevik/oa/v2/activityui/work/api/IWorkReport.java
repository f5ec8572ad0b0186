package com.mirevik.oa.v2.activityui.work.api;

import com.mirevik.oa.v2.activityui.work.bean.WorkReportDyn;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.WorkReport;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 工作报告
 */
public interface IWorkReport {

    /**
     * 我的报告列表：pageIndex、pageSize、orderBy、sendType、isReviewed、reportType、startAt/endAt、keyword
     */
    @GET("api/v2/oa/wreport/query/mobile")
    Observable<BaseResponse<PaginationX<WorkReportRecord>>> getWorkReports(@QueryMap HashMap<String, Object> map);

    /**
     * Creates a report from the body map; the stored report comes back as WorkReport.
     */
    @POST("api/v2/oa/wreport")
    Observable<BaseResponse<WorkReport>> create(@Body HashMap<String, Object> body);

    @PUT("api/v2/oa/wreport/{id}")
    Observable<BaseResponse<WorkReport>> update(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * Full report detail, unlike the WorkReportRecord rows that the list query returns.
     */
    @GET("api/v2/oa/wreport/{id}")
    Observable<BaseResponse<WorkReport>> getWorkReport(@Path("id") String id);

    /**
     * Delete has no typed payload, hence Object.
     */
    @DELETE("api/v2/oa/wreport/{id}")
    Observable<BaseResponse<Object>> delete(@Path("id") String id);

    /**
     * 标记已读：{viewed:true}
     */
    @PUT("api/v2/oa/wreport/{id}/viewed")
    Observable<BaseResponse<WorkReport>> setViewed(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * 点评：{status:1, reviewer:{user, reviewed:true, score, comment, reviewedAt}}
     */
    @PUT("api/v2/oa/wreport/{id}/review")
    Observable<BaseResponse<WorkReport>> review(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * 报告周期内的工作动态统计：userId、startAt、endAt（秒）
     */
    @GET("api/v2/oa/wreport/dynamic")
    Observable<BaseResponse<ArrayList<WorkReportDyn>>> getDynamic(@QueryMap HashMap<String, Object> map);
}
