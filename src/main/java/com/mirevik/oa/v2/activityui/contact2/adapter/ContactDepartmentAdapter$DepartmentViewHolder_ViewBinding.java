/*
 * Connects a ContactDepartmentAdapter.DepartmentViewHolder to its row views. The constructor finds
 * each view by id and stores it on the holder, and unbind clears them once.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class ContactDepartmentAdapter$DepartmentViewHolder_ViewBinding implements Unbinder {
  private ContactDepartmentAdapter.DepartmentViewHolder target;

  public ContactDepartmentAdapter$DepartmentViewHolder_ViewBinding(
      ContactDepartmentAdapter.DepartmentViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails the lookup with an exception naming the field, so
    // the row layout must hold all four ids.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvHierarchy = Utils.findRequiredViewAsType(source, R.id.tv_hierarchy, "field 'tvHierarchy'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactDepartmentAdapter.DepartmentViewHolder target = this.target;
    // Nulling target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvHierarchy = null;
    target.mCheckBox = null;
    target.llDepartment = null;
  }
}
