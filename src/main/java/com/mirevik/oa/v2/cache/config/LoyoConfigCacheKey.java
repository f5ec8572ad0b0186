/*
 * Lists every config resource the app caches. Each constant pairs a string code with the Java Type
 * of its cached value. The code is compared with the codes in the server's version list, matched
 * against push keys and used as the key of the stored record, while the Type is exposed through
 * ICacheKeyModel beside it. Codes must stay unique, because lookups by code stop at the first
 * match.
 */
package com.mirevik.oa.v2.cache.config;

import com.google.gson.reflect.TypeToken;
import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.activityui.customer.model.CustomerStatusModel;
import com.mirevik.oa.v2.activityui.followup.model.RuleRemindEndTime;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;
import com.mirevik.oa.v2.beans.DistrictModel;
import com.mirevik.oa.v2.cache.config.model.QueryDefaultSetting;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.home.model.HomeBizModel;
import com.mirevik.oa.v2.home.model.HomeCardSetModel;
import com.mirevik.oa.v2.home.model.HomeSettingItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public enum LoyoConfigCacheKey implements ICacheKeyModel {

    /**
     * An anonymous TypeToken subclass keeps the generic arguments at runtime, which a plain class
     * literal such as HomeBizModel.class would lose.
     */
    HomeCommonAppModel("10004", new TypeToken<HomeBizModel<HomeSettingItemModel>>() {
    }.getType()),

    HomeCard("10003", new TypeToken<HomeBizModel<HomeCardSetModel>>() {
    }.getType()),

    /**
     * District's value is not generic, so its class literal serves as the Type.
     */
    District("30001", DistrictModel.class),

    CustomerLoseSeaReasons("20001", new TypeToken<ArrayList<SaleStage>>() {
    }.getType()),

    SaleStages("20008", new TypeToken<ArrayList<SaleStage>>() {
    }.getType()),

    RecordAction("20007", new TypeToken<ArrayList<CommonTag>>() {
    }.getType()),

    ClueStatusOrSource("20002", new TypeToken<ArrayList<ClueFilterModel>>() {
    }.getType()),//线索状态 或 来源列表

    CustomerStatusOrTags("20004", new TypeToken<ArrayList<CustomerStatusModel>>() {
    }.getType()),//客户状态 或 标签列表

    DynamicPropertyOfCustomer("20100", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()), //获取客户动态属性

    DynamicPropertyOfContact("20101", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    DynamicPropertyOfProduct("20102", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    DynamicPropertyOfSale("20103", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    DynamicPropertyOfOrder("20104", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    DynamicPropertyOfClue("20105", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    DynamicPropertyOfFollowUp("20106", new TypeToken<ArrayList<PropertyModel>>() {
    }.getType()),

    SetDefaultFragmentAndOrder("30002", new TypeToken<ArrayList<QueryDefaultSetting>>() {
    }.getType()),

    FollowRemindOption("30003", new TypeToken<RuleRemindEndTime>() {
    }.getType());//客户app端提醒时间规则

    /**
     * Both fields are set once by the constructor and never reassigned.
     */
    private String key;
    private Type type;

    LoyoConfigCacheKey(String key, Type type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Returns the code as written, e.g. "10003" for HomeCard; syncVersion compares it with the
     * server item's code after toString.
     */
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Type getType() {
        return type;
    }


}
