/*
 * Binds the four view fields of a DPMultiChoicesCell to views under a source view and routes
 * clicks on the edit view to the cell's onClick. The clicked view is kept in editClickView so
 * unbind can remove that listener after nulling the fields. unbind works once; a second call
 * throws IllegalStateException.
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

public class DPMultiChoicesCell_ViewBinding implements Unbinder {
  private DPMultiChoicesCell target;
  /**
   * This is kept only so unbind can detach the click listener from the same view.
   */
  private View editClickView;

  public DPMultiChoicesCell_ViewBinding(DPMultiChoicesCell target) {
    this(target, target);
  }

  public DPMultiChoicesCell_ViewBinding(final DPMultiChoicesCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    // A single lookup serves both the inputView field and the click target, so both refer to one
    // view.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    editClickView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap
    // calls onClick once instead of pushing two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The arrow is bound as a plain View because the cell only toggles its visibility.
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

    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
