package com.mirevik.oa.v2.network.model;

/**
 * A reply whose errcode is not 0. The message is the server's errmsg.
 */
public class APIException extends RuntimeException {

    /**
     * The errcode of a reply that isSuccess rejected.
     */
    public int code;
    public Object data;

    public APIException(int code, String message) {
        this(code, message, null);
    }

    public APIException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
