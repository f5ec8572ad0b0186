/*
 * Wires an all-choose holder to its layout: the constructor finds the check box and the row
 * container by id in the item view and stores them in the holder, and unbind sets both back to
 * null. A missing or wrongly typed view makes the lookup throw while the holder is being created.
 */
package com.mirevik.oa.v2.activityui.contact2.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalUserMultiChooseAdapter$AllChooseViewHolder_ViewBinding implements Unbinder {
  private OrganizationalUserMultiChooseAdapter.AllChooseViewHolder target;

  @UiThread
  public OrganizationalUserMultiChooseAdapter$AllChooseViewHolder_ViewBinding(OrganizationalUserMultiChooseAdapter.AllChooseViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mLlAllCheck = Utils.findRequiredViewAsType(source, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalUserMultiChooseAdapter.AllChooseViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mLlAllCheck = null;
  }
}
