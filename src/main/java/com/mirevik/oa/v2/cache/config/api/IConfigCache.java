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
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.network.model.CacheBaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 简单的配置文件的读取与保存
 */

public interface IConfigCache {

    /**
     * 读取服务器配置信息列表
     */
    @GET("/api/v2/settings/versions")
    Observable<BaseResponse<ArrayList<CacheResItemInfoModel>>> checkCache();

    /***
     * 获取首页自定义模块
     * @param bizType 5:首页自定义
     */
    @GET("api/v2/oa/board/setting/query")
    Observable<CacheBaseResponse<HomeBizModel<HomeSettingItemModel>>> getHomeCommonModel(@Query("bizType") Integer bizType);


    /***
     * 获取首页自定义卡片显示内容
     * @param bizType 4:首页自定义卡片
     */
    @GET("api/v2/oa/board/setting/query")
    Observable<CacheBaseResponse<HomeBizModel<HomeCardSetModel>>> getHomeCard(@Query("bizType") Integer bizType);

    /***
     * 获取区信息
     */
    @GET("/api/v2/global/district")
    Observable<CacheBaseResponse<DistrictModel>> getDistrictd();

    /**
     * 获取客户销售阶段
     */
    @GET("api/v2/salestage")
    Observable<CacheBaseResponse<ArrayList<SaleStage>>> getSaleStages();

    /**
     * 获取跟进类别:saleactivitytype
     */
    @GET("api/v2/saleactivitytype")
    Observable<CacheBaseResponse<ArrayList<CommonTag>>> getRecordAction();

    /***
     * 获取客户锁定/释放到公海 原因
     */
    @GET("api/v2/customer/reason")
    Observable<CacheBaseResponse<ArrayList<SaleStage>>> getCustomerLoseSeaReason();

    /***
     * 获取线索状态和来源类别
     */
    @GET("api/v2/salesleads/getstatus_source")
    Observable<CacheBaseResponse<ArrayList<ClueFilterModel>>> getClueStatusOrSource();

    /***
     * 获取客户状态和标签
     */
    @GET("api/v2/tags")
    Observable<CacheBaseResponse<ArrayList<CustomerStatusModel>>> getCustomerTags(@QueryMap Map<String, Object> params);

    /**
     * 获取动态字段定义列表
     */
    @GET("api/v2/properties/new")
    Observable<CacheBaseResponse<ArrayList<PropertyModel>>> getDynamicProperty(@QueryMap HashMap<String, Object> map);

    /**
     * 获取自定义字段属性
     */
    @GET("api/v2/oa/fields/{bizType}")
    Observable<CacheBaseResponse<ArrayList<NewPropertyModel>>> getDynamicProperty(@Path("bizType") String bizType, @QueryMap HashMap<String, Object> map);


    /**
     * 设为默认筛选条件
     */
    @PUT("api/v2/querysettings")
    Observable<BaseResponse<Object>> setDefault(@Body QueryDefaultSetting queryDefaultSetting);


    /**
     * 获取默认筛选条件
     */
    @GET("api/v2/querysettings")
    Observable<CacheBaseResponse<ArrayList<QueryDefaultSetting>>> getSettings();


    /***
     * 获取跟进提醒时间
     */
    @GET("api/v2/remind/option")
    Observable<CacheBaseResponse<RuleRemindEndTime>> getRemindEndTimeRule();

}
