/*
 * ButterKnife binding for HomeApplicationFragement: the constructor finds its recycler view,
 * banner and refresh layout by id in the inflated view and assigns them to its fields. unbind
 * clears those fields and the stored target.
 */
package com.mirevik.oa.v2.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.widget.LoyoBanner;

public class HomeApplicationFragement_ViewBinding implements Unbinder {
  private HomeApplicationFragement target;

  public HomeApplicationFragement_ViewBinding(HomeApplicationFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", LoyoBanner.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeApplicationFragement target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBanner = null;
    target.mRefreshLayout = null;
  }
}
