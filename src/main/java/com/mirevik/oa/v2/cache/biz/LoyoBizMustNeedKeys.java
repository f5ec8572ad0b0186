/*
 * Holds the set of business cache keys that must be refreshed as soon as the user enters the app.
 * The set is built in the constructor with all four LoyoBizCacheKey constants. It is reached
 * through a lazily created shared instance and can be passed to LoyoBizCacheManager.sync.
 */
package com.mirevik.oa.v2.cache.biz;

import com.mirevik.library.cache.model.ICacheKeyModel;

import java.util.HashSet;

/**
 * 业务必须的缓存，放在这里的缓存会在用户进入应用后立即更新.
 */

public class LoyoBizMustNeedKeys {

    /**
     * volatile makes the double-checked lock below safe, so other threads never see a half-built
     * instance.
     */
    private static volatile LoyoBizMustNeedKeys instance;
    private HashSet<ICacheKeyModel> needUpdateOnEnter;

    /**
     * The constructor is public, so each new instance builds its own copy of the set.
     */
    public LoyoBizMustNeedKeys(){
        this.needUpdateOnEnter = new HashSet<>();
        this.needUpdateOnEnter.add(LoyoBizCacheKey.HomeNeedApprove);
        this.needUpdateOnEnter.add(LoyoBizCacheKey.HomeNeedFollowUp);
        this.needUpdateOnEnter.add(LoyoBizCacheKey.HomeNeedReport);
        this.needUpdateOnEnter.add(LoyoBizCacheKey.HomeNeedTask);
    }

    public static LoyoBizMustNeedKeys getInstance() {
        if (instance == null) {
            synchronized (LoyoBizMustNeedKeys.class) {
                if (instance == null) {
                    instance = new LoyoBizMustNeedKeys();
                }
            }
        }
        return instance;
    }


    public boolean contain(LoyoBizCacheKey key){
        return this.needUpdateOnEnter.contains(key);
    }

    public HashSet<ICacheKeyModel> getNeedUpdateOnEnter(){
        // Returns the live set itself, so any change a caller makes also changes what contain
        // reports.
        return this.needUpdateOnEnter;
    }

}
