/*
 * Process-wide singleton that sits over an ObjCacheManager store named "bizCache" and a
 * LoyoBizCacheAdapter that fetches fresh data. get serves fresh cached records or fetches and
 * stores new ones. update fetches a batch of keys and reports success and failure sets once every
 * key has answered. sync calls update and retries only the failed keys after 2 s, making at most
 * three attempts. hasCache and hasCacheExpireKeys check presence and age using each record's
 * version as a millisecond timestamp.
 */
package com.mirevik.oa.v2.cache.biz;

import com.mirevik.library.cache.ObjCacheManager;
import com.mirevik.library.cache.model.CacheRecordModel;
import com.mirevik.library.cache.model.ICacheKeyModel;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;
import com.mirevik.oa.v2.cache.listener.OnDataUpdateListener;
import com.mirevik.oa.v2.cache.listener.OnSyncCompleteListener;

import java.util.HashSet;

public class LoyoBizCacheManager {

    /**
     * Created eagerly when the class loads, so the named store is opened once per process.
     */
    private static final LoyoBizCacheManager ourInstance = new LoyoBizCacheManager();

    public static LoyoBizCacheManager getInstance() {
        return ourInstance;
    }

    private ObjCacheManager cacheManager;
    private LoyoBizCacheAdapter adapter;

    private LoyoBizCacheManager() {
        this.cacheManager = ObjCacheManager.newInstance("bizCache");
        this.adapter = new LoyoBizCacheAdapter();
    }

    /**
     * 同步缓存至最新,最多请求3次
     * @param listener  监听器
     * @param keys   需要更新的集合
     */
    public void sync(final OnSyncCompleteListener listener, HashSet<? extends ICacheKeyModel> keys){
        // Starts at retry 0; attempts run at counts 0, 1 and 2, and count 3 ends the sync with
        // complete().
        sync(listener, keys, 0);
    }

    /**
     * 同步缓存至最新
     *
     * @param listener  监听器
     * @param keys   需要更新的集合
     * @param retryCount  重试次数.
     */
    private void sync(final OnSyncCompleteListener listener, final HashSet<? extends ICacheKeyModel> keys, final int retryCount){
        // Retries are used up; complete() is still called, even if some keys never loaded.
        if(retryCount > 2){
            if(listener != null){
                listener.complete();
            }
            return;
        }
        // Unlike the branch above, this path and the ones below call the listener without a null
        // check, so a listener is required whenever keys are passed.
        if(keys == null || keys.isEmpty()){
            listener.complete();
            return;
        }
        listener.onStart();
        // Goes through the singleton, which is this same instance.
        getInstance().update(new OnDataUpdateListener() {
            @Override
            public void onUpdateComplete(boolean complete, HashSet<ICacheKeyModel> success, HashSet<ICacheKeyModel> fail) {
                if(!complete){//判断是否更新成功
                    LoyoUIThread.runAfterDelay(new Runnable(){
                        @Override
                        public void run() {
                            // Only the keys that failed are retried. For example, if 1 of 4 keys
                            // fails, the next attempt requests just that one after 2000 ms.
                            sync(listener, fail, retryCount + 1);
                        }
                    }, 2000);
                }else{
                    listener.complete();
                }
            }
        },keys.toArray(new LoyoBizCacheKey[]{}));
    }

    /**
     * 根据过期时间获取数据，如果缓存存在并且没有过期，则直接返回，否则请求数据
     * @param checkExpire 是否检查过期信息
     * @param key cacheManager Key
     * @param listener 回调
     */
    public <T> void get(boolean checkExpire, LoyoBizCacheKey key, final OnCacheDataListener<T> listener){
        if(checkExpire) {
            CacheRecordModel cacheRecordModel = this.cacheManager.get(key);
            // Fresh when version + expire >= now. For example, a version of 1,000,000 with a
            // one-day expire stays fresh until 87,400,000 ms.
            if (cacheRecordModel != null && cacheRecordModel.getVersion() + key.getExpire() >= System.currentTimeMillis()) {
                // The cached record's version is reported as the version, and the error is null.
                listener.onData(true, (T) cacheRecordModel.getData(), cacheRecordModel.getVersion(), null);
                return;
            }
        }
        // Reached when checkExpire is false, when no record exists or when the record has expired;
        // a missing record always leads to a network request.
        this.adapter.request(key, new OnCacheDataListener<T>() {
            @Override
            public void onData(boolean success, T data, Long version, Throwable error) {
                // A null payload is never stored, so an earlier cached record stays in place after
                // a failed fetch.
                if(data != null){
                    CacheRecordModel cacheRecordModel = new CacheRecordModel(key.getKey(), version, data);
                    cacheManager.set(cacheRecordModel);
                }
                if(listener != null) {
                    // The listener is told on every response, whether or not the fetch succeeded.
                    listener.onData(success, data, version, error);
                }
            }
        });
    }

    /**
     * 业务缓存是否完成
     * @param keys  需要查询的key
     * @return   是否完成缓存
     */
    public boolean hasCache(boolean checkExpire, LoyoBizCacheKey ...keys){
        // An empty or null key list counts as not cached.
        if(keys != null && keys.length > 0){
            for(LoyoBizCacheKey key : keys){
                // Returns false at the first missing or stale key, so the result is true only if
                // every key passes.
                CacheRecordModel cacheRecordModel = this.cacheManager.get(key);
                if(cacheRecordModel == null){
                    return false;
                }
                // With checkExpire false, any stored record passes however old it is.
                if(checkExpire && cacheRecordModel.getVersion() + key.getExpire() < System.currentTimeMillis()){
                    return false;
                }
            }
        }else{
            return false;
        }
        return true;
    }

    /**
     * 以Set形式返回缓存数据中尚未缓存或者已经过期的KEY
     * @param keys  查询的KEY的集合
     * @return  为空表示全部有效，或未传入需要查询KEY
     */
    public HashSet<LoyoBizCacheKey> hasCacheExpireKeys(boolean checkExpire, LoyoBizCacheKey ...keys){
        if(keys != null && keys.length > 0){
            // Collects every missing or stale key rather than stopping at the first one.
            HashSet<LoyoBizCacheKey> expireKeys = new HashSet<>();;
            for(LoyoBizCacheKey key : keys){
                CacheRecordModel cacheRecordModel = this.cacheManager.get(key);
                if(cacheRecordModel == null){
                    expireKeys.add(key);
                    continue;
                }
                if(checkExpire && cacheRecordModel.getVersion() + key.getExpire() < System.currentTimeMillis()){
                    expireKeys.add(key);
                }
            }
            // When every key is valid, the result is null rather than an empty set, so callers
            // must check for null.
            if(expireKeys.size() == 0) return null;
            return expireKeys;
        }else{
            return null;
        }
    }


    /**
     * 批量更新缓存数据
     */
    public <T> void update(final OnDataUpdateListener listener, LoyoBizCacheKey... args){
        // These sets are shared by all the callbacks below and track how many keys have answered.
        final HashSet<ICacheKeyModel> successKeys = new HashSet<>();
        final HashSet<ICacheKeyModel> failKeys = new HashSet<>();
        for(final LoyoBizCacheKey key : args){
            adapter.request(key, new OnCacheDataListener<T>() {
                @Override
                public void onData(boolean success, T data, Long version, Throwable error) {
                    if(data != null){
                        CacheRecordModel cacheRecordModel = new CacheRecordModel(key.getKey(), version, data);
                        cacheManager.set(cacheRecordModel);
                        successKeys.add(key);
                    }else{
                        failKeys.add(key);
                    }
                    // Fires once the success and fail counts add up to the number of keys. For
                    // example, with 4 keys, 3 stored and 1 failed, it reports complete=false. With
                    // no keys it never fires.
                    if(listener != null && args.length == (failKeys.size() + successKeys.size()) ){
                        listener.onUpdateComplete( successKeys.size() == args.length , successKeys, failKeys);
                    }
                }
            });
        }
    }

    /**
     * Writes a prepared record straight to the store, without any request.
     */
    public void update(CacheRecordModel cacheRecordModel){
        this.cacheManager.set(cacheRecordModel);
    }

    public void clear(LoyoBizCacheKey ... keys){
        this.cacheManager.clear(keys);
    }

    public void clearAll(){
        this.cacheManager.clearAll();
    }

}
