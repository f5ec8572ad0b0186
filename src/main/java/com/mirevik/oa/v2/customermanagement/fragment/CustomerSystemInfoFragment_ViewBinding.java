/*
 * Looks up CustomerSystemInfoFragment's four TextViews by id in the inflated layout, assigns them
 * to its fields, and nulls them again on unbind.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CustomerSystemInfoFragment_ViewBinding implements Unbinder {
  private CustomerSystemInfoFragment target;

  public CustomerSystemInfoFragment_ViewBinding(CustomerSystemInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.creatorView = Utils.findRequiredViewAsType(source, R.id.tv_customer_creator, "field 'creatorView'", TextView.class);
    target.createAtView = Utils.findRequiredViewAsType(source, R.id.tv_customer_create_at, "field 'createAtView'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.tv_customer_update_at, "field 'update'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.tv_customer_update, "field 'updateAt'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerSystemInfoFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creatorView = null;
    target.createAtView = null;
    target.update = null;
    target.updateAt = null;
  }
}
