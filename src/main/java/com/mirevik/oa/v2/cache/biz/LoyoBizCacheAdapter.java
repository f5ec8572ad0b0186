/*
 * Maps each business cache key to the BizCacheService request that refreshes it. Every result goes
 * to a CacheLoyoSubscriber, which passes it on to the caller's listener. Only LoyoBizCacheKey keys
 * are accepted, and each one needs its own case here.
 */
package com.mirevik.oa.v2.cache.biz;

import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.oa.v2.cache.biz.api.BizCacheService;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.network.CacheLoyoSubscriber;

/**
 * 业务缓存Adapter
 */

public class LoyoBizCacheAdapter {

    /**
     * 请求数据
     */
    public <T> void request(ICacheKeyModel cacheKeyModel, OnCacheDataListener<T> listener) {
        // Other ICacheKeyModel types are rejected, so all callers must pass enum constants from
        // LoyoBizCacheKey.
        if (cacheKeyModel instanceof LoyoBizCacheKey) {
            switch ((LoyoBizCacheKey)cacheKeyModel) {
                case HomeNeedFollowUp:
                    // The request starts on subscribe; the listener hears back later through the
                    // subscriber, not before this method returns.
                    BizCacheService.getHomeNeedFollowUp().subscribe(new CacheLoyoSubscriber(1, listener));
                    break;
                case HomeNeedTask:
                    BizCacheService.getHomeNeedTask().subscribe(new CacheLoyoSubscriber(1, listener));
                    break;
                case HomeNeedReport:
                    BizCacheService.getHomeNeedReport().subscribe(new CacheLoyoSubscriber(1, listener));
                    break;
                case HomeNeedApprove:
                    BizCacheService.getHomeNeedApprove().subscribe(new CacheLoyoSubscriber(1, listener));
                    break;
                default:
                    // Any new LoyoBizCacheKey constant without a case here fails at request time,
                    // so each added key needs a matching case.
                    throw new UnsupportedOperationException("缓存必须提供更新方案！");
            }
        }else{
            throw new UnsupportedOperationException("业务缓存适配器，需要传入LoyoBizCacheKey");
        }
    }
}
