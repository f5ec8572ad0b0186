/*
 * Connects a DPContactNameCell to its name label, import button and text input by id, and routes
 * import button taps to onAdd1. unbind clears the fields and detaches that click listener.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPContactNameCell_ViewBinding implements Unbinder {
  private DPContactNameCell target;

  /**
   * Kept separately so that unbind can still remove the click listener after the target's fields
   * are nulled.
   */
  private View addButton1ClickView;

  public DPContactNameCell_ViewBinding(DPContactNameCell target) {
    this(target, target);
  }

  public DPContactNameCell_ViewBinding(final DPContactNameCell target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.icon_import_action1, "field 'addButton1' and method 'onAdd1'");
    target.addButton1 = view;
    addButton1ClickView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap
    // sends only one contact request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.edt_text1, "field 'etInput'", EditText.class);
  }

  @Override
  public void unbind() {
    DPContactNameCell target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.addButton1 = null;
    target.etInput = null;

    addButton1ClickView.setOnClickListener(null);
    addButton1ClickView = null;
  }
}
