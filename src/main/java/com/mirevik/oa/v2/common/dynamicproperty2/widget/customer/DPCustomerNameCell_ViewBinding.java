/*
 * Binds a DPCustomerNameCell's label, name input, action container, splitter and search icon by
 * id, and sets up two click handlers: the search icon calls onDuplicateCheck and the tv_gscx view
 * calls onGSCX. Both use ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind nulls the target's fields and removes both listeners, and may run only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPCustomerNameCell_ViewBinding implements Unbinder {
  private DPCustomerNameCell target;

  /**
   * Kept so that unbind can remove the click listener from the search icon.
   */
  private View view7f09098b;

  /**
   * Kept so that unbind can remove the click listener from the tv_gscx view.
   */
  private View view7f0908d6;

  public DPCustomerNameCell_ViewBinding(DPCustomerNameCell target) {
    this(target, target);
  }

  public DPCustomerNameCell_ViewBinding(final DPCustomerNameCell target, View source) {
    this.target = target;

    View view;
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'inputView'", EditText.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", ViewGroup.class);
    target.vSplite = Utils.findRequiredView(source, R.id.v_splite, "field 'vSplite'");
    // Looked up once as a plain View, so the same instance becomes tvSearch after the ImageView
    // cast and also takes the click listener.
    view = Utils.findRequiredView(source, R.id.img_search_name, "field 'tvSearch' and method 'onDuplicateCheck'");
    target.tvSearch = Utils.castView(view, R.id.img_search_name, "field 'tvSearch'", ImageView.class);
    view7f09098b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDuplicateCheck();
      }
    });
    // The tv_gscx view has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_gscx, "method 'onGSCX'");
    view7f0908d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGSCX();
      }
    });
  }

  @Override
  public void unbind() {
    DPCustomerNameCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.actionContainer = null;
    target.vSplite = null;
    target.tvSearch = null;

    // Removing the listeners drops the references to the target that the anonymous click handlers
    // hold.
    view7f09098b.setOnClickListener(null);
    view7f09098b = null;
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
  }
}
