/*
 * Static helpers that each create an IHomeInfo proxy through RetrofitAdapterFactory for one base
 * URL, invoke a single endpoint and compose a transformer from the same factory. Board and
 * home-card calls use NetworkConfig.baseUrlOfOA, while search and message-center calls use
 * baseUrlOfCRM. The interface returns BaseResponse or CacheBaseResponse envelopes, and the
 * composed transformer turns them into the returned type. applyCacheSchedulers yields
 * CacheResultModel for the two setting writes, and applySchedulers yields the bare payload for the
 * rest. Callers receive the Observable and subscribe to it themselves.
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
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.CacheResultModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简述:首页信息相关
 */
public class HomeInfoService {


    /**
     * 应用到首页栏目
     */
    public static Observable<CacheResultModel<HomeBizModel<HomeSettingItemModel>>> setApplicationItem(HomeBizModel<HomePutSettingItemModel> model) {
        // The request body carries HomePutSettingItemModel entries, while the reply is read as
        // HomeSettingItemModel entries in the same HomeBizModel wrapper.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .setApplicationItem(model)
                .compose(RetrofitAdapterFactory.<CacheResultModel<HomeBizModel<HomeSettingItemModel>>>applyCacheSchedulers());
    }

    /**
     * 切换首页卡片开关
     */
    public static Observable<CacheResultModel<Object>> cardSwitch(String _code, boolean enable) {
        // The map becomes the PUT body with exactly two keys, code and enable; the target card
        // setting path is fixed in IHomeInfo.
        Map<String, Object> valueMap = new HashMap<>(2);
        valueMap.put("code", _code);
        valueMap.put("enable", enable);
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .cardSwitch(valueMap)
                .compose(RetrofitAdapterFactory.<CacheResultModel<Object>>applyCacheSchedulers());
    }

    /**
     * 首页获取待跟进客户
     */
    public static Observable<XPagination<HomeNeedFollowUpItemModel>> getHomeNeedFollowUp(Integer qType, Integer pageSize, Integer pageIndex) {
        // Integer rather than int lets a caller pass null, and Retrofit leaves a @Query parameter
        // out of the URL when its value is null.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .getHomeNeedFollowUp(qType, pageSize, pageIndex)
                .compose(RetrofitAdapterFactory.<XPagination<HomeNeedFollowUpItemModel>>applySchedulers());
    }

    /**
     * 需要处理的任务
     */
    public static Observable<XPagination<TaskRecord>> getNeedDealTask(Map<String, Object> map) {
        // Every map entry becomes a query parameter through @QueryMap, so the keys must use the
        // server's parameter names.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .getNeedDealTask(map)
                .compose(RetrofitAdapterFactory.<XPagination<TaskRecord>>applySchedulers());
    }

    /**
     * 需要我审批
     */
    public static Observable<XPagination<WflnstanceListItem>> getNeedApprove(Map<String, Object> map) {
        // Same query-map pattern as getNeedDealTask, returning workflow items waiting for
        // approval.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .getNeedApprove(map)
                .compose(RetrofitAdapterFactory.<XPagination<WflnstanceListItem>>applySchedulers());
    }


    /**
     * 需要我点评
     */
    public static Observable<XPagination<WorkReportRecord>> getNeedReport(Map<String, Object> map) {
        // Same query-map pattern, returning work reports waiting for a review.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfOA).create(IHomeInfo.class)
                .getNeedReport(map)
                .compose(RetrofitAdapterFactory.<XPagination<WorkReportRecord>>applySchedulers());
    }
    /**************************************CRM搜索***********************************/

    /**
     * 获取搜索权限
     */
    public static Observable<List<HomeSearchModulePermisionModel>> getHomeSearchPermision() {
        // Takes no arguments; the permission list comes from the CRM base URL, not the OA one used
        // above.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .getHomeSearchPermision()
                .compose(RetrofitAdapterFactory.<List<HomeSearchModulePermisionModel>>applySchedulers());
    }

    /**
     * 获取搜索结果
     */
    public static Observable<List<HomeSeachPagination>> getHomeSearchResultList(HomeSearchInParam inParam) {
        // Search criteria go in a POST body rather than the query string, and the reply is a list
        // of HomeSeachPagination results.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .getHomeSearchResultList(inParam)
                .compose(RetrofitAdapterFactory.<List<HomeSeachPagination>>applySchedulers());
    }

    /**********************************消息中心**********************************/

    /**
     * 获取 app 消息数
     */
    public static Observable<AppMessageModel> getAppMessage() {
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .getAppMessage()
                .compose(RetrofitAdapterFactory.<AppMessageModel>applySchedulers());
    }


    /**
     * 将消息设置为已读
     *
     * @param _id 消息id
     */
    public static Observable<Object> appMessageRead(String _id) {
        // The id fills the {id} path segment; the transformer's type argument is inferred from the
        // Observable<Object> return type.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .appMessageRead(_id).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 将日志消息设置为已读
     *
     * @param _id 日志消息id
     */
    public static Observable<Object> blogMessageRead(String _id) {
        // Same as appMessageRead, but against the blog path.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .blogMessageRead(_id).compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 日志的分页查询
     */
    public static Observable<PaginationX<BlogListModel>> blogList(Map<String, Object> params) {
        // Query parameters come from the map, and the reply keeps the PaginationX wrapper around
        // BlogListModel items.
        return RetrofitAdapterFactory.getInstance().build(NetworkConfig.baseUrlOfCRM).create(IHomeInfo.class)
                .blogList(params).compose(RetrofitAdapterFactory.applySchedulers());
    }
}
