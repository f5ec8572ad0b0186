/*
 * Looks up the cell's container, label, input and arrow views by id and stores them in the cell's
 * fields. A missing or wrongly typed view makes construction fail, and the description string
 * names the field. unbind clears those fields, and it may run only once per binding.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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
    // The cell itself is used as the root view to search, which suits a cell that inflates its own
    // layout.
    this(target, target);
  }

  public DPDateTimeCell_ViewBinding(DPDateTimeCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPDateTimeCell target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
