/*
 * Binds ContactUserFragment's list, index bar, hint and loading views into its fields. It also
 * routes clicks on the organization row to onViewClicked and clicks on the clear button to
 * onClear. unbind nulls those fields and detaches both listeners, and it may be called only once.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ContactUserFragment_ViewBinding implements Unbinder {
  private ContactUserFragment target;

  private View constraintOrginazationView;

  private View btnClearView;

  public ContactUserFragment_ViewBinding(final ContactUserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constraint_orginazation, "field 'mConstraintOrginazation' and method 'onViewClicked'");
    target.mConstraintOrginazation = Utils.castView(view, R.id.constraint_orginazation, "field 'mConstraintOrginazation'", ConstraintLayout.class);
    // Kept here so unbind can remove the listener after mConstraintOrginazation has been nulled.
    constraintOrginazationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked checks the view id, so this forwarded view must be the
        // constraint_orginazation view for anything to happen.
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    // mBtnClear is typed as TextView, so the btn_clear view must be a TextView or the cast fails.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClear'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", TextView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClear();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUserFragment target = this.target;
    // Clearing target first means a second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintOrginazation = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mLlLoading = null;
    target.mBtnClear = null;

    // Both listeners capture the fragment, so removing them drops the views' references to it.
    constraintOrginazationView.setOnClickListener(null);
    constraintOrginazationView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
