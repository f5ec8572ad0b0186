/*
 * Extends the base binding and attaches another listener to btn_sure that calls
 * CallFollowFilterDialog.sure(). A view holds one click listener, so this replaces the base one,
 * and both reach the same overriding method. unbind clears this subclass's state first, then
 * delegates to the base.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CallFollowFilterDialog_ViewBinding extends BaseFilterDialog_ViewBinding {
  private CallFollowFilterDialog target;

  private View btnSureView;

  @UiThread
  public CallFollowFilterDialog_ViewBinding(final CallFollowFilterDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
