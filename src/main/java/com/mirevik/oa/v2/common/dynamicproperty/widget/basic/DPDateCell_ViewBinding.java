/*
 * Binds DPDateCell for ButterKnife: it finds the required container, label, edit and arrow views
 * by id, casts them into the cell's fields and throws if any is missing. No click handler is wired
 * here, because setup attaches the input's own listener. unbind nulls all four fields, and a
 * second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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
    // Uses the cell itself as the root view that is searched.
    this(target, target);
  }

  public DPDateCell_ViewBinding(DPDateCell target, View view) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(view, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(view, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(view, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(view, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPDateCell target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
