/*
 * Adds to the base dialog's bindings a debounced click listener that routes the confirm button to
 * the dialog's sure method, so the dialog's duration check runs on every confirm tap.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DashBoardCallFollowFilterDialog_ViewBinding extends BaseFilterDialog_ViewBinding {
  private DashBoardCallFollowFilterDialog target;

  private View view7f0900d2;

  public DashBoardCallFollowFilterDialog_ViewBinding(DashBoardCallFollowFilterDialog target,
      View source) {
    // The base binding runs first so the inherited views are bound before this one adds its
    // listener.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    view7f0900d2 = view;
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


    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;

    // This binding's listener is removed before the base binding clears its own fields.
    super.unbind();
  }
}
