/*
 * Assigns DPDateTimeCell's container, label, edit box and arrow from views found by id in a source
 * view; the one-argument constructor passes the cell itself as that source. The cell sets its own
 * click handling in setup, so nothing is wired here. unbind nulls the four fields and throws
 * IllegalStateException on a repeated call.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPDateTimeCell_ViewBinding implements Unbinder {
  private DPDateTimeCell target;

  public DPDateTimeCell_ViewBinding(DPDateTimeCell target) {
    this(target, target);
  }

  public DPDateTimeCell_ViewBinding(DPDateTimeCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    // A required lookup throws when its id is missing or, for the typed ones, when the view has
    // another type.
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPDateTimeCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what turns a second unbind into the exception above.
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
