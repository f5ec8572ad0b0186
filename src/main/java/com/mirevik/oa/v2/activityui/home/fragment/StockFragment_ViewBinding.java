/*
 * Binds StockFragment's views from its inflated layout and releases them on unbind. The
 * constructor writes each view into the fragment's fields. ll_case2 clicks go to
 * onDateChosseClick, and tv_click_rest2 clicks go to onRefreshClick. Both of these views are also
 * kept here so unbind can detach their listeners. ButterKnife.bind in StockFragment.onCreateView
 * creates this binding, and onDestroyView calls unbind once per view.
 */
package com.mirevik.oa.v2.activityui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.customview.CustomerListView;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  /**
   * Held only so unbind can clear these listeners, which capture the fragment.
   */
  private View ll_case2View;
  private View tv_click_rest2View;

  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    target.tv_screen_title2 = Utils.findRequiredViewAsType(source, R.id.tv_screen_title2, "field 'tv_screen_title2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_case2, "field 'll_case2' and method 'onDateChosseClick'");
    target.ll_case2 = Utils.castView(view, R.id.ll_case2, "field 'll_case2'", LinearLayout.class);
    ll_case2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateChosseClick();
      }
    });
    // The field name differs from the resource id dashboard_tv_errormsg. The message names the
    // field, so a missing view is reported as 'tvErrorMsg'.
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.dashboard_tv_errormsg, "field 'tvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_rest2, "field 'tv_click_rest2' and method 'onRefreshClick'");
    target.tv_click_rest2 = Utils.castView(view, R.id.tv_click_rest2, "field 'tv_click_rest2'", TextView.class);
    tv_click_rest2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    target.loading_error2 = Utils.findRequiredViewAsType(source, R.id.loading_error2, "field 'loading_error2'", LinearLayout.class);
    target.loading_load2 = Utils.findRequiredViewAsType(source, R.id.loading_load2, "field 'loading_load2'", ImageView.class);
    target.loading_view2 = Utils.findRequiredViewAsType(source, R.id.loading_view2, "field 'loading_view2'", RelativeLayout.class);
    // Cast to CustomerListView, so a different widget type under this id makes the cast throw.
    target.lv_stocklist = Utils.findRequiredViewAsType(source, R.id.lv_stocklist, "field 'lv_stocklist'", CustomerListView.class);
    target.ll_stock = Utils.findRequiredViewAsType(source, R.id.ll_stock, "field 'll_stock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StockFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_screen_title2 = null;
    target.ll_case2 = null;
    target.tvErrorMsg = null;
    target.tv_click_rest2 = null;
    target.loading_error2 = null;
    target.loading_load2 = null;
    target.loading_view2 = null;
    target.lv_stocklist = null;
    target.ll_stock = null;

    // Removing the listeners drops their hold on the fragment, so the views do not keep it
    // reachable.
    ll_case2View.setOnClickListener(null);
    ll_case2View = null;
    tv_click_rest2View.setOnClickListener(null);
    tv_click_rest2View = null;
  }
}
