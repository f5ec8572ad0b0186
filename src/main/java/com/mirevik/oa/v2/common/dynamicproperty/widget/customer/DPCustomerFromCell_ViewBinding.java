/*
 * ButterKnife binding for the customer-source cell: it resolves label, value and container by id
 * into the cell's package-private fields and clears them on unbind. A missing id or a view of the
 * wrong type throws at bind time, with the field named in the message. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCustomerFromCell_ViewBinding implements Unbinder {
  private DPCustomerFromCell target;

  public DPCustomerFromCell_ViewBinding(DPCustomerFromCell target) {
    this(target, target);
  }

  public DPCustomerFromCell_ViewBinding(DPCustomerFromCell target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPCustomerFromCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.value = null;
    target.container = null;
  }
}
