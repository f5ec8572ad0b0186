/*
 * Event that carries a FollowRemindModel when a follow-up reminder is added; the three static
 * ints, 1 to 3, are codes for where it was added.
 */
package com.mirevik.oa.v2.activityui.followup.event;

import com.mirevik.oa.v2.activityui.followup.model.FollowRemindModel;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 创建线索、客户的 添加跟进提醒成功事件
 */
public class FollowRemindAddSucessEvent extends CommonEvent<FollowRemindModel> {
    public static int CULE_ADD_FOLLOW_REMIND=1;
    public static int CUSTOMER_ADD_FOLOW_REMIND=2;
    public static int ADDITION_FOLLOW_ADD_FOLLOW_REMIND=3;

}
