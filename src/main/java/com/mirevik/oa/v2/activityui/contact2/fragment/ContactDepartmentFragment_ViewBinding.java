/*
 * Binds ContactDepartmentFragment's views and clicks by writing the looked-up views straight into
 * its package-visible fields. The constructor resolves each required view from the inflated root
 * and routes clicks through debouncing listeners: organization-row clicks go to onViewClicked and
 * clear-button clicks go to onClear. unbind releases all of this and may be called only once.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactDepartmentFragment_ViewBinding implements Unbinder {
  private ContactDepartmentFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View constraintOrginazationView;

  private View btnClearView;

  @UiThread
  public ContactDepartmentFragment_ViewBinding(final ContactDepartmentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without one of
    // these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.constraint_orginazation, "field 'constraintOrginazation' and method 'onViewClicked'");
    target.constraintOrginazation = Utils.castView(view, R.id.constraint_orginazation, "field 'constraintOrginazation'", ConstraintLayout.class);
    constraintOrginazationView = view;
    // The debouncing listener filters out rapid repeated clicks before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClear'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", TextView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDepartmentFragment target = this.target;
    // The first call clears target, so a second unbind throws instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintOrginazation = null;
    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.llLoading = null;
    target.mBtnClear = null;

    // Removing the listeners keeps the views from holding on to the fragment after unbind.
    constraintOrginazationView.setOnClickListener(null);
    constraintOrginazationView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
