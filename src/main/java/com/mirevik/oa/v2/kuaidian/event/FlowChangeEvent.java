package com.mirevik.oa.v2.kuaidian.event;

import com.mirevik.oa.v2.common.event.CommonEvent;
import com.mirevik.oa.v2.kuaidian.model.KDFlowDetailModel;

/**
 * com.mirevik.oa.v2.kuaidian.event
 * 描述 作为事件内容更新,工作流内容更新的事件
 */
public class FlowChangeEvent extends CommonEvent<KDFlowDetailModel> {
}
