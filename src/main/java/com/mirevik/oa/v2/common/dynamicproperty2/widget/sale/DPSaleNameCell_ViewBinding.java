/*
 * Looks up the container, label and edit views in a DPSaleNameCell's layout and assigns them to
 * its fields; unbind sets them back to null.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.sale;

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
    this(target, target);
  }

  public DPSaleNameCell_ViewBinding(DPSaleNameCell target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPSaleNameCell target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
