package com.mirevik.oa.v2.home.dashboard.api;

import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.home.dashboard.model.FollowupStatistic;
import com.mirevik.oa.v2.home.dashboard.model.HomePaymentModel;
import com.mirevik.oa.v2.home.dashboard.model.MoneyStatistic;
import com.mirevik.oa.v2.home.dashboard.model.PersonNewCustomerRecord;
import com.mirevik.oa.v2.home.dashboard.model.StatisticRecord;
import com.mirevik.oa.v2.home.dashboard.model.StockStatistic;
import com.mirevik.oa.v2.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 仪表盘统计；时间范围为 startAt/endAt（秒）
 */
public interface IDashBoard {

    /**
     * 跟进统计
     */
    @GET("api/v2/statistics/followup")
    Observable<BaseResponse<FollowupStatistic>> getFupCusClue(@QueryMap Map<String, Object> params);

    /**
     * 订单金额与数量
     */
    @GET("api/v2/statistics/money")
    Observable<BaseResponse<MoneyStatistic>> getMoneyCount(@QueryMap Map<String, Object> params);

    /**
     * 回款统计
     */
    @GET("api/v2/statistics/payment")
    Observable<BaseResponse<HomePaymentModel>> getDashBoardHomePayment(@QueryMap Map<String, Object> params);

    /**
     * 存量与增量（按客户状态）
     */
    @GET("api/v2/statistics/stock")
    Observable<BaseResponse<ArrayList<StockStatistic>>> getStock(@QueryMap Map<String, Object> params);

    /**
     * 跟进、拜访与通话的按人统计（通话类带 visitType）
     */
    @GET("api/v2/statistics/followup/list")
    Observable<BaseResponse<PaginationX<StatisticRecord>>> getFollowupListData(@QueryMap Map<String, Object> params);

    /**
     * 增量存量的按人统计（tagItemId 为客户状态）
     */
    @GET("api/v2/statistics/stock/list")
    Observable<BaseResponse<PaginationX<StatisticRecord>>> getStockListData(@QueryMap Map<String, Object> params);

    /**
     * 订单的按人统计（sType 1 数量，2 金额）
     */
    @GET("api/v2/statistics/money/list")
    Observable<BaseResponse<PaginationX<StatisticRecord>>> getMoneyListData(@QueryMap Map<String, Object> params);

    /**
     * 回款的按人统计
     */
    @GET("api/v2/statistics/payment/list")
    Observable<BaseResponse<PaginationX<StatisticRecord>>> getPaymentListData(@QueryMap Map<String, Object> params);

    /**
     * 某人新增的客户
     */
    @GET("api/v2/statistics/stock/customers")
    Observable<BaseResponse<PaginationX<PersonNewCustomerRecord>>> getPersonNewCustomers(@QueryMap Map<String, Object> params);
}
