/*
 * Holds just the error code and message, and unlike BaseResponse it offers no success check.
 */
package com.mirevik.oa.v2.network.model;

//兼容老接口的问题，一些回复没有data字段
public class CompatBaseResponse {
    public int errcode;
    public String errmsg;
}
