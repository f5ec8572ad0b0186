/*
 * request takes a KTCachePair and a KVNetworkDataListener typed to the data it will deliver.
 */
package com.mirevik.library.kvcache;

public interface KVCacheAdapter {
    <T> void request(final KTCachePair ask, final KVNetworkDataListener<T> listener);
}
