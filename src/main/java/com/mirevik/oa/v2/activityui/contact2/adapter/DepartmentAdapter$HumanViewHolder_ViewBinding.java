/*
 * Wires the department row holder's checkbox, look-current-department row and top layout to views
 * found by id in the row, and releases them again. The constructor fails if any id is missing or
 * of the wrong type; unbind may run only once and nulls the holder's three fields.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DepartmentAdapter$HumanViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.HumanViewHolder target;

  public DepartmentAdapter$HumanViewHolder_ViewBinding(DepartmentAdapter.HumanViewHolder target, View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mLlLookCurrentDepartment = Utils.findRequiredViewAsType(source, R.id.ll_look_current_department, "field 'mLlLookCurrentDepartment'", LinearLayout.class);
    target.mItemMedleftTop = Utils.findRequiredViewAsType(source, R.id.item_medleft_top, "field 'mItemMedleftTop'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentAdapter.HumanViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mLlLookCurrentDepartment = null;
    target.mItemMedleftTop = null;
  }
}
