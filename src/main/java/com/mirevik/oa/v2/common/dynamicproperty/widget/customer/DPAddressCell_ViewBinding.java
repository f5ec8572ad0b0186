/*
 * Connects a DPAddressCell to its address input and title views by looking them up by id in a
 * source view, and clears those fields again in unbind.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPAddressCell_ViewBinding implements Unbinder {
  private DPAddressCell target;

  public DPAddressCell_ViewBinding(DPAddressCell target) {
    // The cell is its own source, matching ButterKnife.bind(this, this) in setup.
    this(target, target);
  }

  public DPAddressCell_ViewBinding(DPAddressCell target, View source) {
    this.target = target;

    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit_address_details, "field 'inputView'", EditText.class);
    target.mTxtAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_address_title, "field 'mTxtAddressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DPAddressCell target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.mTxtAddressTitle = null;
  }
}
