/*
 * Wires KDAllActivity's views and click handlers. The constructor finds each view in the given
 * root, or in the activity's decor view. It assigns each view to its field in the activity and
 * adds debounced click listeners that call arrow, back and launchFlow. unbind undoes this one
 * time, clearing the fields and listeners, and throws if it is called again.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class KDAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private KDAllActivity target;

  /**
   * These views are kept so that unbind can remove the listeners from the same views.
   */
  private View layoutTitleActionView;
  private View imgTitleLeftView;
  private View imgTitleAddRightView;

  public KDAllActivity_ViewBinding(KDAllActivity target) {
    // With no root given, the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public KDAllActivity_ViewBinding(final KDAllActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is missing or the
    // view has another type.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.imgTitleArrow = Utils.findRequiredViewAsType(source, R.id.img_title_arrow, "field 'imgTitleArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_title_action, "field 'layoutTitleAction' and method 'arrow'");
    target.layoutTitleAction = Utils.castView(view, R.id.layout_title_action, "field 'layoutTitleAction'", RelativeLayout.class);
    layoutTitleActionView = view;
    // The debouncing listener drops clicks that come in quick succession, so a burst of taps
    // reaches arrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'back'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    imgTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_add_right, "field 'imgTitleAddRight' and method 'launchFlow'");
    target.imgTitleAddRight = Utils.castView(view, R.id.img_title_add_right, "field 'imgTitleAddRight'", ImageView.class);
    imgTitleAddRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFlow();
      }
    });
    // llContainer gets no listener; it is only the frame the activity places the child fragments
    // in.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KDAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.imgTitleArrow = null;
    target.layoutTitleAction = null;
    target.imgTitleLeft = null;
    target.imgTitleAddRight = null;
    target.llContainer = null;

    // Listeners are removed through the kept views, since the activity fields above are already
    // null.
    layoutTitleActionView.setOnClickListener(null);
    layoutTitleActionView = null;
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;
    imgTitleAddRightView.setOnClickListener(null);
    imgTitleAddRightView = null;
  }
}
