package com.mirevik.oa.v2.home.event;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 用户信息变更
 */
public class UserInfoChangedEvent extends CommonEvent<User> {
}
