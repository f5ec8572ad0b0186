/*
 * Presenter contract that adds a cache-size check and work-data binding to the base presenter.
 */
package com.mirevik.oa.v2.activityui.setting.persenter;

import com.mirevik.oa.v2.common.base.BasePersenter;

public interface SettingPersenter extends BasePersenter {

    /**
     * 检测缓存大小
     */
    void diskCacheInfo();

    /**
     * 绑定工作数据
     */
    void bindingData();
}
