package com.mirevik.oa.v2.activityui.contact2.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * <p>
 * 确认选择结果
 * </p>
 */
public class ContactSureChooseEvent<T> extends CommonEvent<T> {
    // 页面加载请求码
    public int requestCode;
    // 判断是否是单选
    public boolean isSingleChoose;
}
