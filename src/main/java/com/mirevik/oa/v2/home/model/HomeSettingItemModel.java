/*
 * Holds one home setting entry in public fields. It is Serializable, and it sorts in ascending
 * order of its order field.
 */
package com.mirevik.oa.v2.home.model;

import com.mirevik.oa.v2.home.common.HomeAppIconTools;

import java.io.Serializable;

public class HomeSettingItemModel implements Serializable, Comparable<HomeSettingItemModel> {
    public HomeSettingItemModel(int icon, String name, String code, boolean enable, boolean selected) {
        this.icon = icon;
        this.name = name;
        this.code = code;
        this.enable = enable;
        this.selected = selected;
    }

    public int icon;
    public String name;
    public String code;
    public boolean enable;
    public boolean selected;
    public boolean opened;
    public int order;

    @Override
    public int compareTo(HomeSettingItemModel another) {

        // Sorts ascending by order: order 2 against order 5 gives -3, so this item comes first,
        // and equal orders give 0.
        return this.order - another.order;
    }

    /**
     * Ignores the icon field and looks the icon up from code on each call.
     */
    public int getIcon() {
        return HomeAppIconTools.getIconByBizCode(code);
    }
}
