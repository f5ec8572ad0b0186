/*
 * Looks up the five text views of the dump-info layout, stores them into
 * CustomerDumpInfoFragment's fields, and clears those fields on unbind. Every id is required, so a
 * layout missing any one of them makes binding throw.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CustomerDumpInfoFragment_ViewBinding implements Unbinder {
  private CustomerDumpInfoFragment target;

  public CustomerDumpInfoFragment_ViewBinding(CustomerDumpInfoFragment target, View source) {
    this.target = target;

    target.previousReponder = Utils.findRequiredViewAsType(source, R.id.tv_previous_responder, "field 'previousReponder'", TextView.class);
    target.dumpedByView = Utils.findRequiredViewAsType(source, R.id.tv_dumped_by, "field 'dumpedByView'", TextView.class);
    target.dumpTypeView = Utils.findRequiredViewAsType(source, R.id.tv_dump_type, "field 'dumpTypeView'", TextView.class);
    target.dumpReasonView = Utils.findRequiredViewAsType(source, R.id.tv_dump_reason, "field 'dumpReasonView'", TextView.class);
    // The time field is bound to the recycledAt text view id, whose name differs from the field
    // name.
    target.dumpAtView = Utils.findRequiredViewAsType(source, R.id.tv_customer_recycledAt, "field 'dumpAtView'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDumpInfoFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousReponder = null;
    target.dumpedByView = null;
    target.dumpTypeView = null;
    target.dumpReasonView = null;
    target.dumpAtView = null;
  }
}
