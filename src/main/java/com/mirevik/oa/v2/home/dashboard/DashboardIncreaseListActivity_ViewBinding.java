/*
 * ButterKnife view binding for the new-customer list activity: the constructor looks up each
 * required view by id and assigns it into the activity's fields, and it connects the back button
 * to back() through a debounced click listener. unbind reverses this by nulling the activity's
 * fields and removing the click listener.
 */
package com.mirevik.oa.v2.home.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.v2.R;

public class DashboardIncreaseListActivity_ViewBinding implements Unbinder {
  private DashboardIncreaseListActivity target;

  private View viewImgBack;

  @UiThread
  public DashboardIncreaseListActivity_ViewBinding(DashboardIncreaseListActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardIncreaseListActivity_ViewBinding(final DashboardIncreaseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mRecyclerView'", LoyoRecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardIncreaseListActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.llLoading = null;
    target.dropDownMenu = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
