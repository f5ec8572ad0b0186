/*
 * Wires DPAttachmentCell's fields to views found by id in a source view and routes taps on the
 * action area to onAction. The one-argument constructor uses the cell itself as the source. unbind
 * clears the fields, detaches the click listener, and throws IllegalStateException if called a
 * second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPAttachmentCell_ViewBinding implements Unbinder {
  private DPAttachmentCell target;

  /**
   * Keeps the action view so unbind can remove its click listener.
   */
  private View view7f09048b;

  public DPAttachmentCell_ViewBinding(DPAttachmentCell target) {
    this(target, target);
  }

  public DPAttachmentCell_ViewBinding(final DPAttachmentCell target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent from the source, so the layout must
    // contain all four views.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'onAction'");
    view7f09048b = view;
    // DebouncingOnClickListener filters out repeat taps arriving in quick succession before
    // calling onAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    DPAttachmentCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail.
    this.target = null;

    target.labelView = null;
    target.arrow = null;
    target.mTxtHint = null;

    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
  }
}
