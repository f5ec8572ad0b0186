/*
 * Connects a DPSingleChoiceCell to the views of its layout by id and routes taps on the edit field
 * to the cell's onClick. The constructor fills the cell's fields and keeps the edit view in
 * view7f0901b1. unbind reverses this by clearing the fields and that view's click listener, and it
 * may run only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSingleChoiceCell_ViewBinding implements Unbinder {
  private DPSingleChoiceCell target;

  private View view7f0901b1;

  public DPSingleChoiceCell_ViewBinding(DPSingleChoiceCell target) {
    // Uses the cell itself as the view tree to search.
    this(target, target);
  }

  public DPSingleChoiceCell_ViewBinding(final DPSingleChoiceCell target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // The edit view is looked up once, stored as inputView and given the click listener, so it is
    // kept in view7f0901b1 for unbind.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPSingleChoiceCell target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
