package com.mirevik.oa.v2.home.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 有网通知
 */
public class HasNetWorkEvent extends CommonEvent {
}
