/*
 * Declares get, send and bind methods for page data as untyped Objects.
 */
package com.mirevik.oa.v2.common.base;

public interface BasePersenter {
    void getPageData(Object... obj);
    void sendPageData(Object obj);
    void bindPageData(Object obj);
}
