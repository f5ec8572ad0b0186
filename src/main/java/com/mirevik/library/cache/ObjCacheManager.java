/*
 * Caches arbitrary objects by turning them into JSON with Gson and storing the text through a
 * KVCacheManager for one table. set serialises the data, and get deserialises it with the Type
 * supplied by the key model. The Gson field is static and is replaced by each new instance, so all
 * instances share whichever was created last.
 */
package com.mirevik.library.cache;

import com.google.gson.Gson;
import com.mirevik.library.cache.model.CacheRecordModel;
import com.mirevik.library.cache.model.ICacheKeyModel;

public class ObjCacheManager {
    private static volatile ObjCacheManager instance;
    private static Gson gson;
    private KVCacheManager kvDbManager;

    private ObjCacheManager(String table) {
        kvDbManager = KVCacheManager.newInstance(table);
        gson = new Gson();
    }

    public static ObjCacheManager newInstance(String table) {
        return new ObjCacheManager(table);
    }

    /**
     * T is fixed by the caller's assignment, and Gson builds it from cacheKeyModel.getType(), so
     * the two must agree. A missing key yields null.
     */
    public <T> CacheRecordModel<T> get(ICacheKeyModel cacheKeyModel) {
        CacheRecordModel<String> pair = kvDbManager.getFormDb(cacheKeyModel.getKey());
        if (pair != null) {
            T data = gson.fromJson(pair.getData(), cacheKeyModel.getType());
            return new CacheRecordModel<>(pair.getKey(), pair.getVersion(), data);
        } else return null;
    }

    /**
     * Null records or null data are ignored, so a null value can never be cached; remove a key
     * with clear instead.
     */
    public void set(CacheRecordModel cacheRecordModel) {
        if (cacheRecordModel == null || cacheRecordModel.getData() == null) return;
        // Key and version are copied unchanged; only the data is replaced by its JSON text.
        CacheRecordModel<String> m = new CacheRecordModel<>(cacheRecordModel.getKey(), cacheRecordModel.getVersion(), gson.toJson(cacheRecordModel.getData()));
        kvDbManager.insertOrUpdateDb(m);
    }

    /**
     * A null or empty argument list does nothing; each key is deleted in its own locked call.
     */
    public void clear(ICacheKeyModel... cacheKeyModels) {
        if (cacheKeyModels != null && cacheKeyModels.length > 0) {
            for (ICacheKeyModel cacheKeyModel : cacheKeyModels) {
                kvDbManager.remove(cacheKeyModel.getKey());
            }
        }
    }

    public void clearAll() {
        kvDbManager.removeAll();
    }


}
