/*
 * Binds a WorkflowCell to its layout by looking up the title text, description text and check box
 * by id into the cell's fields. unbind clears those three fields and throws IllegalStateException
 * if it is called again.
 */
package com.mirevik.oa.v2.order.cell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class WorkflowCell_ViewBinding implements Unbinder {
  private WorkflowCell target;

  public WorkflowCell_ViewBinding(WorkflowCell target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, during construction.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WorkflowCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.descriptionText = null;
    target.checkBox = null;
  }
}
