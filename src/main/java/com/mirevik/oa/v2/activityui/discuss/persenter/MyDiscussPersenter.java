package com.mirevik.oa.v2.activityui.discuss.persenter;

import com.mirevik.oa.v2.common.base.BasePersenter;

/**
 * Presenter contract for the my-discussion list: paging, refresh and opening items.
 */
public interface MyDiscussPersenter extends BasePersenter {

    /**
     * 获取更多
     */
    void onPullUp();

    /**
     * 刚刚进来的时候,默认加载一次，和下拉刷新
     */
    void onPullDown();

    /**
     * 进入到详情页
     */
    void openItem();

    /**
     * 处理from到我的页面
     */
    void skipAtMy();
}
