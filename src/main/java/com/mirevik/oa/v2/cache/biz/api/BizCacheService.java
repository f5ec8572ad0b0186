/*
 * Builds the home board requests against the OA base URL. Each static method asks
 * RetrofitAdapterFactory for a Retrofit instance built on that URL, creates an IBizCache proxy,
 * calls one endpoint and composes applyCacheSchedulers, which turns the CacheBaseResponse stream
 * into a CacheResultModel stream. The methods share no state and create a new proxy on every call,
 * and no request is sent until the caller subscribes.
 */
package com.mirevik.oa.v2.cache.biz.api;

import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.home.model.HomeNeedApproveItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedReportItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedTaskItemModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.CacheResultModel;

import io.reactivex.Observable;

public class BizCacheService {


    /**
     * 获取待跟进的客户和联系人
     *
     * @return
     */
    public static Observable<CacheResultModel<XPagination<HomeNeedFollowUpItemModel>>> getHomeNeedFollowUp() {
        // Sends qType 1 and pageSize 3 as query parameters, so the server is asked for pages of
        // three items; the other three methods send only pageSize 3.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IBizCache.class)
                .getHomeNeedFollowUp(1, 3)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }


    /**
     * 获取待处理的任务
     *
     * @return
     */
    public static Observable<CacheResultModel<XPagination<HomeNeedTaskItemModel>>> getHomeNeedTask() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IBizCache.class)
                .getHomeNeedTask(3)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }


    /**
     * 获取待提交的总结
     *
     * @return
     */
    public static Observable<CacheResultModel<XPagination<HomeNeedReportItemModel>>> getHomeNeedReport() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IBizCache.class)
                .getHomeNeedReport(3)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }


    /**
     * 获取待审批
     *
     * @return
     */
    public static Observable<CacheResultModel<XPagination<HomeNeedApproveItemModel>>> getHomeNeedApprove() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA)
                .create(IBizCache.class)
                .getHomeNeedApprove(3)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }
}
