package com.mirevik.oa.v2.activityui.sale.api;

import com.mirevik.oa.v2.activityui.sale.bean.SaleDetails;
import com.mirevik.oa.v2.activityui.sale.bean.SaleOpportunity;
import com.mirevik.oa.v2.activityui.sale.bean.SaleRecord;
import com.mirevik.oa.v2.beans.PaginationX;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售机会接口
 */
public class SaleService {

    /**
     * Each call builds the CRM client and returns an Observable that sends the request only when
     * subscribed. The composed schedulers also turn BaseResponse<T> into T, as the return types
     * show.
     */
    public static Observable<PaginationX<SaleRecord>> getMySaleList(Map<String, Object> params) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ISale.class)
                .getMySaleList(params)
                .compose(RetrofitAdapterFactory.<PaginationX<SaleRecord>>applySchedulers());
    }

    public static Observable<SaleDetails> getSaleDetails(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ISale.class)
                .getSaleDetails(id)
                .compose(RetrofitAdapterFactory.<SaleDetails>applySchedulers());
    }

    public static Observable<SaleOpportunity> addSaleOpportunity(HashMap<String, Object> map) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ISale.class)
                .addSaleOpportunity(map)
                .compose(RetrofitAdapterFactory.<SaleOpportunity>applySchedulers());
    }

    /**
     * Takes the body first and the id second, the reverse order of ISale.updateSaleOpportunity.
     */
    public static Observable<SaleOpportunity> updateSaleOpportunity(HashMap<String, Object> map, String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ISale.class)
                .updateSaleOpportunity(id, map)
                .compose(RetrofitAdapterFactory.<SaleOpportunity>applySchedulers());
    }

    /**
     * Emits whatever the delete reply carries, typed only as Object.
     */
    public static Observable<Object> deleteSaleOpportunity(String id) {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM)
                .create(ISale.class)
                .deleteSaleOpportunity(id)
                .compose(RetrofitAdapterFactory.<Object>applySchedulers());
    }
}
