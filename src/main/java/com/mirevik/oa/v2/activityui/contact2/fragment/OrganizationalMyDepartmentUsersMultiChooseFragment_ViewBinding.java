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

public class OrganizationalMyDepartmentUsersMultiChooseFragment_ViewBinding implements Unbinder {
  private OrganizationalMyDepartmentUsersMultiChooseFragment target;

  @UiThread
  public OrganizationalMyDepartmentUsersMultiChooseFragment_ViewBinding(
      OrganizationalMyDepartmentUsersMultiChooseFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks recycleview_user or that view is not a RecyclerView. The
    // package-private field lets this same-package class assign it.
    target.recycleviewUser = Utils.findRequiredViewAsType(source, R.id.recycleview_user, "field 'recycleviewUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationalMyDepartmentUsersMultiChooseFragment target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewUser = null;
  }
}
