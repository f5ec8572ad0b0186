/*
 * Envelope for a server reply holding an error code, a message and a typed payload; a code of zero
 * counts as success.
 */
package com.mirevik.oa.v2.network.model;

import java.io.Serializable;

// 不经过任何处理的结果直接解析成此类型
public class BaseResponse<T> implements Serializable {
    public int errcode;
    public String errmsg;
    public T data;

    public boolean isSuccess() {
        return errcode == 0;
    }
}
