/*
 * Connects a DPPhoneCell to its layout. The constructor looks up the container, label, input,
 * contact area, SMS button and call button by id and stores them in the cell, and unbind nulls all
 * six. Each lookup throws if its view is absent or has the wrong type, so the layout must contain
 * every one of these ids.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPPhoneCell_ViewBinding implements Unbinder {
  private DPPhoneCell target;

  public DPPhoneCell_ViewBinding(DPPhoneCell target) {
    this(target, target);
  }

  public DPPhoneCell_ViewBinding(DPPhoneCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.tv_phone_name1, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edt_phone1, "field 'inputView'", EditText.class);
    // The click handling in DPPhoneCell switches on the ids of the SMS and call views, so those
    // two ids must match the ones looked up here.
    target.phoneContact1 = Utils.findRequiredViewAsType(source, R.id.phone_contact_1, "field 'phoneContact1'", LinearLayout.class);
    target.phoneSms1 = Utils.findRequiredViewAsType(source, R.id.phone_sms_1, "field 'phoneSms1'", LinearLayout.class);
    target.phoneCell1 = Utils.findRequiredViewAsType(source, R.id.phone_cell_1, "field 'phoneCell1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPPhoneCell target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.phoneContact1 = null;
    target.phoneSms1 = null;
    target.phoneCell1 = null;
  }
}
