/*
 * Declares the Retrofit endpoints for flows, flow events, event nodes, flow templates, follow-up
 * details and comments. Paths resolve against whatever base URL the Retrofit instance is built
 * with. Most methods return an RxJava Observable of BaseResponse wrapping the payload. The
 * exceptions are massDistribute and deleteKD, which return CompatBaseResponse, and
 * syncGetFlowTemplateFilter, which returns a Retrofit Call. Path values fill the braces in each
 * path, QueryMap entries become query parameters, and Body maps are serialized as the request
 * body. KDService creates the implementation against the CRM base URL and wraps each method here.
 */
package com.mirevik.oa.v2.kuaidian.api;

import com.mirevik.oa.v2.activityui.followup.model.FollowUpListModel;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.kuaidian.model.KDEventListModel;
import com.mirevik.oa.v2.kuaidian.model.KDEventNode;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowListModel;
import com.mirevik.oa.v2.kuaidian.model.KDFlowTemplateFilterModel;
import com.mirevik.oa.v2.kuaidian.model.KDFolwTemplateModel;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.network.model.CompatBaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations when the interface is created, so
 * editing a verb, path or parameter annotation changes the HTTP request that is sent.
 */
public interface IKD {
    /**
     * 获取客户下相关的流程
     *
     * @param id
     * @param params
     * @return
     */
    @GET("api/v2/speedup/flowevent/flow/list/cus/{id}")
    Observable<BaseResponse<PaginationX<KDFlowListModel>>> getCustomerFlowList(@Path("id") String id, @QueryMap Map<String, Object> params);

    /**
     * 事件动态列表
     *
     * @param params
     * @return
     */
    @GET("api/v2/speedup/flowevent/mobile/event/list")
    Observable<BaseResponse<PaginationX<KDEventListModel>>> getEventList(@QueryMap Map<String, Object> params);

    /**
     * 获取流程详情
     *
     * @param flowId
     * @return
     */
    @GET("api/v2/speedup/flowevent/{flowId}/detail")
    Observable<BaseResponse<KDFlowDetailModel>> getFlowInfo(@Path("flowId") String flowId);

    /**
     * 编辑流程名称
     *
     * @param flowId
     * @param params
     * @return
     */
    @PUT("api/v2/speedup/flowevent/{flowId}/title")
    Observable<BaseResponse<Object>> editFlowTitle(@Path("flowId") String flowId, @Body Map<String, String> params);

    /**
     * 流程列表
     *
     * @param params
     * @return
     */
    @GET("api/v2/speedup/flowevent/mobile/flow/list")
    Observable<BaseResponse<PaginationX<KDFlowListModel>>> getMyOrganizeOrAllFlowList(@QueryMap Map<String, Object> params);

    /**
     * 获取我执行的流程列表
     *
     * @param params
     * @return
     */
    @GET("api/v2/speedup/flowevent/mobile/flow/myexec")
    Observable<BaseResponse<PaginationX<KDFlowListModel>>> getMyExeFlowList(@QueryMap Map<String, Object> params);

    /**
     * 更新流程状态
     *
     * @param flowId
     * @param params
     * @return
     */
    @PUT("api/v2/speedup/flowevent/flow/{flowId}/status")
    Observable<BaseResponse<KDFlowDetailModel>> updateFlowStatus(@Path("flowId") String flowId, @Body HashMap<String, Object> params);

    /**
     * 流程中提交节点步骤
     *
     * @param eventId
     * @param params
     * @return
     */
    @PUT("api/v2/speedup/flowevent/node/{eventId}/status")
    Observable<BaseResponse<KDFlowDetailModel>> submitFlowNodeStatus(@Path("eventId") String eventId, @Body HashMap<String, Object> params);

    /**
     * 流程中获取步骤执行内容
     *
     * @param nodeId
     * @return
     */
    @GET("api/v2/speedup/flowevent/node/{nodeId}")
    Observable<BaseResponse<KDEventNode>> getEventNode(@Path("nodeId") String nodeId);

    /**
     * 流程中更改执行人
     *
     * @param eventId
     * @param params
     * @return
     */
    @PUT("api/v2/speedup/flowevent/node/{eventId}/executors")
    Observable<BaseResponse<KDFlowDetailModel>> changeExecutor(@Path("eventId") String eventId, @Body HashMap<String, Object> params);

    /**
     * 获取流程里面的事件列表
     *
     * @param flowId
     * @return
     */
    @GET("api/v2/speedup/flowevent/{flowId}")
    Observable<BaseResponse<KDFlowDetailModel>> getEventInFlow(@Path("flowId") String flowId);

    /**
     * 获取跟进的详情
     *
     * @param params
     * @return
     */
    @GET("api/v2/saleactivity/detail")
    Observable<BaseResponse<FollowUpListModel>> getFollowUpDetail(@QueryMap Map<String, Object> params);

    /**
     * 发表评论
     *
     * @return
     */
    @POST("api/v2/comment")
    Observable<BaseResponse<CommentModel>> commentEvent(@Body Map<String, Object> param);

    /**
     * Uses the same executors path segment as changeExecutor, but on the flow id rather than on a
     * node. The body map is sent exactly as the caller built it. The result is a
     * CompatBaseResponse, so it needs KDService's compat transformer instead of the BaseResponse
     * one.
     */
    @PUT("api/v2/speedup/flowevent/{id}/executors")
    Observable<CompatBaseResponse> massDistribute(@Path("id") String id,@Body HashMap<String, Object> parameter);


    /**
     * Observable form of the concise template-filter endpoint; it shares its path with
     * syncGetFlowTemplateFilter below, so changing one path without the other splits the two.
     */
    @GET("api/v2/speedup/cusservice/concise")
    Observable<BaseResponse<ArrayList<KDFlowTemplateFilterModel>>> getFlowTemplateFilter();

    /**
     * Returns a Call instead of an Observable so that KDService can run it through SyncRequestUtil
     * and hand back the list directly.
     */
    @GET("api/v2/speedup/cusservice/concise")
    Call<BaseResponse<ArrayList<KDFlowTemplateFilterModel>>> syncGetFlowTemplateFilter();

    //获取订单关联的流程列表
    @GET("api/v2/speedup/flowevent/flow/order/{orderId}")
    Observable<BaseResponse<PaginationX<KDFlowListModel>>> getOrderFlows(@Path("orderId") String id);


    /**
     * Calls the launch/concise path rather than the plain concise path used for filters, and
     * yields a List of KDFolwTemplateModel instead of the filter model.
     */
    @GET("api/v2/speedup/cusservice/launch/concise")
    Observable<BaseResponse<List<KDFolwTemplateModel>>> getLaunchFlowTemplate();

    //发起流程
    @POST("api/v2/speedup/flowevent/mobile")
    Observable<BaseResponse<KDFlowListModel>> launchKD(@Body HashMap<String, Object> parameter);

    /**
     * 获得我发起所有的流程和我负责客户服务
     * @param parameter
     * @return
     */
    @GET("api/v2/speedup/flowevent/mobile/flow/init_list")
    Observable<BaseResponse<PaginationX<KDFlowListModel>>> getMyLaunchList(@QueryMap HashMap<String, Object> parameter);

    /**
     * 添加流程备注
     * @return
     */
    @PUT("api/v2/speedup/flowevent/remark/{id}")
    Observable<BaseResponse<Object>> flowAddDes(@Path("id") String id, @Body HashMap<String, Object> parameter);

    /**
     * 删除
     * @param id
     * @return
     */
    @DELETE("api/v2/speedup/flowevent/{id}")
    Observable<CompatBaseResponse> deleteKD(@Path("id") String id);
}
