/*
 * Binds the single DynamicPropertyTable from the fragment's layout into cellsContainer and nulls
 * that field on unbind. A missing cells_container id makes binding throw, and unbinding a second
 * time throws because target is already null.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class CustomerDynamicPropertyFragment_ViewBinding implements Unbinder {
  private CustomerDynamicPropertyFragment target;

  public CustomerDynamicPropertyFragment_ViewBinding(CustomerDynamicPropertyFragment target,
      View source) {
    this.target = target;

    target.cellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'cellsContainer'", DynamicPropertyTable.class);
  }

  @Override
  public void unbind() {
    CustomerDynamicPropertyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellsContainer = null;
  }
}
