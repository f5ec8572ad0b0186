/*
 * Looks up the fragment's container view, stores it in the fragment and makes debounced clicks on
 * it call onDismiss. Unbind clears the field and the listener, and it throws if it is called
 * twice.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class MultiMediaInputFragment_ViewBinding implements Unbinder {
  private MultiMediaInputFragment target;

  private View view7f090133;

  public MultiMediaInputFragment_ViewBinding(final MultiMediaInputFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onDismiss'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ViewGroup.class);
    // Kept so unbind can detach the click listener without going back through the fragment's
    // field.
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    MultiMediaInputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;

    view7f090133.setOnClickListener(null);
    view7f090133 = null;
  }
}
