/*
 * Maps each config cache key to the ConfigCacheService call that fetches its value from the
 * server, and subscribes a CacheLoyoSubscriber that carries the caller's listener.
 * LoyoConfigCacheManager calls request both for single reads and for bulk updates, and writes into
 * the cache whatever the listener receives. The adapter keeps no state of its own and stores
 * nothing.
 */
package com.mirevik.oa.v2.cache.config;

import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.network.CacheLoyoSubscriber;

/**
 * 用来提供Value值，获取数据时使用
 */
public class LoyoConfigCacheAdapter {

    /**
     * Returns nothing; the result reaches dataListener only through the subscriber built for the
     * chosen call.
     */
    public <T> void request(ICacheKeyModel key, OnCacheDataListener<T> dataListener) {
        // Any other ICacheKeyModel is rejected with UnsupportedOperationException before a request
        // is made, and so is a null key, since instanceof is false for null.
        if (!(key instanceof LoyoConfigCacheKey)) {
            throw new UnsupportedOperationException("配置缓存适配器，需要传入LoyoConfigCacheKey");
        }

        // Every current LoyoConfigCacheKey constant has a case here; a constant added to the enum
        // needs its own case, or it falls to default and throws.
        switch ((LoyoConfigCacheKey) key) {
            case HomeCommonAppModel:
                // Only the two Home keys build the subscriber with the extra leading argument 1;
                // every other key uses the one-argument constructor.
                ConfigCacheService.getHomeCommonModel().subscribe(new CacheLoyoSubscriber(1, dataListener));
                break;
            case HomeCard:
                ConfigCacheService.getHomeCard().subscribe(new CacheLoyoSubscriber(1, dataListener));
                break;
            case DynamicPropertyOfCustomer:
                // The seven dynamic property keys share one service call and differ only in the
                // integer passed, 100 through 106.
                ConfigCacheService.getDynamicProperty(100).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfContact:
                ConfigCacheService.getDynamicProperty(101).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfProduct:
                ConfigCacheService.getDynamicProperty(102).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfSale:
                ConfigCacheService.getDynamicProperty(103).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfOrder:
                ConfigCacheService.getDynamicProperty(104).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfClue:
                ConfigCacheService.getDynamicProperty(105).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case DynamicPropertyOfFollowUp:
                ConfigCacheService.getDynamicProperty(106).subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case SetDefaultFragmentAndOrder:
                ConfigCacheService.getSettings().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case District:
                ConfigCacheService.getDistrictd().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case SaleStages:
                ConfigCacheService.getSaleStages().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case RecordAction:
                ConfigCacheService.getRecordAction().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case CustomerLoseSeaReasons:
                ConfigCacheService.getCustomerLoseSeaReason().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case ClueStatusOrSource:
                ConfigCacheService.getClueStatusOrSource().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case CustomerStatusOrTags:
                ConfigCacheService.getCustomerTags().subscribe(new CacheLoyoSubscriber(dataListener));
                break;
            case FollowRemindOption:
                ConfigCacheService.getFollowRemindTimeRule().subscribe(new CacheLoyoSubscriber(dataListener));
                break;

            default:
                throw new UnsupportedOperationException("缓存必须提供更新方案！");
        }
    }


}
