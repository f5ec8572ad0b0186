/*
 * Enum of the business cache keys. Each key carries its storage key string, a lifetime in
 * milliseconds and the generic Gson Type of its cached payload. LoyoBizCacheManager adds the
 * lifetime to a record's version to decide freshness.
 */
package com.mirevik.oa.v2.cache.biz;

import com.google.gson.reflect.TypeToken;
import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.library.view.xrecyclerview.XPagination;
import com.mirevik.oa.v2.home.model.HomeNeedApproveItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedFollowUpItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedReportItemModel;
import com.mirevik.oa.v2.home.model.HomeNeedTaskItemModel;

import java.lang.reflect.Type;

/**
 * 自带业务缓存Key
 */

public enum LoyoBizCacheKey implements ICacheKeyModel {
    /**
     * 24*60*60*1000 = 86,400,000 ms, one day, which still fits in an int. The anonymous TypeToken
     * subclass keeps the full generic type XPagination<HomeNeedFollowUpItemModel> at runtime.
     */
    HomeNeedFollowUp("HomeNeedFollowUp", 24*60*60*1000, new TypeToken<XPagination<HomeNeedFollowUpItemModel>>() {
    }.getType()),
    HomeNeedTask("HomeNeedTask", 24*60*60*1000, new TypeToken<XPagination<HomeNeedTaskItemModel>>() {
    }.getType()),
    HomeNeedReport("HomeNeedReport", 24*60*60*1000, new TypeToken<XPagination<HomeNeedReportItemModel>>() {
    }.getType()),
    HomeNeedApprove("HomeNeedApprove", 24*60*60*1000, new TypeToken<XPagination<HomeNeedApproveItemModel>>() {
    }.getType());

    private String key;
    /**
     * Expiry window in milliseconds, added to a record's version timestamp in LoyoBizCacheManager.
     */
    private int expire = 0;
    private Type type;

    LoyoBizCacheKey(String key, int expire, Type type) {
        this.key = key;
        this.type = type;
        this.expire = expire;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Type getType() {
        // Type of the cached payload, used when the stored data is turned back into objects.
        return this.type;
    }


    public int getExpire() {
        return expire;
    }
}
