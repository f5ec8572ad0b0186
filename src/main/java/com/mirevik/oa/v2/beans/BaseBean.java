package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * A reply that carries the envelope's errcode and errmsg itself (0 is success).
 */
public class BaseBean implements Serializable {
    /**
     * Zero is success. Any other value is a failure, and errmsg then carries the text to show.
     */
    public int errcode;
    public String errmsg;
}
