package com.mirevik.oa.v2.activityui.discuss.viewcontrol;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.common.BaseView;

/**
 * View side of that screen; exposes its loading layout for status changes.
 */
public interface MyDisscussVControl extends BaseView {

    /**
     * 获取加载布局
     */
    LoadingLayout getLoadingLayout();

}
