/*
 * Connects a click on one required view of KDFlowListSearchActivity to its back method and removes
 * that listener on unbind.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KDFlowListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private KDFlowListSearchActivity target;

  private View view2131296965;

  @UiThread
  public KDFlowListSearchActivity_ViewBinding(KDFlowListSearchActivity target) {
    // Searches the activity window's decor view, so the lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KDFlowListSearchActivity_ViewBinding(final KDFlowListSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks the view; the string names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, 2131296965, "method 'back'");
    view2131296965 = view;
    // The debouncing listener drops rapid repeat clicks, so back runs once per burst.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops later clicks from reaching the released activity.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
