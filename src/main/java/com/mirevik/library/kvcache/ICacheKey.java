/*
 * Declares a cache key string together with the reflective Type describing the value stored under
 * it.
 */
package com.mirevik.library.kvcache;

import java.lang.reflect.Type;

public interface ICacheKey {
    String getKey();

    Type getType();
}
