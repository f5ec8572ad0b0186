/*
 * Exposes the views of the activity_dashboard_detail layout: a DropDownMenu, the FrameLayout
 * filterContentView, a loading layout, a LoyoRecyclerView and the nested binding of the included
 * title. Instances come from inflate, which builds the layout, or bind, which maps an existing
 * tree. The library's concrete subclass then sets the five final fields once through the protected
 * constructor.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.filtermenu3.menu.DropDownMenu;
import com.mirevik.oa.v2.R;

public abstract class ActivityDashboardDetailBinding extends ViewDataBinding {
  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final FrameLayout filterContentView;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LoyoRecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBinding title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityDashboardDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull DropDownMenu dropDownMenu,
      @NonNull FrameLayout filterContentView, @NonNull LoadingLayout llLoading,
      @NonNull LoyoRecyclerView recyclerView, @NonNull IncludeTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownMenu = dropDownMenu;
    this.filterContentView = filterContentView;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.title = title;
    // Makes the title a child binding, so it is rebound in this binding's passes.
    setContainedBinding(this.title);
  }

  @NonNull
  public static ActivityDashboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params, so the caller must attach the root.
    return ViewDataBinding.<ActivityDashboardDetailBinding>inflateInternal(inflater, R.layout.activity_dashboard_detail, null, false, component);
  }

  @NonNull
  public static ActivityDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params; attachToParent true also adds the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityDashboardDetailBinding>inflateInternal(inflater, R.layout.activity_dashboard_detail, parent, attachToParent, component);
  }

  public static ActivityDashboardDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The id chooses the binding the library builds, so view should be this layout's root.
    return (ActivityDashboardDetailBinding)bind(component, view, R.layout.activity_dashboard_detail);
  }
}
