/*
 * Connects a DPRemarkCell to its layout by looking up the label and edit views by id and assigning
 * them to the cell. unbind sets both fields back to null; each lookup throws if its view is
 * missing or has the wrong type.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPRemarkCell_ViewBinding implements Unbinder {
  private DPRemarkCell target;

  public DPRemarkCell_ViewBinding(DPRemarkCell target) {
    this(target, target);
  }

  public DPRemarkCell_ViewBinding(DPRemarkCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPRemarkCell target = this.target;
    // A repeat unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
  }
}
