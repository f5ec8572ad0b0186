/*
 * Callback contract receiving typed responses with object-valued parameters and typed messages
 * with string-valued parameters.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

import java.util.HashMap;

public interface DynamicPropertyResponseInterface {
    void response(ResponseType responseType, HashMap<String, Object> params, Object obj);
    void receiveMessage(MessageType msgType, HashMap<String,String> params, Object obj);
}
