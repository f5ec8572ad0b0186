/*
 * Connects the reminder list screen to its layout in Butter Knife style. The constructor finds the
 * title, recycler view, loading layout and add button, and wires debounced clicks to onAdd and
 * exit. unbind may run once; it nulls the fields and removes both listeners.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.xrecyclerview.LoyoRecyclerView;
import com.mirevik.oa.v2.R;

public class ClueFollowRemindListActivity_ViewBinding implements Unbinder {
  private ClueFollowRemindListActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View viewLayoutAdd;

  private View viewExit;

  /**
   * Searches the whole window, so it must run after setContentView.
   */
  public ClueFollowRemindListActivity_ViewBinding(ClueFollowRemindListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClueFollowRemindListActivity_ViewBinding(final ClueFollowRemindListActivity target,
      View source) {
    this.target = target;

    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mRecycleRemind = Utils.findRequiredViewAsType(source, R.id.recycle_remind, "field 'mRecycleRemind'", LoyoRecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    // The add button is both a field and an onAdd target, so it is found as a View and then cast.
    View view = Utils.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd' and method 'onAdd'");
    target.mLayoutAdd = Utils.castView(view, R.id.layout_add, "field 'mLayoutAdd'", LinearLayout.class);
    viewLayoutAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    // The exit view is found by a literal id number and is only a click target, with no field.
    view = Utils.findRequiredView(source, 2131296965, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClueFollowRemindListActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mRecycleRemind = null;
    target.mLlLoading = null;
    target.mLayoutAdd = null;

    // Detaches the listeners through the kept views; the activity's fields were already nulled
    // above.
    viewLayoutAdd.setOnClickListener(null);
    viewLayoutAdd = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
