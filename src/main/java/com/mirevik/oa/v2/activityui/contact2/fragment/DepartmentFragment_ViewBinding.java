/*
 * Binds the fragment's recycler view field to R.id.recycleview_user in its inflated layout,
 * throwing if that view is missing or isn't a RecyclerView. unbind clears the field, and calling
 * it a second time throws IllegalStateException.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DepartmentFragment_ViewBinding implements Unbinder {
  private DepartmentFragment target;

  @UiThread
  public DepartmentFragment_ViewBinding(DepartmentFragment target, View source) {
    this.target = target;

    target.recycleviewUser = Utils.findRequiredViewAsType(source, R.id.recycleview_user, "field 'recycleviewUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewUser = null;
  }
}
