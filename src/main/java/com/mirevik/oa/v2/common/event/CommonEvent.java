/*
 * A BaseEvent that carries one typed payload in the public data field.
 */
package com.mirevik.oa.v2.common.event;

public class CommonEvent<T> extends BaseEvent {
    public T data;
}
