package com.mirevik.oa.v2.activityui.signin.event;

import com.mirevik.oa.v2.activityui.signin.bean.SigninNewListModel;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 要刷新的事件
 */
public class SigninRushEvent extends CommonEvent<SigninNewListModel>{
}
