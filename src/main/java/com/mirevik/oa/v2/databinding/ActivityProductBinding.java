package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.classify_seletor.ClassifySeletorView;

/**
 * Views of the product list screen: search and category tabs over a list, with the category
 * selector.
 */
public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final ClassifySeletorView classify;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final FrameLayout flShowClassfiy;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LoyoRecyclerView recyclerView;

  /**
   * Held as a field and also registered as a contained binding, so it follows this binding's
   * rebinds and lifecycle owner.
   */
  @NonNull
  public final IncludeTitleBinding title;

  @NonNull
  public final TextView tvClassfiy;

  protected ActivityProductBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ClassifySeletorView classify, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout flShowClassfiy, @NonNull LoadingLayout llLoading,
      @NonNull LoyoRecyclerView recyclerView, @NonNull IncludeTitleBinding title,
      @NonNull TextView tvClassfiy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classify = classify;
    this.flSearch = flSearch;
    this.flShowClassfiy = flShowClassfiy;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.title = title;
    // Must run after title is assigned, since it registers that instance.
    setContainedBinding(this.title);
    this.tvClassfiy = tvClassfiy;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the root unattached. The caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, null, false, component);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductBinding>inflateInternal(inflater, R.layout.activity_product, parent, attachToParent, component);
  }

  /**
   * The view should be the root of an activity_product layout.
   */
  public static ActivityProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductBinding)bind(component, view, R.layout.activity_product);
  }
}
