/*
 * Declares the home-screen HTTP endpoints for Retrofit. Each path is relative to the base URL
 * HomeInfoService builds the proxy with, so the same interface serves both the OA and CRM hosts.
 * Parameters bind as a request body (@Body), single query values (@Query), a map of query values
 * (@QueryMap) or a path segment (@Path). Every method returns an RxJava Observable of a response
 * envelope: CacheBaseResponse for the two board-setting PUTs and BaseResponse for all others.
 * HomeInfoService composes the schedulers and turns each envelope into its returned type.
 */
package com.mirevik.oa.v2.home.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WflnstanceListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.beans.TaskRecord;
import com.mirevik.oa.v2.beans.WorkReportRecord;
import com.mirevik.oa.v2.home.model.AppMessageModel;
import com.mirevik.oa.v2.home.model.BlogListModel;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomePutSettingItemModel;
import com.mirevik.oa.v2.home.model.HomeSeachPagination;
import com.mirevik.oa.v2.home.model.HomeSearchInParam;
import com.mirevik.oa.v2.home.model.HomeSearchModulePermisionModel;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.network.model.CacheBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 简述:首页信息相关
 */
public interface IHomeInfo {

    /**
     * PUTs the whole HomeBizModel of HomePutSettingItemModel entries as the body and expects the
     * stored settings back as HomeSettingItemModel entries in the same wrapper, inside a
     * CacheBaseResponse. Its sibling cardSwitch also returns CacheBaseResponse, matching
     * HomeInfoService, which applies applyCacheSchedulers to exactly these two.
     */
    @PUT("api/v2/oa/board/setting")
    Observable<CacheBaseResponse<HomeBizModel<HomeSettingItemModel>>> setApplicationItem(@Body HomeBizModel<HomePutSettingItemModel> inParam);

    /**
     * 切换首页卡片开关
     */
    @PUT("api/v2/oa/board/mobile/setting/4")
    Observable<CacheBaseResponse<Object>> cardSwitch(@Body Map<String, Object> valueMap);

    /**
     * 获取待跟进客户
     */
    @GET("api/v2/customer/mobile/sale_activity/list")
    Observable<BaseResponse<XPagination<HomeNeedFollowUpItemModel>>> getHomeNeedFollowUp(@Query("qType") Integer qType,
                                                                                         @Query("pageSize") Integer pageSize,
                                                                                         @Query("pageIndex") Integer pageIndex);

    /**
     * 获取需要处理的任务
     */
    @GET("api/v2/oa/board/task")
    Observable<BaseResponse<XPagination<TaskRecord>>> getNeedDealTask(@QueryMap Map<String, Object> params);

    /**
     * 获取需要我审批
     */
    @GET("api/v2/oa/board/work/flow")
    Observable<BaseResponse<XPagination<WflnstanceListItem>>> getNeedApprove(@QueryMap Map<String, Object> params);

    /**
     * 获取需要我点评
     */
    @GET("api/v2/oa/board/work/report")
    Observable<BaseResponse<XPagination<WorkReportRecord>>> getNeedReport(@QueryMap Map<String, Object> params);

    /**************************************CRM搜索***********************************/

    /**
     * 获取搜索权限
     */
    @GET("api/v2/glbSearch/auth")
    Observable<BaseResponse<List<HomeSearchModulePermisionModel>>> getHomeSearchPermision();

    /**
     * 获取搜索结果
     */
    @POST("api/v2/glbSearch")
    Observable<BaseResponse<List<HomeSeachPagination>>> getHomeSearchResultList(@Body HomeSearchInParam searchInParam);

    /**********************************消息中心**********************************/

    /**
     * 获取 app 消息数
     */
    @GET("api/v2/boss/message")
    Observable<BaseResponse<AppMessageModel>> getAppMessage();

    /**
     * 将消息设置为已读
     *
     * @param _id 消息id
     */
    @PUT("api/v2/boss/message/{id}")
    Observable<BaseResponse<Object>> appMessageRead(@Path("id") String _id);

    /**
     * 将日志消息设置为已读
     *
     * @param _id 日志消息id
     */
    @PUT("api/v2/boss/blog/{id}")
    Observable<BaseResponse<Object>> blogMessageRead(@Path("id") String _id);

    /**
     * 日志的分页查询
     */
    @GET("api/v2/boss/blog/list")
    Observable<BaseResponse<PaginationX<BlogListModel>>> blogList(@QueryMap Map<String, Object> params);
}
