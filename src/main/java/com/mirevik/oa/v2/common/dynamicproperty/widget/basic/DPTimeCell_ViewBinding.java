/*
 * Binds DPTimeCell's container, label, edit field and arrow by id, and sets a debouncing click
 * listener on the edit field that calls the cell's onClick. Lookups throw if a view is missing or
 * of the wrong type. unbind may run only once: it clears target first, so a second call throws,
 * then nulls the four fields and removes the field's click listener.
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

public class DPTimeCell_ViewBinding implements Unbinder {
  private DPTimeCell target;

  private View clickableInputView;

  public DPTimeCell_ViewBinding(DPTimeCell target) {
    this(target, target);
  }

  public DPTimeCell_ViewBinding(final DPTimeCell target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    // Kept so unbind can still reach the field after target.inputView is nulled; setting null
    // there clears whatever listener the field holds by then, including one the cell set later.
    clickableInputView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    clickableInputView.setOnClickListener(null);
    clickableInputView = null;
  }
}
