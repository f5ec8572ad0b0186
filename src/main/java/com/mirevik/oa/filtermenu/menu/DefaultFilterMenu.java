/*
 * Bundle, fixed at construction, of one menu's name, the FilterView subclass that shows it, its
 * DefaultDataSetProvider and its callback. The view is kept as a Class, not an instance.
 * getProvider narrows the interface's raw DataSetProvider to DefaultDataSetProvider, so callers
 * reach getDefaultSelect without a cast. The callback may be any kind of FilterCallback.
 */
package com.mirevik.oa.filtermenu.menu;

import com.mirevik.oa.filtermenu.callback.FilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.filtermenu.view.FilterView;

/**
 * 默认菜单实现类
 * String name 信息
 * FilterView view 展示层
 * DefaultDataSetProvider provider 数据提供层
 */

public class DefaultFilterMenu implements FilterMenu {
    private String name;
    private Class<? extends FilterView> cls;
    private DefaultDataSetProvider provider;
    private FilterCallback callback;

    public DefaultFilterMenu(String name, Class<? extends FilterView> cls, DefaultDataSetProvider provider, FilterCallback callback) {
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
    public DefaultDataSetProvider getProvider() {
        return this.provider;
    }

    @Override
    public FilterCallback getCallback() {
        return this.callback;
    }

}
