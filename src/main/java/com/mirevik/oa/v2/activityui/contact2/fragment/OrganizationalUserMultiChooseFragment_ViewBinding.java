/*
 * ButterKnife binding for a fragment: the constructor finds the recycleview_user view inside
 * source and stores it, as a RecyclerView, in the fragment's recycleviewUser field, failing if the
 * view is missing or of another type. unbind clears that field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalUserMultiChooseFragment_ViewBinding implements Unbinder {
  private OrganizationalUserMultiChooseFragment target;

  public OrganizationalUserMultiChooseFragment_ViewBinding(OrganizationalUserMultiChooseFragment target,
      View source) {
    this.target = target;

    target.recycleviewUser = Utils.findRequiredViewAsType(source, R.id.recycleview_user, "field 'recycleviewUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganizationalUserMultiChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewUser = null;
  }
}
