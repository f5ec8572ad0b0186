/*
 * Binds the fragment's RecyclerView field to the view with id recycleview_user, and clears it
 * again on unbind.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalDepartmentMultiChooseFragment_ViewBinding implements Unbinder {
  private OrganizationalDepartmentMultiChooseFragment target;

  @UiThread
  public OrganizationalDepartmentMultiChooseFragment_ViewBinding(OrganizationalDepartmentMultiChooseFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no recycleview_user view or that view is not a RecyclerView. The
    // field is package-private so this class, in the same package, can assign it.
    target.recycleviewUser = Utils.findRequiredViewAsType(source, R.id.recycleview_user, "field 'recycleviewUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationalDepartmentMultiChooseFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewUser = null;
  }
}
