/*
 * Bundle, fixed at construction, for a two-level menu: its name, the FilterView class to show, a
 * TwoLevelDataSetProvider and a TwoLevelFilterCallback. Unlike DefaultFilterMenu, the callback
 * type is restricted. Both getProvider and getCallback narrow the interface's return types, so
 * callers reach getDefaultSelect and onSelectTwoLevelOptions without casts.
 */
package com.mirevik.oa.filtermenu.menu;

import com.mirevik.oa.filtermenu.callback.TwoLevelFilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.filtermenu.view.FilterView;

/**
 * 默认菜单实现类
 * String name 信息
 * FilterView view 展示层
 * TwoLevelDataSetProvider provider 数据提供层
 */

public class TwoLevelFilterMenu implements FilterMenu {
    private String name;
    private Class<? extends FilterView> cls;
    private TwoLevelDataSetProvider provider;
    private TwoLevelFilterCallback callback;

    public TwoLevelFilterMenu(String name, Class<? extends FilterView> cls, TwoLevelDataSetProvider provider, TwoLevelFilterCallback callback) {
        this.name = name;
        this.cls = cls;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class<? extends FilterView> getViewClass() {
        return this.cls;
    }

    @Override
    public TwoLevelDataSetProvider getProvider() {
        return this.provider;
    }

    @Override
    public TwoLevelFilterCallback getCallback() {
        return this.callback;
    }

}
