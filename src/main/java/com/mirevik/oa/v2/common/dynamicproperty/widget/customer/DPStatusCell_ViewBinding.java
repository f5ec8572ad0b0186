/*
 * Wires a DPStatusCell to its layout: the constructor looks up the label, edit and arrow views by
 * id, stores them in the cell's fields, and routes clicks on the edit view to the cell's onClick
 * through a debouncing listener. unbind reverses this and may be called only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPStatusCell_ViewBinding implements Unbinder {
  private DPStatusCell target;

  private View view2131756292;

  public DPStatusCell_ViewBinding(DPStatusCell target) {
    // The single-argument form searches the cell's own view tree for the ids.
    this(target, target);
  }

  public DPStatusCell_ViewBinding(final DPStatusCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // Kept in view2131756292 so that unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view2131756292 = view;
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
    DPStatusCell target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    view2131756292.setOnClickListener(null);
    view2131756292 = null;
  }
}
