/*
 * Binds the multiple-choice cell's views by id and routes taps on the input to the cell's onClick.
 * A DebouncingOnClickListener drops repeated taps that arrive together. The clicked view is kept
 * so that unbind can detach the listener and null every bound field.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPMultiChoicesCell_ViewBinding implements Unbinder {
  private DPMultiChoicesCell target;

  private View clickedView;

  public DPMultiChoicesCell_ViewBinding(DPMultiChoicesCell target) {
    this(target, target);
  }

  public DPMultiChoicesCell_ViewBinding(final DPMultiChoicesCell target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    // Held only so that unbind can detach the listener it sets.
    clickedView = view;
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
    DPMultiChoicesCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Detaching the listener stops the input from calling a cell whose bindings are cleared.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
