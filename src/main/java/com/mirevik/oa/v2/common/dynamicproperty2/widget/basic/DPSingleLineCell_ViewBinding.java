/*
 * Connects a DPSingleLineCell to the container, label and edit views of its layout by id, and
 * unbind clears those three fields again. No click handling is attached here; text and focus
 * changes go through the listeners that the cell's setup adds.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSingleLineCell_ViewBinding implements Unbinder {
  private DPSingleLineCell target;

  public DPSingleLineCell_ViewBinding(DPSingleLineCell target) {
    this(target, target);
  }

  public DPSingleLineCell_ViewBinding(DPSingleLineCell target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the message string names
    // the field in the resulting error.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPSingleLineCell target = this.target;
    // Allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
