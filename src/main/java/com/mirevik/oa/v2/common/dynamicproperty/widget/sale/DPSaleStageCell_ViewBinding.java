/*
 * Attaches a DPSaleStageCell to its five views found by id, and sends clicks on the stage and
 * lose-reason fields to onClick and onLoseReasonClick. Each clickable view is kept in its own
 * field so that unbind can remove its listener. unbind nulls the cell's view fields, detaches both
 * listeners and clears those references. A second call throws.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.sale;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPSaleStageCell_ViewBinding implements Unbinder {
  private DPSaleStageCell target;

  /**
   * Kept only so unbind can detach the listener on the stage field.
   */
  private View inputViewClickTarget;

  /**
   * Kept only so unbind can detach the listener on the lose-reason field.
   */
  private View loseReasonClickTarget;

  public DPSaleStageCell_ViewBinding(DPSaleStageCell target) {
    this(target, target);
  }

  public DPSaleStageCell_ViewBinding(final DPSaleStageCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    // Looked up first as a plain View, so one reference serves both the typed field and the
    // listener. castView fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    inputViewClickTarget = view;
    // DebouncingOnClickListener from the same library drops a click that follows another too
    // quickly, so a fast double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    // Same lookup-then-cast pattern as the stage field; the label string names both the field and
    // the click method for failure messages.
    view = Utils.findRequiredView(source, R.id.losereason, "field 'loseReasonView' and method 'onLoseReasonClick'");
    target.loseReasonView = Utils.castView(view, R.id.losereason, "field 'loseReasonView'", EditText.class);
    loseReasonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoseReasonClick();
      }
    });
    target.loseReasonContainer = Utils.findRequiredViewAsType(source, R.id.ll_lose_reason, "field 'loseReasonContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DPSaleStageCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
    target.loseReasonView = null;
    target.loseReasonContainer = null;

    // The click targets are separate references, so they still reach the views after the cell's
    // fields have been nulled above.
    inputViewClickTarget.setOnClickListener(null);
    inputViewClickTarget = null;
    loseReasonClickTarget.setOnClickListener(null);
    loseReasonClickTarget = null;
  }
}
