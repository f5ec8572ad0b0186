/*
 * Binds DPCheckRepeatPhoneCell for ButterKnife by finding seven required views by id and casting
 * them into the cell's fields, throwing if any is absent from the layout. No click handlers are
 * wired here, because the cell's setup attaches its own listeners. unbind nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCheckRepeatPhoneCell_ViewBinding implements Unbinder {
  private DPCheckRepeatPhoneCell target;

  public DPCheckRepeatPhoneCell_ViewBinding(DPCheckRepeatPhoneCell target) {
    // Uses the cell itself as the root view that is searched.
    this(target, target);
  }

  public DPCheckRepeatPhoneCell_ViewBinding(DPCheckRepeatPhoneCell target, View view) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(view, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(view, R.id.tv_phone_name1, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(view, R.id.edt_phone1, "field 'inputView'", EditText.class);
    target.phoneContact1 = Utils.findRequiredViewAsType(view, R.id.phone_contact_1, "field 'phoneContact1'", LinearLayout.class);
    target.phoneSms1 = Utils.findRequiredViewAsType(view, R.id.phone_sms_1, "field 'phoneSms1'", LinearLayout.class);
    target.phoneCell1 = Utils.findRequiredViewAsType(view, R.id.phone_cell_1, "field 'phoneCell1'", LinearLayout.class);
    target.ivCha = Utils.findRequiredViewAsType(view, R.id.ivCha, "field 'ivCha'", ImageView.class);
  }

  @Override
  public void unbind() {
    DPCheckRepeatPhoneCell target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.phoneContact1 = null;
    target.phoneSms1 = null;
    target.phoneCell1 = null;
    target.ivCha = null;
  }
}
