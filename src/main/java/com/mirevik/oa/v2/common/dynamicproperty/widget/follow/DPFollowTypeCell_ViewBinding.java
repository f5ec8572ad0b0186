/*
 * Binds the DPFollowTypeCell views and wires the edit field's click to onAction through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. The edit view is kept
 * in view7f0901b1 so that unbind can remove that listener. A second unbind throws
 * IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowTypeCell_ViewBinding implements Unbinder {
  private DPFollowTypeCell target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f0901b1;

  public DPFollowTypeCell_ViewBinding(DPFollowTypeCell target) {
    this(target, target);
  }

  public DPFollowTypeCell_ViewBinding(final DPFollowTypeCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // One lookup serves both the inputView field and the onAction click handler.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPFollowTypeCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Detaching the listener drops its reference to the target cell.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
