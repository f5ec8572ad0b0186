package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.R;

/**
 * Typed holder for R.layout.dialog_followup_type_pick; the layout has no view with an id.
 */
public abstract class DialogFollowupTypePickBinding extends ViewDataBinding {

  /**
   * Nothing but the root is held, so children are reached through getRoot().
   */
  protected DialogFollowupTypePickBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFollowupTypePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFollowupTypePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false return the root unattached.
    return ViewDataBinding.<DialogFollowupTypePickBinding>inflateInternal(inflater, R.layout.dialog_followup_type_pick, null, false, component);
  }

  @NonNull
  public static DialogFollowupTypePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFollowupTypePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent.
    return ViewDataBinding.<DialogFollowupTypePickBinding>inflateInternal(inflater, R.layout.dialog_followup_type_pick, parent, attachToParent, component);
  }

  public static DialogFollowupTypePickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFollowupTypePickBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a dialog_followup_type_pick layout.
    return (DialogFollowupTypePickBinding)bind(component, view, R.layout.dialog_followup_type_pick);
  }
}
