package com.mirevik.oa.v2.activityui.contact2.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * <p>
 * 点击部门页指示器
 * </p>
 */
public class ClickDepartmentIndicatorEvent extends CommonEvent<Integer> {
}
