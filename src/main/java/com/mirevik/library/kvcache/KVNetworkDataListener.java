/*
 * Generic callback delivering a value of type T, a seconds count and a Throwable in one call.
 */
package com.mirevik.library.kvcache;

public interface KVNetworkDataListener<T> {

    void onGetData(T t, long seconds, Throwable throwable);

}
