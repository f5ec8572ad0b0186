/*
 * Connects a DPTimeCell to its container, label, edit and arrow views by id and attaches a
 * debounced click listener to the edit view that calls the cell's onClick. The cell's setup
 * replaces that listener afterwards. unbind clears the four fields and sets the edit view's click
 * listener to null, which also removes the listener the cell set.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPTimeCell_ViewBinding implements Unbinder {
  private DPTimeCell target;

  private View view7f0901b1;

  public DPTimeCell_ViewBinding(DPTimeCell target) {
    this(target, target);
  }

  public DPTimeCell_ViewBinding(final DPTimeCell target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // Looked up once for both the inputView field and the click handler, and kept in view7f0901b1
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPTimeCell target = this.target;
    // Only one unbind is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Clears whatever listener the edit view has at this point, including the one set by the
    // cell's setup.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
