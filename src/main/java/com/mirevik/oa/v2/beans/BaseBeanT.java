package com.mirevik.oa.v2.beans;

/**
 * The whole envelope {errcode, errmsg, data}, for calls whose callers check errcode themselves.
 */
public class BaseBeanT<T> extends BaseBean {
    /**
     * May be null even when errcode is 0, so callers check both.
     */
    public T data;
}
