/*
 * Cache key with a value Type and an expiry in seconds, used by KVDbManager.has.
 */
package com.mirevik.library.kvcache;

import java.lang.reflect.Type;

public interface KTCachePair {
    String getKey();

    Type getType();

    int getExpire();
}
