/*
 * Binds DPNaturalNumberCell's three view fields to the container, label and edit views of the
 * inflated layout, and clears them on unbind. The constructor that takes only the cell uses the
 * cell itself as the view root, which is how ButterKnife.bind(this, this) in setup reaches it.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPNaturalNumberCell_ViewBinding implements Unbinder {
  private DPNaturalNumberCell target;

  public DPNaturalNumberCell_ViewBinding(DPNaturalNumberCell target) {
    this(target, target);
  }

  public DPNaturalNumberCell_ViewBinding(DPNaturalNumberCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPNaturalNumberCell target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
