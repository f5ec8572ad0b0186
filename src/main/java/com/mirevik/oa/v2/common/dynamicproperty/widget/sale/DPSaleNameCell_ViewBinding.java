/*
 * Attaches a DPSaleNameCell to its container, label and input views found by id in source, and
 * fails if a view is missing or has the wrong type. unbind clears those three fields.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSaleNameCell_ViewBinding implements Unbinder {
  private DPSaleNameCell target;

  public DPSaleNameCell_ViewBinding(DPSaleNameCell target) {
    // The cell serves as its own view root.
    this(target, target);
  }

  public DPSaleNameCell_ViewBinding(DPSaleNameCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPSaleNameCell target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the cell
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
