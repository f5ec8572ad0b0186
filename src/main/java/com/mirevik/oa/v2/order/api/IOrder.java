package com.mirevik.oa.v2.order.api;

import com.mirevik.oa.v2.activityui.order.bean.OrderDetail;
import com.mirevik.oa.v2.activityui.order.bean.OrderListItem;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.order.model.OrderLogBean;
import com.mirevik.oa.v2.order.model.WorkflowModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 订单
 */
public interface IOrder {

    /**
     * 我负责的订单
     */
    @GET("api/v2/order/self")
    Observable<BaseResponse<PaginationX<OrderListItem>>> getOrderMyList(@QueryMap HashMap<String, Object> params);

    /**
     * 我负责的订单的成交金额合计 {dealMoney}
     */
    @GET("api/v2/order/self/total")
    Observable<BaseResponse<Map>> getOderMyTotal(@QueryMap HashMap<String, Object> params);

    /**
     * 我参与的订单
     */
    @GET("api/v2/order/link")
    Observable<BaseResponse<PaginationX<OrderListItem>>> getOrderMyParticipantList(@QueryMap HashMap<String, Object> params);

    /**
     * 有权限关联的订单（module 指明用途）
     */
    @GET("api/v2/order/permission")
    Observable<BaseResponse<PaginationX<OrderListItem>>> getPermissionOrders(@QueryMap HashMap<String, Object> params);

    /**
     * Fetches one order; the id goes into the path and params become query string entries.
     */
    @GET("api/v2/order/{id}")
    Observable<BaseResponse<OrderDetail>> getOrderDetails(@Path("id") String id, @QueryMap HashMap<String, Object> params);

    /**
     * Creates an order from the field map, which is sent as the JSON body; the response carries
     * the resulting order detail.
     */
    @POST("api/v2/order")
    Observable<BaseResponse<OrderDetail>> addOrder(@Body HashMap<String, Object> map);

    /**
     * Sends the edited field map for order id as the body; the response carries the order detail
     * after the update.
     */
    @PUT("api/v2/order/{id}")
    Observable<BaseResponse<OrderDetail>> updateOrder(@Path("id") String id, @Body HashMap<String, Object> map);

    /**
     * Delete sends no body, and its response payload is left untyped.
     */
    @DELETE("api/v2/order/{id}")
    Observable<BaseResponse<Object>> deleteOrder(@Path("id") String id);

    /**
     * 意外终止 {terminateReason}
     */
    @PUT("api/v2/order/{id}/terminate")
    Observable<BaseResponse<OrderDetail>> terminateOrder(@Path("id") String id, @Body HashMap<String, Object> map);

    /**
     * 修改参与人 {memberIds}
     */
    @PUT("api/v2/order/{id}/members")
    Observable<BaseResponse<OrderDetail>> updateMembers(@Path("id") String id, @Body HashMap<String, Object> map);

    /**
     * 订单审批流程
     */
    @GET("api/v2/order/wfprocess/list")
    Observable<BaseResponse<ArrayList<WorkflowModel>>> getWorkflows();

    /**
     * 订单操作日志（busId 订单 id，logtype 2）
     */
    @GET("api/v2/order/log/list")
    Observable<BaseResponse<PaginationX<OrderLogBean>>> getOrderLogList(@QueryMap HashMap<String, Object> params);
}
