/*
 * Wires KDMyOrganizeActivity's title bar. It finds tv_title_1, img_title_left and
 * img_title_add_right, fills the matching activity fields and sends clicks on the last two to
 * back() and launchFlow(). unbind() undoes this once and throws on a repeat.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class KDMyOrganizeActivity_ViewBinding implements Unbinder {
  private KDMyOrganizeActivity target;

  private View view2131296965;

  private View view2131296963;

  @UiThread
  public KDMyOrganizeActivity_ViewBinding(KDMyOrganizeActivity target) {
    // Uses the decor view as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KDMyOrganizeActivity_ViewBinding(final KDMyOrganizeActivity target, View source) {
    this.target = target;

    View view;
    // The title only needs a typed reference, so no listener is set on it and no view is stored.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // the message. castView then enforces LinearLayout.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'back'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    // Stored so unbind() can detach its listener.
    view2131296965 = view;
    // Debouncing drops rapid repeat taps, so back() is not run twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_add_right, "field 'imgTitleAddRight' and method 'launchFlow'");
    target.imgTitleAddRight = Utils.castView(view, R.id.img_title_add_right, "field 'imgTitleAddRight'", ImageView.class);
    // Stored for the same reason; the button stays bound even when the activity hides it.
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFlow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KDMyOrganizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail fast.
    this.target = null;

    target.tvTitle1 = null;
    target.imgTitleLeft = null;
    target.imgTitleAddRight = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
  }
}
