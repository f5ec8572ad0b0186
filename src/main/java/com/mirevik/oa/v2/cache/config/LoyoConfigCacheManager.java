/*
 * Keeps config values in an ObjCacheManager store named configCache and refreshes them from the
 * server through LoyoConfigCacheAdapter. get serves a stored record when allowed, and otherwise
 * fetches, stores and returns a fresh value; update fetches several keys at once and reports the
 * successes and failures together. syncVersion compares the server's version list with the local
 * records, refetches changed must-need keys through syncRes and clears the other changed ones, so
 * a later get fetches them again.
 */
package com.mirevik.oa.v2.cache.config;

import android.text.TextUtils;

import com.mirevik.library.cache.ObjCacheManager;
import com.mirevik.library.cache.model.CacheRecordModel;
import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.cache.config.api.ConfigCacheService;
import com.mirevik.oa.v2.cache.config.model.CacheResItemInfoModel;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.cache.listener.OnDataUpdateListener;
import com.mirevik.oa.v2.cache.listener.OnSyncCompleteListener;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;

import java.util.ArrayList;
import java.util.HashSet;

public class LoyoConfigCacheManager {
    private String TAG = this.getClass().getName();

    private ObjCacheManager cacheManager;
    private LoyoConfigCacheAdapter adapter;

    /**
     * Created eagerly when the class loads; with a private constructor, every caller shares this
     * one store and adapter.
     */
    private static final LoyoConfigCacheManager ourInstance = new LoyoConfigCacheManager();

    public static LoyoConfigCacheManager getInstance() {
        return ourInstance;
    }

    private LoyoConfigCacheManager() {
        cacheManager = ObjCacheManager.newInstance("configCache");
        adapter = new LoyoConfigCacheAdapter();
    }

    /**
     * 同步版本
     */
    public void syncVersion(OnSyncCompleteListener listener) {
        syncVersion(listener, 0);
    }

    /**
     * 内部方法，递归用
     *
     * @param tryCount
     */
    private void syncVersion(final OnSyncCompleteListener listener, final int tryCount) {

        // tryCount starts at 0, and each of 0, 1 and 2 makes a request, while 3 stops with
        // complete; a failing check is therefore tried three times, 2000 ms apart.
        if (tryCount > 2) {
            if (listener != null) listener.complete();
            return;
        }

        //else 尽量尝试同步下全局资源 ，最多重试2次
        ConfigCacheService.checkCache().subscribe(new DefaultLoyoSubscriber<ArrayList<CacheResItemInfoModel>>(1) {
            @Override
            public void onNext(ArrayList<CacheResItemInfoModel> cacheResItemInfoModels) {
                HashSet<ICacheKeyModel> needSync = new HashSet<>();
                LoyoConfigCacheKey[] keyArr = LoyoConfigCacheKey.values();
                for (int i = 0; i < keyArr.length; i++) {
                    for (CacheResItemInfoModel nModel : cacheResItemInfoModels) {
                        // Matches when the server code, turned into a string, equals the key's
                        // code, e.g. "20008" for SaleStages; keys that the server does not list
                        // are left untouched.
                        if (keyArr[i].getKey().equals(nModel.getCode().toString())) {
                            CacheRecordModel cache = cacheManager.get(keyArr[i]);
                            //缓存不存在，或者版本不一致，不判断类型，version应该唯一一致，一致说明没有更改
                            if (cache == null || cache.getVersion() != nModel.getVersion().longValue()) {
                                //如果是必要的key
                                if (LoyoConfigMustNeedKeys.getInstance().contain(keyArr[i])) {
                                    needSync.add(keyArr[i]);
                                } else {
                                    //非必要的key，如果有本地缓存，就清掉，下次点击的时候再读取
                                    if (cache != null) {
                                        // A changed key that is not must-need is only removed, so
                                        // the next get misses the cache and fetches it from the
                                        // server.
                                        clear(keyArr[i]);
                                    }
                                }
                                // Ends the scan for this key once it has been marked or cleared; a
                                // match with an equal version lets the scan go on.
                                break;
                            }
                        }
                    }

                }
                if (needSync.size() > 0) {
                    if (listener != null) listener.onStart();

                    syncRes(needSync, listener, 0);
                } else {
                    if (listener != null) listener.complete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed check is retried after 2000 ms with tryCount raised by one, and onStart
                // is called again before each retry.
                LoyoUIThread.runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart();
                        syncVersion(listener, tryCount + 1);
                    }
                }, 2000);

            }
        });
    }

    /**
     * 递归同步
     *
     * @param set
     * @param listener
     * @param tryCount
     */
    public void syncRes(final HashSet<? super LoyoConfigCacheKey> set, final OnSyncCompleteListener listener, final int tryCount) {
        // Uses the same three-attempt limit as syncVersion; each retry passes only the errKeys of
        // the last round, so keys that already succeeded are not fetched again.
        if (tryCount > 2) {
            if (listener != null) listener.complete();
            return;
        }
        // The set is copied into a LoyoConfigCacheKey array, so every element must be such a key;
        // update puts only those keys into errKeys.
        update(new OnDataUpdateListener() {
            @Override
            public void onUpdateComplete(boolean isSuccess, HashSet<ICacheKeyModel> where, final HashSet<ICacheKeyModel> errKeys) {
                if (!isSuccess) {
                    LoyoUIThread.runAfterDelay(new Runnable() {
                        @Override
                        public void run() {
                            syncRes(errKeys, listener, tryCount + 1);
                        }
                    }, 2000);
                } else {
                    //同步完成了
                    if (listener != null) listener.complete();
                }
            }
        }, set.toArray(new LoyoConfigCacheKey[0]));
    }

    /**
     * 推送更新了数据
     *
     * @param pushKey
     */
    public void onPushUpdate(String pushKey) {
        // A push only clears a record: the first key whose code equals pushKey is removed, and an
        // unmatched or null pushKey changes nothing.
        LoyoConfigCacheKey[] keyArr = LoyoConfigCacheKey.values();
        for (int i = 0; i < keyArr.length; i++) {
            if (TextUtils.equals(pushKey, keyArr[i].getKey())) {
                clear(keyArr[i]);
                return;
            }
        }

    }

    /**
     * listener is called without a null check; the casts to T and R are unchecked, so T must match
     * the stored type. With useCache and a stored record, the answer comes at once with isSuccess
     * true, the stored version and no error.
     */
    public <T, R> void get(final boolean useCache, final LoyoConfigCacheKey key, final LoyoConfigTransfer<T, R> transfer, final OnCacheDataListener<R> listener) {
        if (useCache) {
            CacheRecordModel respLocal = cacheManager.get(key);
            if (respLocal != null) {
                if (transfer != null) {
                    listener.onData(true, transfer.transfer((T) respLocal.getData()), respLocal.getVersion(), null);
                } else {
                    listener.onData(true, (R) respLocal.getData(), respLocal.getVersion(), null);
                }
                return;
            }
        }
        adapter.request(key, new OnCacheDataListener<T>() {
            @Override
            public void onData(boolean isSuccess, T data, Long version, Throwable t) {
                //返回网络请求的数据
                if (data != null) {//只有返回不为null时，才进行缓存操作
                    // Non-null data is stored under the key's code with the returned version,
                    // replacing any older record, before the listener runs; null data leaves the
                    // store as it was.
                    CacheRecordModel<T> cache = new CacheRecordModel<T>(key.getKey(), version, data);
                    cacheManager.set(cache);
                }
                //继续处理数据
                if (transfer != null && data != null) {
                    // A null result skips transfer and is passed on as null together with the
                    // request's success flag and t.
                    listener.onData(true, transfer.transfer(data), version, t);
                } else {
                    listener.onData(isSuccess, (R) data, version, t);
                }
            }
        });
    }

    public <T> void get(final boolean useCache, final LoyoConfigCacheKey key, final OnCacheDataListener<T> listener) {
        this.get(useCache, key, null, listener);
    }

    /**
     * Gives true only if every given key has a stored record and stops at the first missing one;
     * an empty or null array gives false.
     */
    public boolean hasCache(LoyoConfigCacheKey... key) {

        if (key != null && key.length > 0) {
            for (int i = 0; i < key.length; i++) {
                CacheRecordModel respLocal = cacheManager.get(key[i]);
                if (respLocal == null) {
                    return false;
                }

            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Requests all keys at once and sorts each answer into successKeys or failKeys, with non-null
     * data counting as success. The listener fires once both sets together hold key.length keys,
     * and isSuccess is true only if all keys succeeded. Keys must be distinct, since duplicates
     * keep that total short; with no keys, nothing is requested and the listener is never called.
     */
    public <T> void update(final OnDataUpdateListener listener, final LoyoConfigCacheKey... key) {
        final HashSet<ICacheKeyModel> successKeys = new HashSet<>();
        final HashSet<ICacheKeyModel> failKeys = new HashSet<>();

        for (int i = 0; i < key.length; i++) {
            final LoyoConfigCacheKey itemKey = key[i];
            adapter.request(itemKey, new OnCacheDataListener<T>() {
                @Override
                public void onData(boolean isSuccess, T data, Long version, Throwable t) {
                    if (data != null) {//只有返回不为null时，才进行缓存操作
                        CacheRecordModel<T> cache = new CacheRecordModel<T>(itemKey.getKey(), version, data);
                        cacheManager.set(cache);
                        successKeys.add(itemKey);
                    } else {
                        failKeys.add(itemKey);
                    }
                    if (listener != null && key.length == (failKeys.size() + successKeys.size())) {
                        listener.onUpdateComplete(successKeys.size() == key.length, successKeys, failKeys);
                    }

                }
            });
        }
    }

    public void update(CacheRecordModel model) {
        cacheManager.set(model);

    }


    public void clear(LoyoConfigCacheKey... key) {
        cacheManager.clear(key);
    }

    public void clearAll() {
        cacheManager.clearAll();
    }


}
