/*
 * Describes one menu: its name, the FilterView class to show, its data provider and its click
 * callback.
 */
package com.mirevik.oa.filtermenu.menu;

import com.mirevik.oa.filtermenu.callback.FilterCallback;
import com.mirevik.oa.filtermenu.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu.view.FilterView;

public interface FilterMenu {
    String getName();

    Class<? extends FilterView> getViewClass();

    DataSetProvider getProvider();

    FilterCallback getCallback();
}
