/*
 * Binds the name cell's views by id and wires three clickable views to the cell's package-private
 * click methods. Each clickable view is kept in its own field so unbind can detach its listener
 * after the cell's fields are cleared. Lookups throw if an id is missing or a view has the wrong
 * type, and a second unbind throws IllegalStateException.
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

public class DPCustomerNameCell_ViewBinding implements Unbinder {
  private DPCustomerNameCell target;

  /**
   * These are kept apart from the cell's fields because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View tvSearchView;
  private View tvSearchPhoneView;
  private View tvGscxView;

  public DPCustomerNameCell_ViewBinding(DPCustomerNameCell target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous click listeners below can call its methods.
   */
  public DPCustomerNameCell_ViewBinding(final DPCustomerNameCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'inputView'", EditText.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.actionContainer, "field 'actionContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onDuplicateCheck'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
    // posts to the view re-enables clicking, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDuplicateCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchPhone, "field 'tvSearchPhone' and method 'onCheckPhoneRepeat'");
    target.tvSearchPhone = Utils.castView(view, R.id.tvSearchPhone, "field 'tvSearchPhone'", TextView.class);
    tvSearchPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckPhoneRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gscx, "field 'tvGscx' and method 'onGSCX'");
    // tvGscx is cast to LinearLayout, so the view with id tv_gscx must be a LinearLayout or
    // binding throws.
    target.tvGscx = Utils.castView(view, R.id.tv_gscx, "field 'tvGscx'", LinearLayout.class);
    tvGscxView = view;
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
    target.mLlContent = null;
    target.actionContainer = null;
    target.tvSearch = null;
    target.tvSearchPhone = null;
    target.tvGscx = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // cell.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvSearchPhoneView.setOnClickListener(null);
    tvSearchPhoneView = null;
    tvGscxView.setOnClickListener(null);
    tvGscxView = null;
  }
}
