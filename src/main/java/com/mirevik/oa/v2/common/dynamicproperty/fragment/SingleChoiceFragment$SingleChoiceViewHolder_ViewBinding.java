/*
 * Connects a SingleChoiceViewHolder to its cell views. The constructor finds the title text and
 * the check box in the inflated cell and stores them on the holder, and fails if either is missing
 * or of the wrong type; unbind drops both references.
 */
package com.mirevik.oa.v2.common.dynamicproperty.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class SingleChoiceFragment$SingleChoiceViewHolder_ViewBinding implements Unbinder {
  private SingleChoiceFragment.SingleChoiceViewHolder target;

  public SingleChoiceFragment$SingleChoiceViewHolder_ViewBinding(
      SingleChoiceFragment.SingleChoiceViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, 2131298760, "field 'titleView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SingleChoiceFragment.SingleChoiceViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.checkBox = null;
  }
}
