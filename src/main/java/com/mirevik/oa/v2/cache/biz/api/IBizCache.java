/*
 * Declares the Retrofit GET endpoints behind the home board: each method maps to one relative
 * path, appended to the base URL of the Retrofit instance that creates the proxy, and returns a
 * cold Observable of CacheBaseResponse wrapping an XPagination of one item model.
 */
package com.mirevik.oa.v2.cache.biz.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.home.model.HomeNeedApproveItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedReportItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedTaskItemModel;
import com.mirevik.oa.v2.network.model.CacheBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IBizCache {


    /**
     * 获取待跟进的
     *
     * @param qType
     * @return
     */
    @GET("api/v2/customer/mobile/sale_activity/list")
    public Observable<CacheBaseResponse<XPagination<HomeNeedFollowUpItemModel>>> getHomeNeedFollowUp(@Query("qType") Integer qType, @Query("pageSize") Integer pageSize);


    /**
     * 获取待处理的任务
     *
     * @return
     */
    @GET("api/v2/oa/board/task")
    public Observable<CacheBaseResponse<XPagination<HomeNeedTaskItemModel>>> getHomeNeedTask(@Query("pageSize") Integer pageSize);


    /**
     * 获取待提交的总结
     *
     * @return
     */
    @GET("api/v2/oa/board/work/report")
    public Observable<CacheBaseResponse<XPagination<HomeNeedReportItemModel>>> getHomeNeedReport(@Query("pageSize") Integer pageSize);

    /**
     * 获取待审批
     *
     * @return
     */
    @GET("api/v2/oa/board/work/flow")
    public Observable<CacheBaseResponse<XPagination<HomeNeedApproveItemModel>>> getHomeNeedApprove(@Query("pageSize") Integer pageSize);
}
