/*
 * Binds the label, the edit field and the arrow by resource id, and routes clicks on the edit
 * field to onAction. The edit view is looked up once and used both as the inputView field and as
 * the click target. A reference to it is kept so unbind can remove the listener; unbind clears all
 * of this and throws if called a second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowTypeCell_ViewBinding implements Unbinder {
  private DPFollowTypeCell target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f0901b1;

  public DPFollowTypeCell_ViewBinding(DPFollowTypeCell target) {
    this(target, target);
  }

  public DPFollowTypeCell_ViewBinding(final DPFollowTypeCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onAction'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view7f0901b1 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPFollowTypeCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Removing the listener stops a later tap from calling onAction on a cell whose views were
    // cleared.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
