/*
 * Converts a fetched or cached config value T into type R.
 */
package com.mirevik.oa.v2.cache.config;

public interface LoyoConfigTransfer<T, R> {
    R transfer(T t);
}
