/*
 * Wires KDMyExeActivity's title bar by finding img_title_left and img_title_method, storing them
 * in left and ivMethod and sending their clicks to back() and method(). unbind() reverses this and
 * may run only once.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class KDMyExeActivity_ViewBinding implements Unbinder {
  private KDMyExeActivity target;

  private View view2131296965;

  private View view2131296966;

  @UiThread
  public KDMyExeActivity_ViewBinding(KDMyExeActivity target) {
    // The window's decor view is the search root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KDMyExeActivity_ViewBinding(final KDMyExeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'left' and method 'back'");
    target.left = Utils.castView(view, R.id.img_title_left, "field 'left'", ViewGroup.class);
    // Kept so unbind() can remove the listener.
    view2131296965 = view;
    // The debouncing listener drops rapid repeated clicks, so back() is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_method, "field 'ivMethod' and method 'method'");
    target.ivMethod = Utils.castView(view, R.id.img_title_method, "field 'ivMethod'", ImageView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.method();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KDMyExeActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.ivMethod = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
