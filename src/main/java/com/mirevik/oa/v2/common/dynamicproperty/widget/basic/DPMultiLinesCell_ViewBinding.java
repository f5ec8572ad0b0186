/*
 * Binds the multi-line cell's container, label and input from its own layout by id, failing with
 * the field name when a view is missing or of the wrong type. unbind clears those fields and
 * throws if called twice.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPMultiLinesCell_ViewBinding implements Unbinder {
  private DPMultiLinesCell target;

  public DPMultiLinesCell_ViewBinding(DPMultiLinesCell target) {
    // Searches the cell's own view tree, which is where its inflated layout lives.
    this(target, target);
  }

  public DPMultiLinesCell_ViewBinding(DPMultiLinesCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPMultiLinesCell target = this.target;
    // Once cleared, the binding cannot be reused; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
