/*
 * Binds ContactDepartmentMultiChooseFragment's layout views into its fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each required view by id and
 * casts it to the declared type. If a view is missing or of the wrong type, the lookup fails and
 * the quoted field description names the culprit. The two clickable views are also kept in this
 * object's own fields, so unbind can still reach them after the target's fields are nulled.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactDepartmentMultiChooseFragment_ViewBinding implements Unbinder {
  private ContactDepartmentMultiChooseFragment target;

  private View constraintOrginazationView;

  private View llAllCheckView;

  public ContactDepartmentMultiChooseFragment_ViewBinding(
      final ContactDepartmentMultiChooseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constraint_orginazation, "field 'mConstraintOrginazation' and method 'onViewClicked'");
    target.mConstraintOrginazation = Utils.castView(view, R.id.constraint_orginazation, "field 'mConstraintOrginazation'", ConstraintLayout.class);
    // Kept here because unbind nulls target.mConstraintOrginazation before it detaches this view's
    // listener.
    constraintOrginazationView = view;
    // The debounced listener passes the clicked view on to the fragment, so one handler can tell
    // callers apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    // The description names both the field and the OnCheck method, so a missing ll_all_check view
    // reports both bindings at once.
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnCheck'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // OnCheck takes no arguments, so the clicked view is not passed on.
        target.OnCheck();
      }
    });
  }

  @Override
  public void unbind() {
    ContactDepartmentMultiChooseFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintOrginazation = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mLlLoading = null;
    target.mCheckBox = null;
    target.mLlAllCheck = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // it.
    constraintOrginazationView.setOnClickListener(null);
    constraintOrginazationView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
  }
}
