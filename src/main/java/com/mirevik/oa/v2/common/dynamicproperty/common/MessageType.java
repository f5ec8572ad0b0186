/*
 * Kinds of message passed through sendMessage and receiveMessage, including order start and end
 * dates.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

public enum MessageType {

    NONE,

    ORDER_START_AT,

    ORDER_END_AT
}
