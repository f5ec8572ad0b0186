/*
 * Assigns DPDateCell's container, label, edit box and arrow from views found by id in a source
 * view, which is the cell itself for the one-argument constructor. No click listener is bound
 * here, because the cell attaches its own in setup. unbind nulls the four fields and throws
 * IllegalStateException if called again.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPDateCell_ViewBinding implements Unbinder {
  private DPDateCell target;

  public DPDateCell_ViewBinding(DPDateCell target) {
    this(target, target);
  }

  public DPDateCell_ViewBinding(DPDateCell target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent or, for the typed lookups, when the view
    // has another type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPDateCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
