/*
 * Connects a DPNumberCell to its layout. The constructor looks up the container, label and edit
 * views by id and writes them into the cell's package-visible fields, and unbind sets them back to
 * null. findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPNumberCell_ViewBinding implements Unbinder {
  private DPNumberCell target;

  public DPNumberCell_ViewBinding(DPNumberCell target) {
    // With a single argument the cell itself is the root that the views are looked up in.
    this(target, target);
  }

  public DPNumberCell_ViewBinding(DPNumberCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPNumberCell target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
