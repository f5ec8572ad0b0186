package com.mirevik.oa.v2.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

/**
 * Binds the list and loading views of HomeNeedTaskFragment.
 */
public class HomeNeedTaskFragment_ViewBinding implements Unbinder {
  private HomeNeedTaskFragment target;

  public HomeNeedTaskFragment_ViewBinding(HomeNeedTaskFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type throws at bind time, naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LoyoRecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HomeNeedTaskFragment target = this.target;
    // Unbinding works only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the null check above.
    this.target = null;

    // Nulling these leaves the fragment with no reference to the views after unbinding.
    target.mRecyclerView = null;
    target.mLlLoading = null;
  }
}
