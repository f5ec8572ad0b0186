/*
 * Binds DPWebsiteCell's container, label and edit views by id, throwing if any is missing or of
 * the wrong type. unbind clears target first, so a second call throws IllegalStateException, and
 * then nulls the three fields.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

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

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'inputView'", EditText.class);
  }

  @Override
  public void unbind() {
    DPWebsiteCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
  }
}
