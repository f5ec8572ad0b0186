package com.mirevik.oa.popup;

import android.app.Activity;

/**
 * 标题栏右上角弹出菜单
 */
public class TopRightMenu extends BasePopupMenu<TopRightMenu> {

    /**
     * Takes an Activity, so background dimming always applies.
     */
    public TopRightMenu(Activity context) {
        super(context);
    }
}
