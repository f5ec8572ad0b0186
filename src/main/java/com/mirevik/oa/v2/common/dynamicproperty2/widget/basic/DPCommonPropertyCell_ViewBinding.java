/*
 * Finds DPCommonPropertyCell's label and edit box by id in a source view and assigns them to its
 * fields; the one-argument constructor uses the cell itself as the source. unbind nulls both
 * fields and throws IllegalStateException on a second call.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCommonPropertyCell_ViewBinding implements Unbinder {
  private DPCommonPropertyCell target;

  public DPCommonPropertyCell_ViewBinding(DPCommonPropertyCell target) {
    this(target, target);
  }

  public DPCommonPropertyCell_ViewBinding(DPCommonPropertyCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // A missing id, or a view of another type, makes the required lookup throw, so the source must
    // supply a TextView and an EditText.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPCommonPropertyCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
  }
}
