/*
 * Binds a DPSaleStageCell's label, edit, arrow, lose-reason and container views. Clicks on the
 * edit view go to onClick, and clicks on the lose-reason view go to onLoseReasonClick. The two
 * clickable views are stored in fields, so unbind can detach their listeners after nulling the
 * cell's view fields.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.sale;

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

  private View view7f0901b1;

  private View view7f090583;

  public DPSaleStageCell_ViewBinding(DPSaleStageCell target) {
    this(target, target);
  }

  public DPSaleStageCell_ViewBinding(final DPSaleStageCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // A missing edit view throws with a message naming both the field and its click method.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    // The listener is debounced, so a burst of taps triggers a single onClick and therefore one
    // SALE_STAGE request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    // The lose-reason field is bound the same way, with its own debounced listener calling
    // onLoseReasonClick.
    view = Utils.findRequiredView(source, R.id.losereason, "field 'loseReasonView' and method 'onLoseReasonClick'");
    target.loseReasonView = Utils.castView(view, R.id.losereason, "field 'loseReasonView'", EditText.class);
    view7f090583 = view;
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
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;
    target.loseReasonView = null;
    target.loseReasonContainer = null;

    // Both listeners are removed, so neither click handler can run against the cleared cell.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}
