/*
 * Gives typed, non-null access to the views of the activity_after_sale layout, including the
 * nested binding of its included title. The static inflate methods build a new tree from that
 * layout, and bind maps an existing one. The library then creates the concrete subclass, which
 * resolves the views and passes them to the protected constructor, where each final field is set
 * once.
 */
package com.mirevik.oa.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public abstract class ActivityAfterSaleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivFreeCall;

  @NonNull
  public final ImageView ivWechatQr;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final TextView textView8;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so code may call its AppCompat
   * methods without a cast.
   */
  @NonNull
  public final AppCompatTextView textView9;

  /**
   * A binding for the included title layout rather than a view.
   */
  @NonNull
  public final IncludeTitleBinding title;

  @NonNull
  public final TextView tvEmergent;

  @NonNull
  public final TextView tvFreePhone;

  @NonNull
  public final TextView tvWechatNo;

  @NonNull
  public final TextView tvWechatSave;

  protected ActivityAfterSaleBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView ivFreeCall, @NonNull ImageView ivWechatQr,
      @NonNull LoadingLayout llLoading, @NonNull TextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull IncludeTitleBinding title,
      @NonNull TextView tvEmergent, @NonNull TextView tvFreePhone, @NonNull TextView tvWechatNo,
      @NonNull TextView tvWechatSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.ivFreeCall = ivFreeCall;
    this.ivWechatQr = ivWechatQr;
    this.llLoading = llLoading;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.title = title;
    // Registers title as a child binding so it runs during this binding's rebind passes; it must
    // follow the assignment above, since it is passed the field.
    setContainedBinding(this.title);
    this.tvEmergent = tvEmergent;
    this.tvFreePhone = tvFreePhone;
    this.tvWechatNo = tvWechatNo;
    this.tvWechatSave = tvWechatSave;
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params; the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, null, false, component);
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params; attachToParent decides whether the root is also
    // added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAfterSaleBinding>inflateInternal(inflater, R.layout.activity_after_sale, parent, attachToParent, component);
  }

  public static ActivityAfterSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding the library builds, so view should be this layout's root.
    return (ActivityAfterSaleBinding)bind(component, view, R.layout.activity_after_sale);
  }
}
