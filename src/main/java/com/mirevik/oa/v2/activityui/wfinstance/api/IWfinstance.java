package com.mirevik.oa.v2.activityui.wfinstance.api;

import com.mirevik.oa.v2.activityui.wfinstance.bean.BizForm;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WfInstance;
import com.mirevik.oa.v2.activityui.wfinstance.bean.WflnstanceListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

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
 * 审批流程
 */
public interface IWfinstance {

    /**
     * 可用的审批表单：pageIndex、pageSize
     */
    @GET("api/v2/oa/wfbizform")
    Observable<BaseResponse<PaginationX<BizForm>>> getWfBizForms(@QueryMap HashMap<String, Object> map);

    /**
     * 审批列表：type 1 我提交的 / 2 我审批的，status（type 1）或 approveStatus（type 2）、bizformId、
     * startAt/endAt、orderBy、pageIndex、pageSize
     */
    @GET("api/v2/oa/wfinstance/query/mobile")
    Observable<BaseResponse<PaginationX<WflnstanceListItem>>> getWfInstances(@QueryMap HashMap<String, Object> map);

    /**
     * Returns the full detail for one id. The detail page treats a missing status as WAIT_APPROVE.
     */
    @GET("api/v2/oa/wfinstance/{id}")
    Observable<BaseResponse<WfInstance>> getWfInstance(@Path("id") String id);

    /**
     * 申请：title、bizformId、extDatas、memo、uuid、projectId
     */
    @POST("api/v2/oa/wfinstance")
    Observable<BaseResponse<WfInstance>> addWfInstance(@Body HashMap<String, Object> body);

    /**
     * 审批当前节点：{type 1 同意 / 2 驳回, comment}
     */
    @PUT("api/v2/oa/wfinstance/{id}/approve")
    Observable<BaseResponse<WfInstance>> approve(@Path("id") String id, @Body HashMap<String, Object> body);

    /**
     * Also used to withdraw an application. The detail page offers that only before any node has a
     * result.
     */
    @DELETE("api/v2/oa/wfinstance/{id}")
    Observable<BaseResponse<Object>> delete(@Path("id") String id);
}
