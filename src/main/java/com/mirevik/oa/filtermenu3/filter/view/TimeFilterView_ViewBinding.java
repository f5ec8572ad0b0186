/*
 * Connects TimeFilterView's fields to the views of its inflated layout by id and routes clicks on
 * five of them to onViewClicked. The constructor fails through Utils.findRequiredView or the cast
 * helpers when an id is missing or a view has the wrong type, so the layout and the field types
 * must agree. unbind reverses this work: it nulls every bound field, removes every click listener
 * and may run only once.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.mirevik.oa.v2.R;

/**
 * Keeps the target and each view that got a click listener, so unbind can remove those listeners
 * later.
 */
public class TimeFilterView_ViewBinding implements Unbinder {
  private TimeFilterView target;

  private View view7f0904f2;

  private View view7f0909a7;

  private View view7f0908bf;

  private View view7f0902a1;

  private View view7f0902a2;

  /**
   * Uses the target itself as the root to search, which fits a custom view that inflated its
   * layout into itself.
   */
  public TimeFilterView_ViewBinding(TimeFilterView target) {
    this(target, target);
  }

  public TimeFilterView_ViewBinding(final TimeFilterView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_follow_time_filter, "field 'mLlFollowTimeFilter' and method 'onViewClicked'");
    target.mLlFollowTimeFilter = Utils.castView(view, R.id.ll_follow_time_filter, "field 'mLlFollowTimeFilter'", LinearLayout.class);
    view7f0904f2 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread's next
    // cycle, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view7f0909a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view7f0908bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so only a lookup and a type check are needed.
    target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", LabelsView.class);
    target.mTvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'mTvTimeType'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_clear1, "field 'imgClear1' and method 'onViewClicked'");
    target.imgClear1 = Utils.castView(view, R.id.img_clear1, "field 'imgClear1'", ImageView.class);
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear2, "field 'imgClear2' and method 'onViewClicked'");
    target.imgClear2 = Utils.castView(view, R.id.img_clear2, "field 'imgClear2'", ImageView.class);
    view7f0902a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    target.mLlCustomerTime = Utils.findRequiredViewAsType(source, R.id.ll_customer_time, "field 'mLlCustomerTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeFilterView target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlFollowTimeFilter = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLabels = null;
    target.mTvTimeType = null;
    target.mIvArrow = null;
    target.imgClear1 = null;
    target.imgClear2 = null;
    target.llStartTime = null;
    target.llEndTime = null;
    target.mLlCustomerTime = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // target.
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f0909a7.setOnClickListener(null);
    view7f0909a7 = null;
    view7f0908bf.setOnClickListener(null);
    view7f0908bf = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
  }
}
