/*
 * Supplies, for each menu index, the title, type, sizes and view of a drop-down menu, plus a
 * setter for the DropDownMenu handed on to views.
 */
package com.mirevik.oa.filtermenu3.menu.adpter;

import android.view.View;

import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.filtermenu3.menu.model.TitleModel;

public interface MenuAdapter {

    int getMenuCount();

    TitleModel.Type getType(int index);

    TitleModel getMenuTitle(int index);

    int getBottomMargin(int menuIndex);

    int getHeight(int menuIndex);

    int getMaxHeight(int menuIndex);

    View getView(int menuIndex);

    void setFilter(DropDownMenu filter);

}
