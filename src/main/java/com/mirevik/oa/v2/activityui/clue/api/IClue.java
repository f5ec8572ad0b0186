package com.mirevik.oa.v2.activityui.clue.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.activityui.clue.model.ClueDetailWrapper;
import com.mirevik.oa.v2.activityui.clue.model.ClueListItem;
import com.mirevik.oa.v2.activityui.clue.model.ClueSales;
import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.model.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 销售线索
 */
public interface IClue {

    /**
     * Creates a clue. The body map goes as is, and the reply data is read as ClueSales.
     */
    @POST("api/v2/salesleads")
    Observable<BaseResponse<ClueSales>> addClue(@Body Map<String, Object> body);

    /**
     * The id goes in the path and the fields go in the body. The reply data is read as ClueSales.
     */
    @PUT("api/v2/salesleads/{id}")
    Observable<BaseResponse<ClueSales>> editClue(@Path("id") String id, @Body Map<String, Object> body);

    /**
     * The reply data is read as a plain Object, so callers get nothing typed from it.
     */
    @DELETE("api/v2/salesleads/{id}")
    Observable<BaseResponse<Object>> deleteClue(@Path("id") String id);

    /**
     * 线索转为客户：用线索的公司（或姓名）和电话建客户，线索状态改为已转化
     */
    @POST("api/v2/salesleads/{id}/tocustomer")
    Observable<BaseResponse<Object>> toCustomer(@Path("id") String id);

    /**
     * 线索详情：data 为 {sales: 线索, activity: 最近一条跟进}，整个回复交给调用者
     */
    @GET("api/v2/salesleads/mobile/{id}")
    Observable<ClueDetailWrapper> getClueDetail(@Path("id") String id);

    /**
     * 我的线索（筛选 qType/startAt/endAt、statusList、tagsParams，排序 field/order）
     */
    @GET("api/v2/salesleads/mobile/my")
    Observable<BaseResponse<XPagination<ClueListItem>>> getMyClueListNew(@QueryMap Map<String, Object> params);

    /**
     * 有权限的线索（选择跟进对象、搜索）
     */
    @GET("api/v2/salesleads/web/associate")
    Observable<BaseResponse<PaginationX<ClueListItem>>> getPermissionClueList(@QueryMap Map<String, Object> params);

    /**
     * 线索的跟进记录
     */
    @GET("api/v2/saleactivity/salesleads")
    Observable<BaseResponse<XPagination<CustomerFollowUpmodel>>> followUp(@Query("sealsleadId") String clueId, @QueryMap Map<String, Object> params);
}
