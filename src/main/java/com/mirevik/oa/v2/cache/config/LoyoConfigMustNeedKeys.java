/*
 * Holds the fixed set of four config keys that syncVersion refetches when their server version
 * changes, while other changed keys are only cleared. The shared instance is created lazily with
 * double-checked locking on a volatile field. getNeedUpdateOnEnter returns the live set, so any
 * change to it changes what contain reports.
 */
package com.mirevik.oa.v2.cache.config;

import java.util.HashSet;

/**
 * 必须要获取的Key
 */
public class LoyoConfigMustNeedKeys {


    //必须要更新的Key
    private HashSet<LoyoConfigCacheKey> needUpdateOnEnter = new HashSet<>();

    private static volatile LoyoConfigMustNeedKeys instance = null;

    public static LoyoConfigMustNeedKeys getInstance() {
        if (instance == null) {
            synchronized (LoyoConfigMustNeedKeys.class) {
                if (instance == null) {
                    instance = new LoyoConfigMustNeedKeys();
                }
            }
        }
        return instance;
    }

    public LoyoConfigMustNeedKeys() {
        needUpdateOnEnter.add(LoyoConfigCacheKey.HomeCard);
        needUpdateOnEnter.add(LoyoConfigCacheKey.HomeCommonAppModel);
        needUpdateOnEnter.add(LoyoConfigCacheKey.District);
        needUpdateOnEnter.add(LoyoConfigCacheKey.SetDefaultFragmentAndOrder);
    }


    public boolean contain(LoyoConfigCacheKey confilgKey) {
        return needUpdateOnEnter.contains(confilgKey);
    }

    public HashSet<LoyoConfigCacheKey> getNeedUpdateOnEnter() {
        return needUpdateOnEnter;
    }

}
