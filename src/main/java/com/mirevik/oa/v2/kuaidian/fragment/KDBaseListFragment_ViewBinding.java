/*
 * Connects the fragment's menu, list and loading fields to their views by id when constructed, and
 * clears them again in unbind. Each lookup fails at once if the view is missing or of another
 * type.
 */
package com.mirevik.oa.v2.kuaidian.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.v2.R;

public class KDBaseListFragment_ViewBinding implements Unbinder {
  private KDBaseListFragment target;

  public KDBaseListFragment_ViewBinding(KDBaseListFragment target, View source) {
    this.target = target;

    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mRecyclerView'", LoyoRecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    KDBaseListFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.mRecyclerView = null;
    target.ll_loading = null;
  }
}
