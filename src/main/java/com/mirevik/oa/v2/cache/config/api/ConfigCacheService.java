/*
 * Static entry points that fetch configuration data from the server through the IConfigCache
 * Retrofit interface. Each method gets the RetrofitAdapterFactory instance, builds a client on
 * either the OA or the CRM base URL, creates the interface proxy, calls one endpoint and composes
 * a factory transformer onto the result. Most methods use applyCacheSchedulers, which, going by
 * the types, turns a CacheBaseResponse of the payload into a CacheResultModel of it. checkCache
 * and setDefault use applySchedulers, which yields the bare payload of a BaseResponse. The class
 * holds no fields, so no state is shared between calls.
 */
package com.mirevik.oa.v2.cache.config.api;

import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.followup.model.RuleRemindEndTime;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.beans.DistrictModel;
import com.mirevik.oa.v2.cache.config.model.CacheResItemInfoModel;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.RetrofitAdapterFactory;
import com.mirevik.oa.v2.network.model.CacheResultModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 单纯的读取保存的配置数据
 */
public class ConfigCacheService {

    /**
     * 读取服务器配置信息列表
     */
    public static Observable<ArrayList<CacheResItemInfoModel>> checkCache() {
        // Fetches the version list of server settings; because it uses applySchedulers,
        // subscribers receive the ArrayList itself rather than a cache wrapper.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .checkCache()
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 获取首页自定义显示模块
     */
    public static Observable<CacheResultModel<HomeBizModel<HomeSettingItemModel>>> getHomeCommonModel() {
        // Uses the same board/setting/query endpoint as getHomeCard; bizType 5 selects the custom
        // home modules, and the response is read as HomeSettingItemModel items.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .getHomeCommonModel(5)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取首页自定义卡片显示内容
     */
    public static Observable<CacheResultModel<HomeBizModel<HomeCardSetModel>>> getHomeCard() {
        // bizType 4 selects the home card settings from the same endpoint, read here as
        // HomeCardSetModel items; swapping 4 and 5 would parse one payload as the other's type.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .getHomeCard(4)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /***
     * 获取区信息
     */
    public static Observable<CacheResultModel<DistrictModel>> getDistrictd() {
        // District data comes from the OA base URL, unlike the sales lookups below, which use the
        // CRM base URL.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .getDistrictd()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取客户销售阶段
     */
    public static Observable<CacheResultModel<ArrayList<SaleStage>>> getSaleStages() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getSaleStages()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取跟进类别(saleactivitytype)
     */
    public static Observable<CacheResultModel<ArrayList<CommonTag>>> getRecordAction() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getRecordAction()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取客户锁定/释放到公海原因
     */
    public static Observable<CacheResultModel<ArrayList<SaleStage>>> getCustomerLoseSeaReason() {
        // Reasons are returned as SaleStage items, the same model as getSaleStages, so both lists
        // parse with one type.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getCustomerLoseSeaReason()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取线索状态和来源列表
     */
    public static Observable<CacheResultModel<ArrayList<ClueFilterModel>>> getClueStatusOrSource() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getClueStatusOrSource()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /***
     * 获取客户状态和标签(filterType、tagsType 均为 0)
     */
    public static Observable<CacheResultModel<ArrayList<CustomerStatusModel>>> getCustomerTags() {
        // Both filters are sent as 0; in CustomerStatusOrTagsTransfer a 0 for either value lets
        // every item pass on that dimension, so narrowing can be done on the client.
        HashMap<String, Object> param = new HashMap<>();
        param.put("filterType", 0);
        param.put("tagsType", 0);
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getCustomerTags(param)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取动态字段定义列表
     * @param bizType : 类别
     */
    public static Observable<CacheResultModel<ArrayList<PropertyModel>>> getDynamicProperty(int bizType) {
        // The int overload queries the CRM properties/new endpoint with bizType and fixed flags;
        // the String overload below reaches a different OA endpoint, so the argument's type
        // decides which server is called.
        HashMap<String, Object> param = new HashMap<>();
        param.put("bizType", bizType);
        param.put("isConcision", false);
        param.put("isEnable", true);
        param.put("isCus", false);
        param.put("isSelf", true);
        param.put("isMemory", false);
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getDynamicProperty(param)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 获取自定义字段属性
     */
    public static Observable<CacheResultModel<ArrayList<NewPropertyModel>>> getDynamicProperty(String bizType) {
        // Here bizType goes into the URL path rather than the query, and only the three flags are
        // sent as query parameters.
        HashMap<String, Object> param = new HashMap<>();
        param.put("isEnable", true);
        param.put("isCus", false);
        param.put("noInn", false);
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .getDynamicProperty(bizType, param)
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /**
     * 设为默认筛选条件
     */
    public static Observable<Object> setDefault(QueryDefaultSetting queryDefaultSetting) {
        // Sends the setting as a PUT body; with applySchedulers the caller gets the unwrapped
        // payload, and getSettings reads the saved settings back.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .setDefault(queryDefaultSetting)
                .compose(RetrofitAdapterFactory.applySchedulers());
    }

    /**
     * 获取默认筛选条件
     */
    public static Observable<CacheResultModel<ArrayList<QueryDefaultSetting>>> getSettings() {
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfOA)
                .create(IConfigCache.class)
                .getSettings()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }

    /***
     * 获取跟进提醒时间
     */
    public static Observable<CacheResultModel<RuleRemindEndTime>> getFollowRemindTimeRule() {
        // The public name differs from the interface method it calls, getRemindEndTimeRule, which
        // reads the CRM remind/option endpoint.
        return RetrofitAdapterFactory.getInstance()
                .build(NetworkConfig.baseUrlOfCRM)
                .create(IConfigCache.class)
                .getRemindEndTimeRule()
                .compose(RetrofitAdapterFactory.applyCacheSchedulers());
    }
}
