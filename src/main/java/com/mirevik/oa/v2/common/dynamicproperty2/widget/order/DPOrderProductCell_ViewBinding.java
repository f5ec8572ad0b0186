/*
 * Attaches a DPOrderProductCell to the label, edit and arrow views of its layout and wires the
 * edit view's click to onAction. unbind clears every reference again.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderProductCell_ViewBinding implements Unbinder {
  private DPOrderProductCell target;

  private View view7f0901b1;

  public DPOrderProductCell_ViewBinding(DPOrderProductCell target) {
    this(target, target);
  }

  public DPOrderProductCell_ViewBinding(final DPOrderProductCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // The edit view is both the inputView field and the click source for onAction. A missing id
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    // Held only so unbind can detach the listener.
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
    DPOrderProductCell target = this.target;
    // The binding is single-use: calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Removing the listener stops later taps from reaching a cell whose view fields are now null.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
