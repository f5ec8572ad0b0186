/*
 * Connects ProDetailFragment to its layout. The constructor finds each required view by id, casts
 * it and assigns it to the fragment's fields, then wires a debounced click on the add row to
 * showChoiceDialog; unbind reverses all of this.
 */
package com.mirevik.oa.v2.project.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class ProDetailFragment_ViewBinding implements Unbinder {
  private ProDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View layoutAddView;

  @UiThread
  public ProDetailFragment_ViewBinding(final ProDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The add row is both a field and a click target, so it is found once and then reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd' and method 'showChoiceDialog'");
    target.mLayoutAdd = Utils.castView(view, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChoiceDialog();
      }
    });
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'mLlLoading'", LoadingLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", PullToRefreshRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mLayoutAdd = null;
    target.mLlLoading = null;
    target.mRecycleView = null;

    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
