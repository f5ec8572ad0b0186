/*
 * Attaches DPFollowCustomerNameCell's label, edit field and arrow by id, and clears them in
 * unbind. No click listener is set, because the cell has no tap handler. The one-argument
 * constructor searches the cell itself, matching how the cell binds itself in setup.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowCustomerNameCell_ViewBinding implements Unbinder {
  private DPFollowCustomerNameCell target;

  public DPFollowCustomerNameCell_ViewBinding(DPFollowCustomerNameCell target) {
    this(target, target);
  }

  public DPFollowCustomerNameCell_ViewBinding(DPFollowCustomerNameCell target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, with the field name in the
    // message.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPFollowCustomerNameCell target = this.target;
    // target is nulled right after this check, so unbind can run only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
  }
}
