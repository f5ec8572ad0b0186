/*
 * Event with a String payload; EVENT_DEL is its one code.
 */
package com.mirevik.oa.v2.project.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

public class ProBizDeleteEvent extends CommonEvent<String> {
    /**
     * 删除
     */
    public static final int EVENT_DEL = 1;
}
