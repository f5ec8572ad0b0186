/*
 * Process-wide singleton that caches objects as Gson JSON text through KVDbManager. set serialises
 * the data and get deserialises it with the key's Type. It uses the objcache table only if its
 * constructor is the first caller of KVDbManager.getInstance; otherwise it shares whatever table
 * that singleton was bound to.
 */
package com.mirevik.library.kvcache;

import com.google.gson.Gson;

/**
 * object cache manager
 */
public class ObjCacheManager {


    private static volatile ObjCacheManager instance;
    private KVDbManager kvDbManager;
    private static Gson gson;

    private ObjCacheManager() {
        kvDbManager = KVDbManager.getInstance(KVDbManager.CACHE_TABLE_NAME_OF_OBJ);
        gson = new Gson();
    }

    /**
     * Double-checked locking on a volatile field, so the constructor and its Gson run once per
     * process.
     */
    public static ObjCacheManager getInstance() {
        if (instance == null) {
            synchronized (ObjCacheManager.class) {
                if (instance == null) {
                    instance = new ObjCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the key is absent. The stored time column is returned in the model's
     * version position, and T must match cacheKeyModel.getType().
     */
    public <T> ObjCacheModel<T> get(KTCachePair cacheKeyModel) {
        VTCachePair pair = kvDbManager.getFormDb(cacheKeyModel.getKey());
        if (pair != null) {
            T data = gson.fromJson(pair.getValue(), cacheKeyModel.getType());
            return new ObjCacheModel<T>(cacheKeyModel.getKey(), pair.getTime(), data);
        } else return null;
    }

    /**
     * Null models or null data are ignored. getVersion() is written into the time column, so it is
     * the value KVDbManager.has later treats as epoch seconds when it checks expiry.
     */
    public void set(ObjCacheModel objCacheModel) {
        if (objCacheModel == null || objCacheModel.getData() == null) return;
        kvDbManager.insertOrUpdateDb(objCacheModel.getKey(), gson.toJson(objCacheModel.getData()), objCacheModel.getVersion());
    }

    /**
     * A null or empty argument list does nothing; keys are removed one delete at a time.
     */
    public void clear(KTCachePair... cacheKeyModels) {
        if (cacheKeyModels != null && cacheKeyModels.length > 0) {
            for (KTCachePair cacheKeyModel : cacheKeyModels) {
                kvDbManager.remove(cacheKeyModel.getKey());
            }
        }
    }

    public void clearAll() {
        kvDbManager.removeAll();
    }


    /**
     * Generic callback carrying the data, the isFormCache flag and a Throwable.
     */
    public interface CacheValueListener<T> {
        void onGetValue(T data, boolean isFormCache, Throwable throwable);
    }


}
