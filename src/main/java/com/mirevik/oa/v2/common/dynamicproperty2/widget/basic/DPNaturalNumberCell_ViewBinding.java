/*
 * Fills the container, label and edit view fields of a DPNaturalNumberCell from a source view,
 * which defaults to the cell itself. unbind nulls them and clears its own target, so calling it
 * twice throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPNaturalNumberCell_ViewBinding implements Unbinder {
  private DPNaturalNumberCell target;

  public DPNaturalNumberCell_ViewBinding(DPNaturalNumberCell target) {
    this(target, target);
  }

  public DPNaturalNumberCell_ViewBinding(DPNaturalNumberCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // inputView is a public field on the cell, so code outside it also sees null here after
    // unbind.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPNaturalNumberCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
