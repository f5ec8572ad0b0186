/*
 * Connects DPDealMoneyCell's labelView and inputView to the label and edit views inside the source
 * view, failing when either id is missing. unbind clears both fields and throws on a second call.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPDealMoneyCell_ViewBinding implements Unbinder {
  private DPDealMoneyCell target;

  public DPDealMoneyCell_ViewBinding(DPDealMoneyCell target) {
    // Searches the cell itself, matching ButterKnife.bind(this, this) in setup.
    this(target, target);
  }

  public DPDealMoneyCell_ViewBinding(DPDealMoneyCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPDealMoneyCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
  }
}
