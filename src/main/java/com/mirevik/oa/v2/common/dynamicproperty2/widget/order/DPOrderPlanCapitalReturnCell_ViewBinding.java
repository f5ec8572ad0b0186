/*
 * Connects a DPOrderPlanCapitalReturnCell to the views of its inflated layout and routes taps on
 * the edit view to onAction; unbind reverses both.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderPlanCapitalReturnCell_ViewBinding implements Unbinder {
  private DPOrderPlanCapitalReturnCell target;

  private View view7f0901b1;

  public DPOrderPlanCapitalReturnCell_ViewBinding(DPOrderPlanCapitalReturnCell target) {
    this(target, target);
  }

  public DPOrderPlanCapitalReturnCell_ViewBinding(final DPOrderPlanCapitalReturnCell target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when an id is absent from source. The
    // layout must therefore contain label, edit and img_title_right_status.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    // Kept so unbind can remove the click listener.
    view7f0901b1 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
    // processed, so a quick double tap sends one request.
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
    DPOrderPlanCapitalReturnCell target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
