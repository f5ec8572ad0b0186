/*
 * Serializable event base: eventCode starts as CODE_FAIL (0), subCode as CODE_SUCCESS (1), with an
 * optional Bundle and request and session strings.
 */
package com.mirevik.oa.v2.common.event;

import android.os.Bundle;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAIL = 0;


    public int eventCode = CODE_FAIL;
    public int subCode = CODE_SUCCESS;
    public Bundle bundle;
    public String request;
    public String session;
}
