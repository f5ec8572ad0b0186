/*
 * Connects DPWebsiteCell to its inflated layout. The constructor looks up the container, label and
 * edit views by id and stores them in the cell's fields, and unbind clears those fields. The
 * one-argument constructor searches the cell's own view tree.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPWebsiteCell_ViewBinding implements Unbinder {
  private DPWebsiteCell target;

  public DPWebsiteCell_ViewBinding(DPWebsiteCell target) {
    this(target, target);
  }

  public DPWebsiteCell_ViewBinding(DPWebsiteCell target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is absent or has another type, so the
    // layout must contain all three ids.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPWebsiteCell target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
