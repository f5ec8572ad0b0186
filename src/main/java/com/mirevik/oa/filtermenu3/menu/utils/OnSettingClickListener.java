/*
 * Listener that DefaultMenuAdapter passes to SingleOrderView views, taking a view or a menu index
 * and position.
 */
package com.mirevik.oa.filtermenu3.menu.utils;

import com.mirevik.oa.filtermenu3.menu.view.SingleOrderView;

/**
 * 筛选item点击监听事件
 */

public interface OnSettingClickListener<V extends SingleOrderView> {
   void setOnSettingClickListener(V view);

    void setOnSettingFinishClickListener(int menuIndex,int position);

}
