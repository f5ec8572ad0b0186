/*
 * Binds the containerView, labelView and inputView fields of a DPContactWXCell to the views with
 * ids container, label and edit under a source view, and sets those fields back to null on unbind.
 * Each lookup fails if the view is missing or is not of the expected type.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactWXCell_ViewBinding implements Unbinder {
  private DPContactWXCell target;

  /**
   * With one argument, the cell itself is the root searched for its child views.
   */
  public DPContactWXCell_ViewBinding(DPContactWXCell target) {
    this(target, target);
  }

  public DPContactWXCell_ViewBinding(DPContactWXCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPContactWXCell target = this.target;
    // The target is nulled on the first unbind, so each binding can be unbound only once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
