/*
 * Reply envelope that also carries a version number alongside code, message and payload.
 */
package com.mirevik.oa.v2.network.model;

public class CacheBaseResponse<T> extends BaseResponse<T> {

    public long version;

}
