/*
 * Event with a String payload that declares no codes or members.
 */
package com.mirevik.oa.v2.project.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

public class ProCatalogDeleteEvent extends CommonEvent<String> {

}
