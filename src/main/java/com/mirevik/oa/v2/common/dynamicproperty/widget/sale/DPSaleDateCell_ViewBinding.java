/*
 * Attaches a DPSaleDateCell to the label, input and arrow views found by id in source, and fails
 * if a view is missing or has the wrong type. unbind nulls those fields and can succeed only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSaleDateCell_ViewBinding implements Unbinder {
  private DPSaleDateCell target;

  public DPSaleDateCell_ViewBinding(DPSaleDateCell target) {
    // The cell itself is the root searched for the views.
    this(target, target);
  }

  public DPSaleDateCell_ViewBinding(DPSaleDateCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPSaleDateCell target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
