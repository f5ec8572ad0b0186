/*
 * Binds a FollowRemindFragment's loading layout, add button and recycler list from its root view,
 * and sends debounced clicks on the add button to the fragment's onAdd. The constructor does the
 * lookups and wires the listener. Unbind undoes both once: it nulls the fragment's fields and
 * detaches the click listener.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

public class FollowRemindFragment_ViewBinding implements Unbinder {
  private FollowRemindFragment target;

  /**
   * Holds the add-button view so unbind can remove its click listener after the fragment's own
   * field has been cleared.
   */
  private View view7f0903c6;

  public FollowRemindFragment_ViewBinding(final FollowRemindFragment target, View source) {
    this.target = target;

    View view;
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd' and method 'onAdd'");
    target.mLayoutAdd = Utils.castView(view, R.id.layout_add, "field 'mLayoutAdd'", LinearLayout.class);
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd(v);
      }
    });
    target.mRecycleRemind = Utils.findRequiredViewAsType(source, R.id.recycle_remind, "field 'mRecycleRemind'", LoyoRecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowRemindFragment target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLoading = null;
    target.mLayoutAdd = null;
    target.mRecycleRemind = null;

    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
  }
}
