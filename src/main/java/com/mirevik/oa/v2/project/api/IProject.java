/*
 * Declares the project module's HTTP endpoints as a Retrofit service whose methods each describe
 * one request and return an RxJava Observable of the parsed reply. Project and node methods cover
 * listing, creating, editing, deleting and status changes. The "lite" methods fetch paged lists of
 * other business records, such as workflow instances, customers, orders, reports, tasks and
 * products, that can be linked to a project node. Most replies are wrapped in BaseResponse, but
 * deleteProject, UpdateStatus and getProjectNewSubs declare the bare payload type. The interface
 * keeps no state, and the Observables are cold, so no request is sent until a caller subscribes.
 */
package com.mirevik.oa.v2.project.api;

import com.google.gson.JsonObject;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.signin.bean.CommentModel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.NodeDetailModel;
import com.mirevik.oa.v2.project.model.NodeModel;
import com.mirevik.oa.v2.project.model.ProAddOrEditModel;
import com.mirevik.oa.v2.project.model.ProBizDetailDeleteAbleModel;
import com.mirevik.oa.v2.project.model.ProBizDevCustomerItemModel;
import com.mirevik.oa.v2.project.model.ProBizKDItemModel;
import com.mirevik.oa.v2.project.model.ProBizOrderItemModel;
import com.mirevik.oa.v2.project.model.ProBizProductItemModel;
import com.mirevik.oa.v2.project.model.ProBizReportItemModel;
import com.mirevik.oa.v2.project.model.ProBizSignCustomerItemModel;
import com.mirevik.oa.v2.project.model.ProBizTaskItemModel;
import com.mirevik.oa.v2.project.model.ProBizWfInstanceItemModel;
import com.mirevik.oa.v2.project.model.ProOptionLogModel;
import com.mirevik.oa.v2.project.model.ProProjectTemplateItemModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IProject {
    /**
     * 项目列表 (个人)
     */
    @GET("api/v2/oa/project/query/mobile")
    Observable<BaseResponse<PaginationX<HttpProject>>> getProjects(@QueryMap HashMap<String, Object> filter);

    /**
     * 项目列表 (团队)
     */
    @GET("api/v2/oa/project/query/team/mobile")
    Observable<BaseResponse<PaginationX<HttpProject>>> getTeamProjects(@QueryMap HashMap<String, Object> filter);

    /**
     * 项目列表 (关联)
     */
    @GET("api/v2/oa/project/web/associate")
    Observable<BaseResponse<PaginationX<HttpProject>>> getPermissionProjects(@QueryMap HashMap<String, Object> filter);

    /**
     * 新建项目
     *
     * @param param
     * @return
     */
    @POST("api/v2/oa/project/mobile")
    Observable<BaseResponse<HttpProject>> addProject(@Body ProAddOrEditModel param);

    /**
     * 项目详情
     *
     * @param id
     * @return
     */
    @GET("api/v2/oa/project/mobile/{id}")
    Observable<BaseResponse<HttpProject>> getProjectById(@Path("id") String id, @Query("key") String key);

    /**
     * 更新项目
     *
     * @param projectId
     * @param param
     * @return
     */
    @PUT("api/v2/oa/project/mobile/{id}")
    Observable<BaseResponse<HttpProject>> update(@Path("id") String projectId, @Body ProAddOrEditModel param);

    /**
     * 删除项目
     *
     * @param id
     * @return
     */
    @DELETE("api/v2/oa/project/{id}")
    Observable<HttpProject> deleteProject(@Path("id") String id);

    /**
     * 新建 根目录
     *
     * @param pId
     * @return
     */
    @POST("api/v2/oa/project/node/{id}")
    Observable<BaseResponse<NodeDetailModel>> addCatalog(@Path("id") String pId, @Body Object param);

    /**
     * 编辑目录
     *
     * @param id
     * @param param
     * @return
     */
    @PUT("api/v2/oa/project/node/{id}")
    Observable<BaseResponse<NodeDetailModel>> editNode(@Path("id") String id, @Body Object param);

    /**
     * 根目录 节点列表
     *
     * @param projectId
     * @return
     */
    @GET("api/v2/oa/project/node/{id}")
    Observable<BaseResponse<List<NodeModel>>> getCatalogs(@Path("id") String projectId);

    /**
     * 批量添加节点
     *
     * @param catalogId
     * @param param
     */
    @POST("api/v2/oa/project/batch/node/{id}")
    Observable<BaseResponse<ArrayList<NodeModel>>> addBizNode(@Path("id") String catalogId, @Body HashMap<String, Object> param);

    /**
     * 节点详情
     *
     * @param id
     * @return
     */
    @GET("api/v2/oa/project/node/detail/{id}")
    Observable<BaseResponse<NodeDetailModel>> getNodeDetail(@Path("id") String id);

    /**
     * 节点下子节点列表
     *
     * @param id
     * @return
     */
    @GET("api/v2/oa/project/node/{id}")
    Observable<BaseResponse<List<NodeModel>>> getSubNodes(@Path("id") String id, @Query("parentId") String parentId);

    /**
     * 删除节点
     *
     * @param id
     * @return
     */
    @DELETE("api/v2/oa/project/node/{id}")
    Observable<BaseResponse<Object>> deleteNode(@Path("id") String id);

    /**
     * 更改项目状态
     *
     * @param id
     * @param opType
     * @return
     */
    @PUT("api/v2/oa/project/{id}/status/{status}")
    Observable<HttpProject> UpdateStatus(@Path("id") String id, @Path("status") int opType);

    /**
     * 查询节点是否可删除
     *
     * @param nodeId
     * @return
     */
    @GET("api/v2/oa/project/node/message/{id}")
    Observable<BaseResponse<ProBizDetailDeleteAbleModel>> getBizDeleteAble(@Path("id") String nodeId);

    /**
     * Paged workflow instances under the approve path. Page number, size and any search keys must
     * already be in the filter map, because no other parameters are added.
     */
    @GET("api/v2/oa/wfinstance/web/approve/lite")
    Observable<BaseResponse<PaginationX<ProBizWfInstanceItemModel>>> getBizMyApproveWfIn(@QueryMap HashMap<String, Object> filter);

    /**
     * Team-scoped workflow instance list. It takes the same filter shape and returns the same item
     * type as the approve and self variants, so one list adapter can serve all three.
     */
    @GET("api/v2/oa/wfinstance/query/web/team/lite")
    Observable<BaseResponse<PaginationX<ProBizWfInstanceItemModel>>> getBizTeamWfIn(@QueryMap HashMap<String, Object> filter);

    /**
     * Workflow instances under the caller's own web path, paged through the filter map like its
     * siblings.
     */
    @GET("api/v2/oa/wfinstance/web/lite")
    Observable<BaseResponse<PaginationX<ProBizWfInstanceItemModel>>> getBizMyCommitWfIn(@QueryMap HashMap<String, Object> filter);

    /**
     * Customers under the "own" path, returned as ProBizDevCustomerItemModel rather than the
     * signed-customer model.
     */
    @GET("api/v2/customer/web/own/lite")
    Observable<BaseResponse<PaginationX<ProBizDevCustomerItemModel>>> getBizMyDevCustomer(@QueryMap HashMap<String, Object> filter);

    /**
     * Team-scoped counterpart of the own customer list, with the same item model.
     */
    @GET("api/v2/customer/web/team/lite")
    Observable<BaseResponse<PaginationX<ProBizDevCustomerItemModel>>> getBizTeamDevCustomer(@QueryMap HashMap<String, Object> filter);

    /**
     * Signed customers of the caller. Items use ProBizSignCustomerItemModel, so results cannot be
     * mixed with the development-customer lists without conversion.
     */
    @GET("api/v2/customer/web/signed/own/lite")
    Observable<BaseResponse<PaginationX<ProBizSignCustomerItemModel>>> getBizMySignCustomer(@QueryMap HashMap<String, Object> filter);

    /**
     * Team-scoped signed customer list, paged through the filter map.
     */
    @GET("api/v2/customer/web/signed/team/lite")
    Observable<BaseResponse<PaginationX<ProBizSignCustomerItemModel>>> getBizTeamSignCustomer(@QueryMap HashMap<String, Object> filter);

    /**
     * Orders under the self path, returned as ProBizOrderItemModel pages.
     */
    @GET("api/v2/order/web/self/lite")
    Observable<BaseResponse<PaginationX<ProBizOrderItemModel>>> getBizMyOrder(@QueryMap HashMap<String, Object> filter);

    /**
     * Team-scoped order list with the same item model as the self and link variants.
     */
    @GET("api/v2/order/web/team/lite")
    Observable<BaseResponse<PaginationX<ProBizOrderItemModel>>> getBizTeamOrder(@QueryMap HashMap<String, Object> filter);

    /**
     * Orders under the link path. Unlike the other order lists, this path has no "web" segment.
     */
    @GET("api/v2/order/link/lite")
    Observable<BaseResponse<PaginationX<ProBizOrderItemModel>>> getBizMyParticipantOrder(@QueryMap HashMap<String, Object> filter);

    /**
     * Development customers under the link path, sharing the item model of the own and team
     * customer lists.
     */
    @GET("api/v2/customer/web/link/lite")
    Observable<BaseResponse<PaginationX<ProBizDevCustomerItemModel>>> getBizJoinDevCustomer(@QueryMap HashMap<String, Object> filter);

    /**
     * Signed customers under the link path, sharing the item model of the other signed-customer
     * lists.
     */
    @GET("api/v2/customer/web/signed/link/lite")
    Observable<BaseResponse<PaginationX<ProBizSignCustomerItemModel>>> getBizJoinSignCustomer(@QueryMap HashMap<String, Object> filter);

    //业务计划
    @GET("api/v2/oa/wreport/web/lite")
    Observable<BaseResponse<PaginationX<ProBizReportItemModel>>> getBizMyReport(@QueryMap HashMap<String, Object> filter);

    //业务计划
    @GET("api/v2/oa/wreport/query/web/team/lite")
    Observable<BaseResponse<PaginationX<ProBizReportItemModel>>> getBizTeamReport(@QueryMap HashMap<String, Object> filter);

    /**
     * Team task list. It returns the same ProBizTaskItemModel pages as getBizTaskPersonal, which
     * uses a different path layout (web/query rather than query/web/team).
     */
    @GET("api/v2/oa/task/query/web/team/lite")
    Observable<BaseResponse<PaginationX<ProBizTaskItemModel>>> getBizTaskTeam(@QueryMap HashMap<String, Object> filter);

    //最近的任务
    @GET("api/v2/oa/task/web/query/lite")
    Observable<BaseResponse<PaginationX<ProBizTaskItemModel>>> getBizTaskPersonal(@QueryMap HashMap<String, Object> filter);

    /**
     * Product list, paged with the same PaginationX wrapper as the other lite lists.
     */
    @GET("api/v2/product/web/lite")
    Observable<BaseResponse<PaginationX<ProBizProductItemModel>>> getBizProduct(@QueryMap HashMap<String, Object> filter);

    /**
     * Flow event list under the speedup path, with items parsed as ProBizKDItemModel.
     */
    @GET("api/v2/speedup/flowevent/web/flow/list/lite")
    Observable<BaseResponse<PaginationX<ProBizKDItemModel>>> getBizAllKD(@QueryMap HashMap<String, Object> filter);

    /**
     * Projects for one customer. The customer id fills the path while the filter map carries
     * paging and search parameters, so both are needed for a full request.
     */
    @GET("api/v2/oa/project/query/cus/{id}")
    Observable<BaseResponse<PaginationX<HttpProject>>> getCustomerProjects(@Path("id") String customerId, @QueryMap HashMap<String, Object> filter);


    /**
     * Operation log for a project. Unlike every other list here, its page wrapper is XPagination
     * rather than PaginationX, so callers must read paging fields through that type.
     */
    @GET("api/v2/oa/project/{id}/log")
    Observable<BaseResponse<XPagination<ProOptionLogModel>>> getOptionLog(@Path("id") String id, @QueryMap HashMap<String, Object> filter);


    /**
     * 动态
     *
     * @param id
     * @param bizType
     * @param filter
     * @return
     */
    @GET("api/v2/oa/project/{id}/records/{bizType}/mobile/simplify")
    Observable<PaginationX<JsonObject>> getProjectNewSubs(@Path("id") String id, @Path("bizType") int bizType, @QueryMap HashMap<String, Object> filter);

    /**
     * 节点评论
     */
    @POST("api/v2/comment")
    Observable<BaseResponse<CommentModel>> requestComment(@Body Map<String, Object> param);

    /**
     * 删除节点评论
     */
    @DELETE("api/v2/comment/{id}")
    Observable<BaseResponse<Object>> deleteComment(@Path("id") String id);

    /**
     * 获取项目模版列表
     *
     * @return
     */
    @GET("api/v2/oa/project/temp/list")
    Observable<BaseResponse<ArrayList<ProProjectTemplateItemModel>>> getProjectTemplate();

}
