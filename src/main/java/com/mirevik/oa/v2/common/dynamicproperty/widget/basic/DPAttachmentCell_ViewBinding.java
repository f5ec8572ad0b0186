/*
 * Binds DPAttachmentCell for ButterKnife. The constructor finds the label, arrow and hint views by
 * id, casts them into the cell's fields and throws if any of them is missing from the layout. It
 * also routes clicks on the ll_action row to onAction through a DebouncingOnClickListener, which
 * drops rapid repeat taps. unbind clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPAttachmentCell_ViewBinding implements Unbinder {
  private DPAttachmentCell target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View llActionView;

  public DPAttachmentCell_ViewBinding(DPAttachmentCell target) {
    // Uses the cell itself as the root view that is searched for the ids.
    this(target, target);
  }

  public DPAttachmentCell_ViewBinding(final DPAttachmentCell target, View view) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(view, R.id.label, "field 'labelView'", TextView.class);
    target.arrow = Utils.findRequiredView(view, R.id.img_title_right_status, "field 'arrow'");
    target.mTxtHint = Utils.findRequiredViewAsType(view, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    llActionView = Utils.findRequiredView(view, R.id.ll_action, "method 'onAction'");
    llActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    DPAttachmentCell target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.arrow = null;
    target.mTxtHint = null;

    llActionView.setOnClickListener(null);
    llActionView = null;
  }
}
