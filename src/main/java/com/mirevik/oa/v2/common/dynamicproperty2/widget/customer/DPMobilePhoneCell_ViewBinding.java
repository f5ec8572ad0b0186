/*
 * Wires a DPMobilePhoneCell to its layout. The constructor looks up each required child view in
 * source, stores it in the matching field of the cell, and attaches debounced click listeners to
 * the two add icons; those listeners call onAdd1 and onAdd2. unbind reverses this by nulling every
 * field it set and detaching both listeners, and it may run only once per binding object. Between
 * construction and unbind, the binding holds the target and the two clickable views, so they stay
 * reachable until unbind runs.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPMobilePhoneCell_ViewBinding implements Unbinder {
  /**
   * The cell whose fields get filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DPMobilePhoneCell target;

  /**
   * Kept only so unbind can remove the listener from the first add icon after the cell's own field
   * has been cleared.
   */
  private View view2131756450;

  private View view2131756443;

  public DPMobilePhoneCell_ViewBinding(DPMobilePhoneCell target) {
    // Uses the cell itself as the view tree to search, so the cell's layout must already be
    // inflated when this runs.
    this(target, target);
  }

  public DPMobilePhoneCell_ViewBinding(final DPMobilePhoneCell target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup throws if the id is absent from source or the view is not of
    // the given class. The quoted text names the field in that error.
    target.phoneContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout2, "field 'phoneContainer2'", ViewGroup.class);
    target.phoneContainer3 = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout3, "field 'phoneContainer3'", ViewGroup.class);
    // One view serves as both the addButton1 field and the click source for onAdd1, so it is also
    // kept in view2131756450.
    view = Utils.findRequiredView(source, R.id.icon_add_action1, "field 'addButton1' and method 'onAdd1'");
    target.addButton1 = view;
    view2131756450 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // double tap reaches onAdd1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1();
      }
    });
    // Same pattern for the second add icon: the view is stored in addButton2 and in
    // view2131756443, and its debounced clicks go to onAdd2.
    view = Utils.findRequiredView(source, R.id.icon_add_action2, "field 'addButton2' and method 'onAdd2'");
    target.addButton2 = view;
    view2131756443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd2();
      }
    });
    // Inputs, labels, and the contact, SMS and cell rows come in sets of three, each matched to
    // its id by the same numeric suffix.
    target.phoneInput1 = Utils.findRequiredViewAsType(source, R.id.edt_phone1, "field 'phoneInput1'", EditText.class);
    target.phoneInput2 = Utils.findRequiredViewAsType(source, R.id.edt_phone2, "field 'phoneInput2'", EditText.class);
    target.phoneInput3 = Utils.findRequiredViewAsType(source, R.id.edt_phone3, "field 'phoneInput3'", EditText.class);
    target.phoneLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name1, "field 'phoneLabel1'", TextView.class);
    target.phoneLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name2, "field 'phoneLabel2'", TextView.class);
    target.phoneLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name3, "field 'phoneLabel3'", TextView.class);
    target.phoneContact1 = Utils.findRequiredViewAsType(source, R.id.phone_contact_1, "field 'phoneContact1'", LinearLayout.class);
    target.phoneContact2 = Utils.findRequiredViewAsType(source, R.id.phone_contact_2, "field 'phoneContact2'", LinearLayout.class);
    target.phoneContact3 = Utils.findRequiredViewAsType(source, R.id.phone_contact_3, "field 'phoneContact3'", LinearLayout.class);
    target.phoneSms1 = Utils.findRequiredViewAsType(source, R.id.phone_sms_1, "field 'phoneSms1'", LinearLayout.class);
    target.phoneSms2 = Utils.findRequiredViewAsType(source, R.id.phone_sms_2, "field 'phoneSms2'", LinearLayout.class);
    target.phoneSms3 = Utils.findRequiredViewAsType(source, R.id.phone_sms_3, "field 'phoneSms3'", LinearLayout.class);
    target.phoneCell1 = Utils.findRequiredViewAsType(source, R.id.phone_cell_1, "field 'phoneCell1'", LinearLayout.class);
    target.phoneCell2 = Utils.findRequiredViewAsType(source, R.id.phone_cell_2, "field 'phoneCell2'", LinearLayout.class);
    target.phoneCell3 = Utils.findRequiredViewAsType(source, R.id.phone_cell_3, "field 'phoneCell3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPMobilePhoneCell target = this.target;
    // Reading target into a local first lets this.target be nulled before any clearing, which
    // marks the binding as spent; a repeat call then throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the cell's references to the bound views.
    target.phoneContainer2 = null;
    target.phoneContainer3 = null;
    target.addButton1 = null;
    target.addButton2 = null;
    target.phoneInput1 = null;
    target.phoneInput2 = null;
    target.phoneInput3 = null;
    target.phoneLabel1 = null;
    target.phoneLabel2 = null;
    target.phoneLabel3 = null;
    target.phoneContact1 = null;
    target.phoneContact2 = null;
    target.phoneContact3 = null;
    target.phoneSms1 = null;
    target.phoneSms2 = null;
    target.phoneSms3 = null;
    target.phoneCell1 = null;
    target.phoneCell2 = null;
    target.phoneCell3 = null;

    // Listeners are removed through the stored views, because the matching cell fields were nulled
    // just above.
    view2131756450.setOnClickListener(null);
    view2131756450 = null;
    view2131756443.setOnClickListener(null);
    view2131756443 = null;
  }
}
