/*
 * Links the fragment's annotated fields and click handlers to views in its inflated layout, and
 * undoes those links in unbind. Every lookup is required, so a missing id or a view of the wrong
 * type throws with the field name in the message. The two clickable views are kept in fields so
 * unbind can drop their listeners. Their clicks go through debouncing listeners to onViewClicked
 * and OnCheck.
 */
package com.mirevik.oa.v2.activityui.contact2.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class ContactUserMultiChooseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ContactUserMultiChooseFragment target;

  /**
   * Holds the organization entry view so unbind can remove its click listener.
   */
  private View view2131296762;

  /**
   * Holds the select-all row so unbind can remove its click listener.
   */
  private View view2131297211;

  @UiThread
  public ContactUserMultiChooseFragment_ViewBinding(final ContactUserMultiChooseFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.constraint_orginazation, "field 'mConstraintOrginazation' and method 'onViewClicked'");
    target.mConstraintOrginazation = Utils.castView(view, R.id.constraint_orginazation, "field 'mConstraintOrginazation'", ConstraintLayout.class);
    view2131296762 = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnCheck'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    view2131297211 = view;
    // Clicks on the select-all row go to OnCheck, which flips the check box itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCheck();
      }
    });
  }

  /**
   * Nulls every bound field and detaches both listeners so the views can be released once the
   * fragment's view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactUserMultiChooseFragment target = this.target;
    // A second unbind fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintOrginazation = null;
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.mLlLoading = null;
    target.mCheckBox = null;
    target.mLlAllCheck = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
  }
}
