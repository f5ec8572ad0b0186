/*
 * Holds what one menu needs: its title, the DropView subclass that DefaultMenuAdapter instantiates
 * by reflection, its data provider and filter callback, and an optional settings listener. Each
 * field is set once in a constructor and only read back through the DropMenu getters.
 */
package com.mirevik.oa.filtermenu3.menu.model;

import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.common.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.view.DropView;

public class DefaultDropMenu implements DropMenu{

    private TitleModel title;
    private Class<? extends DropView> cls;
    private DataSetProvider provider;
    private FilterCallback callback;
   /**
    * Read by DefaultMenuAdapter only for SingleOrderView instances; it stays null when the
    * four-argument constructor is used.
    */
   private OnSettingClickListener listener;

    /**
     * cls needs a public Context-only constructor, or DefaultMenuAdapter.getView returns null for
     * this menu.
     */
    public DefaultDropMenu(TitleModel title, Class<? extends DropView> cls, DataSetProvider provider, FilterCallback callback) {
        this.title = title;
        this.cls = cls;
        this.provider = provider;
        this.callback = callback;
    }

    public DefaultDropMenu(TitleModel title, Class<? extends DropView> cls, DataSetProvider provider, FilterCallback callback, OnSettingClickListener listener) {
        this.title = title;
        this.cls = cls;
        this.provider = provider;
        this.callback = callback;
        this.listener = listener;
    }


    @Override
    public TitleModel getTitle() {
        return title;
    }

    @Override
    public Class<? extends DropView> getViewClass() {
        return cls;
    }

    @Override
    public DataSetProvider getProvider() {
        return provider;
    }

    @Override
    public FilterCallback getCallback() {
        return callback;
    }

    @Override
    public OnSettingClickListener getListener() {
        return listener;
    }
}
