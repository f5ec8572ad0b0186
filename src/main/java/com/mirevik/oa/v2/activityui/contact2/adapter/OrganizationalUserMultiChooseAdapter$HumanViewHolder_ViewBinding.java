/*
 * Attaches the "only this department" row's views to its holder: the check box, the clickable row
 * and the top container are found by id in the item view and assigned to the holder, and unbind
 * clears them again. Every lookup is required, so a layout lacking one of these ids fails when the
 * holder is created.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalUserMultiChooseAdapter$HumanViewHolder_ViewBinding implements Unbinder {
  private OrganizationalUserMultiChooseAdapter.HumanViewHolder target;

  @UiThread
  public OrganizationalUserMultiChooseAdapter$HumanViewHolder_ViewBinding(OrganizationalUserMultiChooseAdapter.HumanViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mLlLookCurrentDepartment = Utils.findRequiredViewAsType(source, R.id.ll_look_current_department, "field 'mLlLookCurrentDepartment'", LinearLayout.class);
    target.mItemMedleftTop = Utils.findRequiredViewAsType(source, R.id.item_medleft_top, "field 'mItemMedleftTop'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalUserMultiChooseAdapter.HumanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a repeated unbind throw rather than null the fields
    // twice.
    this.target = null;

    target.mCheckBox = null;
    target.mLlLookCurrentDepartment = null;
    target.mItemMedleftTop = null;
  }
}
