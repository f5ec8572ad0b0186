/*
 * Contract for sending typed requests and typed messages, each with string parameters and an
 * arbitrary object, and for registering a response listener.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

import java.util.HashMap;

public interface DynamicPropertyRequestInterface {
    void request(RequestType type, HashMap<String, String> params, Object obj);

    void addResponseListener(DynamicPropertyResponseInterface response);

    void sendMessage(MessageType type, HashMap<String, String> params, Object obj);
}
