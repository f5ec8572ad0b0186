package com.mirevik.oa.v2.activityui.followup.event;

import com.mirevik.oa.v2.activityui.customer.model.CustomerFollowUpmodel;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 发送跟进动态发送线索状态改变
 */
public class FollowUpAdditionalEvent extends CommonEvent<CustomerFollowUpmodel> {
}
