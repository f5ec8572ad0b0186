/*
 * Connects a DPContactBirthCell to its label, input and status icon views by looking them up by id
 * in a source view, and nulls those fields again in unbind.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactBirthCell_ViewBinding implements Unbinder {
  private DPContactBirthCell target;

  public DPContactBirthCell_ViewBinding(DPContactBirthCell target) {
    // The cell serves as its own source, as in the ButterKnife.bind(this, this) call in setup.
    this(target, target);
  }

  public DPContactBirthCell_ViewBinding(DPContactBirthCell target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent, so the inflated layout must contain
    // label, edit and img_title_right_status.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
    target.mImgTitleRightStatus = Utils.findRequiredViewAsType(source, R.id.img_title_right_status, "field 'mImgTitleRightStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    DPContactBirthCell target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.mImgTitleRightStatus = null;
  }
}
