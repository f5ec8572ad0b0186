/*
 * Connects ProOptionLogFragment's list and loading-layout fields to their views in the inflated
 * layout, and clears them on unbind.
 */
package com.mirevik.oa.v2.project.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

public class ProOptionLogFragment_ViewBinding implements Unbinder {
  private ProOptionLogFragment target;

  /**
   * Both views are required: a missing id or a wrong view type makes the lookup throw.
   */
  public ProOptionLogFragment_ViewBinding(ProOptionLogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.loyo_list, "field 'mRecyclerView'", LoyoRecyclerView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ProOptionLogFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_loading = null;
  }
}
