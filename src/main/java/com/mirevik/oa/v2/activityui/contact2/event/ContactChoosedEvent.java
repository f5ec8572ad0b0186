package com.mirevik.oa.v2.activityui.contact2.event;

import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * <p>
 * 选择了某个联系人
 * </p>
 */
public class ContactChoosedEvent extends CommonEvent {
    /**
     * 是否从选择结果页面发出的 用户多选的刷新adapter
     */
    public boolean isFromPageRsult;
}
