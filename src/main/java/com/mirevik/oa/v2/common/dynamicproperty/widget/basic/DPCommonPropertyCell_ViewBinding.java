/*
 * Binds DPCommonPropertyCell for ButterKnife: it finds the required label and edit views by id,
 * casts them into the cell's fields and throws if either is missing. unbind nulls both fields, and
 * a second call throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCommonPropertyCell_ViewBinding implements Unbinder {
  private DPCommonPropertyCell target;

  public DPCommonPropertyCell_ViewBinding(DPCommonPropertyCell target) {
    // Uses the cell itself as the root view that is searched.
    this(target, target);
  }

  public DPCommonPropertyCell_ViewBinding(DPCommonPropertyCell target, View view) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(view, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(view, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPCommonPropertyCell target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
  }
}
