/*
 * Attaches DPCustomerTagCell's label, edit field and arrow, and routes taps on the edit field to
 * onAdd1. unbind detaches all of these. The one-argument constructor treats the cell as its own
 * view tree, consistent with the cell binding itself in setup.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCustomerTagCell_ViewBinding implements Unbinder {
  private DPCustomerTagCell target;

  /**
   * Held so that unbind can remove the click listener it sets below.
   */
  private View view2131690344;

  public DPCustomerTagCell_ViewBinding(DPCustomerTagCell target) {
    this(target, target);
  }

  public DPCustomerTagCell_ViewBinding(final DPCustomerTagCell target, View source) {
    this.target = target;

    // A missing id in source makes this lookup throw, with the field description in the message.
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'etInput' and method 'onAdd1'");
    target.etInput = Utils.castView(view, R.id.edit, "field 'etInput'", EditText.class);
    view2131690344 = view;
    // Debounced so that rapid repeated taps do not send repeated tag requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPCustomerTagCell target = this.target;
    // target is cleared before the fields, so calling unbind twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.etInput = null;
    target.arrow = null;

    // Removing the listener releases the edit field's hold on the cell.
    view2131690344.setOnClickListener(null);
    view2131690344 = null;
  }
}
