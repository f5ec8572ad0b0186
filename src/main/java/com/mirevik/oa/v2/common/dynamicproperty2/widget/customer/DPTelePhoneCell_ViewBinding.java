/*
 * Connects a DPTelePhoneCell to its views. The constructor looks up each required view by id in
 * the source view and assigns it to the matching cell field. It also hooks the two add icons to
 * onAdd1 and onAdd2 through debouncing click listeners. ButterKnife.bind in the cell's setup
 * creates this object with the cell as both target and source. unbind reverses the binding exactly
 * once: it nulls every bound field and detaches the icon listeners, and a second call throws.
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

public class DPTelePhoneCell_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private DPTelePhoneCell target;

  /**
   * The add icons are also kept here so that unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View addButton1View;
  private View addButton2View;

  public DPTelePhoneCell_ViewBinding(DPTelePhoneCell target) {
    // Searches the cell itself, because the cell inflates its layout into itself.
    this(target, target);
  }

  public DPTelePhoneCell_ViewBinding(final DPTelePhoneCell target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with the quoted field description. The layout
    // must therefore contain all sixteen ids bound here.
    target.phoneContainer2 = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout2, "field 'phoneContainer2'", ViewGroup.class);
    target.phoneContainer3 = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout3, "field 'phoneContainer3'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.icon_add_action1, "field 'addButton1' and method 'onAdd1'");
    target.addButton1 = view;
    addButton1View = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a quick double tap runs onAdd1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_add_action2, "field 'addButton2' and method 'onAdd2'");
    target.addButton2 = view;
    addButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd2();
      }
    });
    target.phoneInput1 = Utils.findRequiredViewAsType(source, R.id.edt_phone1, "field 'phoneInput1'", EditText.class);
    target.phoneInput2 = Utils.findRequiredViewAsType(source, R.id.edt_phone2, "field 'phoneInput2'", EditText.class);
    target.phoneInput3 = Utils.findRequiredViewAsType(source, R.id.edt_phone3, "field 'phoneInput3'", EditText.class);
    target.phoneLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name1, "field 'phoneLabel1'", TextView.class);
    target.phoneLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name2, "field 'phoneLabel2'", TextView.class);
    target.phoneLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_phone_name3, "field 'phoneLabel3'", TextView.class);
    target.phoneContact1 = Utils.findRequiredViewAsType(source, R.id.phone_contact_1, "field 'phoneContact1'", LinearLayout.class);
    target.phoneContact2 = Utils.findRequiredViewAsType(source, R.id.phone_contact_2, "field 'phoneContact2'", LinearLayout.class);
    target.phoneContact3 = Utils.findRequiredViewAsType(source, R.id.phone_contact_3, "field 'phoneContact3'", LinearLayout.class);
    target.phoneCell1 = Utils.findRequiredViewAsType(source, R.id.phone_cell_1, "field 'phoneCell1'", LinearLayout.class);
    target.phoneCell2 = Utils.findRequiredViewAsType(source, R.id.phone_cell_2, "field 'phoneCell2'", LinearLayout.class);
    target.phoneCell3 = Utils.findRequiredViewAsType(source, R.id.phone_cell_3, "field 'phoneCell3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DPTelePhoneCell target = this.target;
    // The target is read and cleared first, so a repeated unbind throws instead of running the
    // teardown again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.phoneCell1 = null;
    target.phoneCell2 = null;
    target.phoneCell3 = null;

    // Listeners are removed through the saved views, because the target's own addButton fields are
    // already null at this point.
    addButton1View.setOnClickListener(null);
    addButton1View = null;
    addButton2View.setOnClickListener(null);
    addButton2View = null;
  }
}
