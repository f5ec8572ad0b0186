/*
 * Holds, with no setters, what one single-level menu needs: its title, the FilterView class that
 * DefaultMenuAdapter instantiates, a provider of flat options and a callback. getProvider narrows
 * the return type to DefaultDataSetProvider so callers need no cast, while the callback keeps the
 * general FilterCallback type. The view class needs a public constructor taking only a Context, or
 * the adapter's getView returns null.
 */
package com.mirevik.oa.fltermenu2.menu;

import com.mirevik.oa.fltermenu2.callback.FilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.DefaultDataSetProvider;
import com.mirevik.oa.fltermenu2.model.TitleModel;
import com.mirevik.oa.fltermenu2.view.FilterView;

public class DefaultFilterMenu implements FilterMenu {

    private TitleModel titleModel;

    private Class<? extends FilterView> cls;

    private DefaultDataSetProvider provider;

    private FilterCallback callback;

    public DefaultFilterMenu(TitleModel titleModel,
                             Class<? extends FilterView> cls,
                             DefaultDataSetProvider provider,
                             FilterCallback callback) {
        this.titleModel = titleModel;
        this.cls = cls;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public TitleModel getTitle() {
        return titleModel;
    }

    @Override
    public Class<? extends FilterView> getViewClass() {
        return cls;
    }

    @Override
    public DefaultDataSetProvider getProvider() {
        return provider;
    }

    @Override
    public FilterCallback getCallback() {
        return callback;
    }

}
