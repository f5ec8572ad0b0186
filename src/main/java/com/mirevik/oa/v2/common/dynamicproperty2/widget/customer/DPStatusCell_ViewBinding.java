/*
 * Binds a DPStatusCell's label, edit and arrow views from source and sends debounced taps on the
 * edit field to onClick. unbind throws if called twice; otherwise it clears the fields and
 * detaches the listener.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPStatusCell_ViewBinding implements Unbinder {
  private DPStatusCell target;

  private View view2131755615;

  public DPStatusCell_ViewBinding(DPStatusCell target) {
    // Searches the cell's own view tree, so setup must already have inflated the layout.
    this(target, target);
  }

  public DPStatusCell_ViewBinding(final DPStatusCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // A single lookup feeds both inputView and the click source, so they are guaranteed to be the
    // same view.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    view2131755615 = view;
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
    DPStatusCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Uses the stored view, since inputView was nulled just above.
    view2131755615.setOnClickListener(null);
    view2131755615 = null;
  }
}
