/*
 * Binds the back click of a KDEventListSearchActivity. The constructor finds the view with the
 * literal id under the root, keeps it, and routes debounced clicks to target.back(). unbind may
 * run only once; it removes that listener and clears both references.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KDEventListSearchActivity_ViewBinding implements Unbinder {
  private KDEventListSearchActivity target;

  private View view2131296965;

  public KDEventListSearchActivity_ViewBinding(KDEventListSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KDEventListSearchActivity_ViewBinding(final KDEventListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Only a click method is bound here, so no target field is assigned; the lookup throws if no
    // view with this id exists under source.
    view = Utils.findRequiredView(source, 2131296965, "method 'back'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    KDEventListSearchActivity target = this.target;
    // A second call throws, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
