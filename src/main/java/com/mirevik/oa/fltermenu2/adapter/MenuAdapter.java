/*
 * Contract a drop-down menu reads its menus through: a count, then a title, margin, heights and
 * panel view for each position, plus a setter for the DropDownMenu.
 */
package com.mirevik.oa.fltermenu2.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.model.TitleModel;

public interface MenuAdapter {

    int getMenuCount();

    TitleModel getMenuTitle(int position);

    int getBottomMargin(int position);

    int getHeight(int position);

    int getMaxHeight(int position);

    View getView(int position, FrameLayout parentContainer);

    void setFilter(DropDownMenu dropDownMenu);
}
