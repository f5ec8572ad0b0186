/*
 * Wires DPOrderCapitalReturnCell to its label, edit and arrow views inside the source view, and
 * makes clicks on the edit view call the cell's onAction. Each lookup throws if its id is missing.
 * unbind clears the three fields, removes the click listener, and throws if called again.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderCapitalReturnCell_ViewBinding implements Unbinder {
  private DPOrderCapitalReturnCell target;

  private View editClickTarget;

  public DPOrderCapitalReturnCell_ViewBinding(DPOrderCapitalReturnCell target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous listener below can call onAction on it.
   */
  public DPOrderCapitalReturnCell_ViewBinding(final DPOrderCapitalReturnCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    // The clicked view is kept so that unbind can detach its listener after target's fields are
    // cleared.
    editClickTarget = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPOrderCapitalReturnCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    editClickTarget.setOnClickListener(null);
    editClickTarget = null;
  }
}
