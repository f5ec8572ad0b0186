package com.mirevik.oa.v2.activityui.sale.api;

import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleOpportunity;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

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
 * 销售机会
 */
public interface ISale {

    /**
     * 我的销售机会
     */
    @GET("api/v2/chance/self")
    Observable<BaseResponse<PaginationX<SaleRecord>>> getMySaleList(@QueryMap Map<String, Object> params);

    /**
     * Detail, update and delete share one path and differ only by HTTP method.
     */
    @GET("api/v2/chance/{id}")
    Observable<BaseResponse<SaleDetails>> getSaleDetails(@Path("id") String id);

    /**
     * The map becomes the request body as it is; callers choose the keys.
     */
    @POST("api/v2/chance")
    Observable<BaseResponse<SaleOpportunity>> addSaleOpportunity(@Body HashMap<String, Object> map);

    @PUT("api/v2/chance/{id}")
    Observable<BaseResponse<SaleOpportunity>> updateSaleOpportunity(@Path("id") String id, @Body HashMap<String, Object> map);

    @DELETE("api/v2/chance/{id}")
    Observable<BaseResponse<Object>> deleteSaleOpportunity(@Path("id") String id);
}
