/*
 * Connects ProMyProjectFragment's four view fields to their views in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.mirevik.oa.v2.project.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.pulltorefresh.PullToRefreshExpandableListView;
import com.mirevik.oa.v2.R;

public class ProMyProjectFragment_ViewBinding implements Unbinder {
  private ProMyProjectFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes findRequiredViewAsType
   * throw, so the layout must contain all four ids.
   */
  public ProMyProjectFragment_ViewBinding(ProMyProjectFragment target, View source) {
    this.target = target;

    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.filterContentView = Utils.findRequiredViewAsType(source, R.id.filter_content_view, "field 'filterContentView'", FrameLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshExpandableListView.class);
  }

  @Override
  public void unbind() {
    ProMyProjectFragment target = this.target;
    // Clearing target before the fields means unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoading = null;
    target.filterContentView = null;
    target.dropDownMenu = null;
    target.lvList = null;
  }
}
