/*
 * Binds DPPhoneCell's six view fields to the phone layout, including the contact strip and the SMS
 * and call buttons, and nulls them all on unbind. The ids phone_sms_1 and phone_cell_1 are the
 * same ones the cell's click listener switches on, so renaming one affects both places.
 * findRequiredViewAsType fails at bind time when a view is missing or has another type.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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
    target.phoneContact1 = Utils.findRequiredViewAsType(source, R.id.phone_contact_1, "field 'phoneContact1'", LinearLayout.class);
    target.phoneSms1 = Utils.findRequiredViewAsType(source, R.id.phone_sms_1, "field 'phoneSms1'", LinearLayout.class);
    target.phoneCell1 = Utils.findRequiredViewAsType(source, R.id.phone_cell_1, "field 'phoneCell1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPPhoneCell target = this.target;
    // A second unbind throws, because the first call clears target.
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
