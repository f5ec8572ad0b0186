/*
 * Gives typed, non-null access to the views of the activity_add_cusromer_and_contact layout and to
 * the nested binding of its included title bar. Instances come from the static inflate methods,
 * which build a new view tree, or from bind, which maps a tree that already holds this layout. In
 * both cases the library creates the concrete subclass, which resolves each view and passes it to
 * the protected constructor. Every field is final and assigned once there, so all of them refer to
 * views of that single tree.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public abstract class ActivityAddCusromerAndContactBinding extends ViewDataBinding {
  @NonNull
  public final DynamicPropertyTable cellsContainer;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout llCustomerInfo;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LinearLayout llLoadingContact;

  @NonNull
  public final LinearLayout llSwitchAddContact;

  @NonNull
  public final DynamicPropertyTable moreContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch switchAddContact;

  /**
   * A binding object for the included title layout, not a view; reach the title's views through
   * its own fields.
   */
  @NonNull
  public final IncludeCommonTitleTextButtonBinding title;

  @NonNull
  public final TextView txtAddContact;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected ActivityAddCusromerAndContactBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull DynamicPropertyTable cellsContainer,
      @NonNull LinearLayout contactContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout llCustomerInfo,
      @NonNull LoadingLayout llLoading, @NonNull LinearLayout llLoadingContact,
      @NonNull LinearLayout llSwitchAddContact, @NonNull DynamicPropertyTable moreContainer,
      @NonNull ProgressBar progress, @NonNull ScrollView scrollView,
      @NonNull Switch switchAddContact, @NonNull IncludeCommonTitleTextButtonBinding title,
      @NonNull TextView txtAddContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellsContainer = cellsContainer;
    this.contactContainer = contactContainer;
    this.fragmentContainer = fragmentContainer;
    this.layoutMore = layoutMore;
    this.llCustomerInfo = llCustomerInfo;
    this.llLoading = llLoading;
    this.llLoadingContact = llLoadingContact;
    this.llSwitchAddContact = llSwitchAddContact;
    this.moreContainer = moreContainer;
    this.progress = progress;
    this.scrollView = scrollView;
    this.switchAddContact = switchAddContact;
    this.title = title;
    // Makes this binding the title's container, so the title is rebound during this binding's
    // passes.
    setContainedBinding(this.title);
    this.txtAddContact = txtAddContact;
  }

  @NonNull
  public static ActivityAddCusromerAndContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCusromerAndContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment the root comes back detached and without parent layout
    // params; the caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityAddCusromerAndContactBinding>inflateInternal(inflater, R.layout.activity_add_cusromer_and_contact, null, false, component);
  }

  @NonNull
  public static ActivityAddCusromerAndContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root; attachToParent true also adds the
    // root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCusromerAndContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCusromerAndContactBinding>inflateInternal(inflater, R.layout.activity_add_cusromer_and_contact, parent, attachToParent, component);
  }

  public static ActivityAddCusromerAndContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCusromerAndContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build, so view should be the root of this
    // layout.
    return (ActivityAddCusromerAndContactBinding)bind(component, view, R.layout.activity_add_cusromer_and_contact);
  }
}
