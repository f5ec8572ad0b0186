/*
 * ButterKnife binding that looks up the cell's container, label and input views by id and stores
 * them in the cell's fields; unbind nulls them again. Each lookup throws if its id is absent from
 * the inflated layout or has the wrong view type, naming the field in the message.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactWXCell_ViewBinding implements Unbinder {
  private DPContactWXCell target;

  public DPContactWXCell_ViewBinding(DPContactWXCell target) {
    // The cell is its own view root, so the ids are searched for within the cell.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
