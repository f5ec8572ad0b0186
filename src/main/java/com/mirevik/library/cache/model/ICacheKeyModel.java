/*
 * Pairs a cache key with the reflective Type used to read back its stored JSON.
 */
package com.mirevik.library.cache.model;

import java.lang.reflect.Type;

public interface ICacheKeyModel {
    String getKey();

    Type getType();
}
