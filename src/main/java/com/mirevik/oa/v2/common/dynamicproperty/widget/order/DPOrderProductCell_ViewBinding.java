/*
 * Binds the product cell's label, edit and arrow fields to views by id and sends debounced taps on
 * the edit view to onAction; unbind reverses this.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPOrderProductCell_ViewBinding implements Unbinder {
  private DPOrderProductCell target;

  private View view7f0901b1;

  @UiThread
  public DPOrderProductCell_ViewBinding(DPOrderProductCell target) {
    // The cell serves as both the target and the view tree to search.
    this(target, target);
  }

  @UiThread
  public DPOrderProductCell_ViewBinding(final DPOrderProductCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // A missing edit view fails binding with an error naming the field and method, and the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DPOrderProductCell target = this.target;
    // This check refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Removing the listener keeps the view from holding and calling the released cell.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
