/*
 * Binds a DPTelePhoneCell to its layout by id: the row container, add icon, first phone field, its
 * name label, the call area and the clickable phone row are stored in the cell's fields. The add
 * icon gets a debouncing listener that calls onAdd1. unbind clears the fields and detaches that
 * listener, and may run only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPTelePhoneCell_ViewBinding implements Unbinder {
  private DPTelePhoneCell target;

  /**
   * Holds the add icon so that unbind can remove its click listener.
   */
  private View view2131755631;

  public DPTelePhoneCell_ViewBinding(DPTelePhoneCell target) {
    this(target, target);
  }

  public DPTelePhoneCell_ViewBinding(final DPTelePhoneCell target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Only the add icon gets a listener here; the cell attaches the phone row's click handling
    // itself.
    view = Utils.findRequiredView(source, R.id.icon_add_action, "field 'iconAddAction' and method 'onAdd1'");
    target.iconAddAction = view;
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1();
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.phoneContact = Utils.findRequiredViewAsType(source, R.id.phone_contact, "field 'phoneContact'", LinearLayout.class);
    target.phoneCell = Utils.findRequiredViewAsType(source, R.id.phone_cell, "field 'phoneCell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPTelePhoneCell target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.iconAddAction = null;
    target.edtPhone = null;
    target.tvPhoneName = null;
    target.phoneContact = null;
    target.phoneCell = null;

    view2131755631.setOnClickListener(null);
    view2131755631 = null;
  }
}
