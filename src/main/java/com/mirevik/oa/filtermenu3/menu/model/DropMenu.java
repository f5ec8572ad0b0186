/*
 * Describes one menu: its title, the DropView subclass to build, its data provider, callback and
 * settings listener, all of which DefaultMenuAdapter reads to create and wire the view.
 */
package com.mirevik.oa.filtermenu3.menu.model;

import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.common.dataprovider.DataSetProvider;
import com.mirevik.oa.filtermenu3.menu.utils.OnSettingClickListener;
import com.mirevik.oa.filtermenu3.menu.view.DropView;

public interface DropMenu {

    TitleModel getTitle();

    Class<? extends DropView> getViewClass();

    DataSetProvider getProvider();

    FilterCallback getCallback();

   OnSettingClickListener getListener();

}
