/*
 * Feeds a drop-down menu from a list of FilterMenu entries. The count and titles come straight
 * from the list, the sizes are fixed dp values, and each menu's panel is built on demand from the
 * view class its entry names. The DropDownMenu given to setFilter is passed only to views built
 * after that call, so set it before views are requested.
 */
package com.mirevik.oa.fltermenu2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.fltermenu2.DropDownMenu;
import com.mirevik.oa.fltermenu2.menu.FilterMenu;
import com.mirevik.oa.fltermenu2.model.TitleModel;
import com.mirevik.oa.fltermenu2.utils.UIUtil;
import com.mirevik.oa.fltermenu2.view.FilterView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class DefaultMenuAdapter implements MenuAdapter {

    private Context context;

    /**
     * The constructor and loadData copy entries into this list, but getData hands out the live
     * list, so changes made through it show up in later counts, titles and views.
     */
    private List<FilterMenu> data = new ArrayList<>();

    public DropDownMenu filter;

    public DefaultMenuAdapter(Context context, List<FilterMenu> data) {
        this.context = context;
        this.data.addAll(data);
    }

    public void loadData(List<FilterMenu> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public List<FilterMenu> getData() {
        return data;
    }

    @Override
    public int getMenuCount() {
        return data.size();
    }

    @Override
    public TitleModel getMenuTitle(int position) {
        return data.get(position).getTitle();
    }

    @Override
    public int getBottomMargin(int position) {
        return UIUtil.dp(context, 200);
    }

    @Override
    public int getHeight(int position) {
        return DensityUtil.dp2px(context, 350);
    }

    @Override
    public int getMaxHeight(int position) {
        return DensityUtil.dp2px(context, 350);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Instantiate the menu's view class via its (Context) constructor
        FilterMenu filterMenu = data.get(position);
        Class<? extends FilterView> viewCls = filterMenu.getViewClass();
        FilterView filterView = null;
        try {
            // getConstructor finds only a public constructor taking exactly a Context. A view
            // class without one, or one whose constructor throws, lands in the catch, and getView
            // returns null.
            Constructor<? extends FilterView> declaredConstructor = viewCls.getConstructor(Context.class);
            filterView = declaredConstructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wires the new view to its entry: the provider, the callback, the shared DropDownMenu,
        // the title name as its default title, the 350 dp cap and its index in the list.
        if (filterView != null) {
            filterView.setDataSetProvider(filterMenu.getProvider());
            filterView.setCallback(filterMenu.getCallback());
            filterView.setFilter(filter);
            filterView.setDefaultTitle(data.get(position).getTitle().getName());
            filterView.setMaxHeight(getMaxHeight(position));
            filterView.menuIndex = position;
        }

        return filterView;
    }

    @Override
    public void setFilter(DropDownMenu filter) {
        this.filter = filter;
    }


}
