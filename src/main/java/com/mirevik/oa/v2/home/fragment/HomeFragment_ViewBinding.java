/*
 * ButterKnife binding for HomeFragment: it finds the LoyoRecyclerView with id home_list and
 * assigns it to mRecyclerView. unbind clears it once.
 */
package com.mirevik.oa.v2.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // This throws if home_list is missing or is not a LoyoRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'mRecyclerView'", LoyoRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
