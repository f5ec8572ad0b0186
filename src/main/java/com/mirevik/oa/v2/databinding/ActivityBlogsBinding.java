/*
 * Exposes the views of the activity_blogs layout: a loading layout, a LoyoRecyclerView and the
 * nested binding of the included title. The inflate methods build the layout and bind maps an
 * existing tree. After either, the library's concrete subclass fills the three final fields
 * through the protected constructor.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

public abstract class ActivityBlogsBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LoyoRecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBinding title;

  protected ActivityBlogsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LoadingLayout llLoading,
      @NonNull LoyoRecyclerView recyclerView, @NonNull IncludeTitleBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.title = title;
    // Links the title to this binding so it is rebound in the same passes.
    setContainedBinding(this.title);
  }

  @NonNull
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is detached and lacks parent layout params until the caller
    // places it.
    return ViewDataBinding.<ActivityBlogsBinding>inflateInternal(inflater, R.layout.activity_blogs, null, false, component);
  }

  @NonNull
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; either way parent supplies layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBlogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlogsBinding>inflateInternal(inflater, R.layout.activity_blogs, parent, attachToParent, component);
  }

  public static ActivityBlogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlogsBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of this layout, since the id chooses the binding built.
    return (ActivityBlogsBinding)bind(component, view, R.layout.activity_blogs);
  }
}
