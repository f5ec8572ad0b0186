/*
 * Looks up DPOrderDateCell's label, edit and arrow views in the source view and assigns them to
 * the cell, throwing if an id is missing. unbind clears the three fields and throws when called
 * twice. No click handler is attached here, since the cell sets its own listener on inputView in
 * setup.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderDateCell_ViewBinding implements Unbinder {
  private DPOrderDateCell target;

  public DPOrderDateCell_ViewBinding(DPOrderDateCell target) {
    this(target, target);
  }

  public DPOrderDateCell_ViewBinding(DPOrderDateCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPOrderDateCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
