package com.mirevik.oa.v2.activityui.setting.persenter;

import com.mirevik.oa.v2.common.base.BasePersenter;

/**
 * 系统消息接口展示类
 */

public interface SystemMesssagePersenter extends BasePersenter {
    /**
     * 下拉刷新数据
     */
    void pullDown();

    /**
     * 上拉加载更多数据
     */
    void pullUp();
}
