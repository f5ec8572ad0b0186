package com.mirevik.oa.popup;

import android.content.Context;

/**
 * 锚点左下方弹出的菜单（筛选中的时间类型选择）
 */
public class TopLeftMenu extends BasePopupMenu<TopLeftMenu> {

    /**
     * Takes any Context. The background dims only for an Activity.
     */
    public TopLeftMenu(Context context) {
        super(context);
    }
}
