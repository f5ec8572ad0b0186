/*
 * Bundles what a two-level menu needs: a title, the FilterView class to instantiate, a provider of
 * parent options and a callback that receives two-level selections. getProvider and getCallback
 * both narrow their return types, so code holding a TwoLevelFilterMenu gets a
 * TwoLevelDataSetProvider and a TwoLevelFilterCallback without casts. DefaultMenuAdapter still
 * reads them through the general FilterMenu getters.
 */
package com.mirevik.oa.fltermenu2.menu;

import com.mirevik.oa.fltermenu2.callback.TwoLevelFilterCallback;
import com.mirevik.oa.fltermenu2.dataprovider.TwoLevelDataSetProvider;
import com.mirevik.oa.fltermenu2.model.TitleModel;
import com.mirevik.oa.fltermenu2.view.FilterView;

public class TwoLevelFilterMenu implements FilterMenu {
    private TitleModel titleModel;
    private Class<? extends FilterView> cls;
    private TwoLevelDataSetProvider provider;
    private TwoLevelFilterCallback callback;

    public TwoLevelFilterMenu(TitleModel titleModel,
                              Class<? extends FilterView> cls,
                              TwoLevelDataSetProvider provider,
                              TwoLevelFilterCallback callback) {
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
    public TwoLevelDataSetProvider getProvider() {
        return provider;
    }

    @Override
    public TwoLevelFilterCallback getCallback() {
        return callback;
    }
}
