/*
 * Connects a DPContactQQCell to its label and single-line input, found by id in a source view, and
 * nulls both in unbind.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactQQCell_ViewBinding implements Unbinder {
  private DPContactQQCell target;

  public DPContactQQCell_ViewBinding(DPContactQQCell target) {
    // The cell is both target and source, as bound in setup.
    this(target, target);
  }

  public DPContactQQCell_ViewBinding(DPContactQQCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPContactQQCell target = this.target;
    // Calling unbind again throws, because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
  }
}
