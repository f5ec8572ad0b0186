/*
 * Connects the capital-return cell's fields to its inflated views and routes clicks on the edit
 * view to onAction; unbind undoes both.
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

public class DPOrderPlanCapitalReturnCell_ViewBinding implements Unbinder {
  private DPOrderPlanCapitalReturnCell target;

  private View view7f0901b1;

  @UiThread
  public DPOrderPlanCapitalReturnCell_ViewBinding(DPOrderPlanCapitalReturnCell target) {
    // With one argument the cell itself is the view root searched for the ids.
    this(target, target);
  }

  @UiThread
  public DPOrderPlanCapitalReturnCell_ViewBinding(final DPOrderPlanCapitalReturnCell target,
      View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // The edit view is kept in a field so unbind can remove the click listener later, and the
    // debouncing listener drops clicks that follow too quickly.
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
    DPOrderPlanCapitalReturnCell target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Clearing the listener stops the view from still calling onAction on the released cell.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
