/*
 * An empty event type that carries no data; its class alone is the signal.
 */
package com.mirevik.oa.v2.activityui.signin.event;

public class LocationSuccessEvent {
}
