/*
 * Kinds of message passed through the request and response interfaces' message methods.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

public enum MessageType {
    NONE,
    ORDER_START_AT,
    ORDER_END_AT;
}
