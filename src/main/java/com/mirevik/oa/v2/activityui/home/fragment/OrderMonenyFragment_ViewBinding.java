/*
 * Connects OrderMonenyFragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view and writes the result into
 * the matching fragment field, failing if a view is absent or of the wrong type. Four clickable
 * views also get a DebouncingOnClickListener that forwards to onDateChosseClick, onRefreshClick,
 * onOrderNumberClick or onOrderMoneyClick. unbind sets those fields to null and removes the
 * listeners.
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

import me.itangqi.waveloadingview.WaveLoadingView;

public class OrderMonenyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OrderMonenyFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are set to null.
   */
  private View viewLlCase3;

  private View viewTvClickRest3;

  private View viewLlDashboardOrderNumber;

  private View viewLlDashboardOrderMoney;

  public OrderMonenyFragment_ViewBinding(final OrderMonenyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // is not of the given class, so a layout mismatch fails at bind time.
    target.tv_screen_title3 = Utils.findRequiredViewAsType(source, R.id.tv_screen_title3, "field 'tv_screen_title3'", TextView.class);
    // Views with a click handler are first found untyped and then cast, so the same reference
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_case3, "field 'll_case3' and method 'onDateChosseClick'");
    target.ll_case3 = Utils.castView(view, R.id.ll_case3, "field 'll_case3'", LinearLayout.class);
    viewLlCase3 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself, so one tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateChosseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_rest3, "field 'tv_click_rest3' and method 'onRefreshClick'");
    target.tv_click_rest3 = Utils.castView(view, R.id.tv_click_rest3, "field 'tv_click_rest3'", TextView.class);
    viewTvClickRest3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick();
      }
    });
    target.loading_error3 = Utils.findRequiredViewAsType(source, R.id.loading_error3, "field 'loading_error3'", LinearLayout.class);
    target.loading_load3 = Utils.findRequiredViewAsType(source, R.id.loading_load3, "field 'loading_load3'", ImageView.class);
    target.loading_view3 = Utils.findRequiredViewAsType(source, R.id.loading_view3, "field 'loading_view3'", RelativeLayout.class);
    target.waveLoadingView1 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView1, "field 'waveLoadingView1'", WaveLoadingView.class);
    target.tv_target_count = Utils.findRequiredViewAsType(source, R.id.tv_target_count, "field 'tv_target_count'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashboard_order_number, "field 'll_dashboard_order_number' and method 'onOrderNumberClick'");
    target.ll_dashboard_order_number = Utils.castView(view, R.id.ll_dashboard_order_number, "field 'll_dashboard_order_number'", LinearLayout.class);
    viewLlDashboardOrderNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderNumberClick();
      }
    });
    target.waveLoadingView2 = Utils.findRequiredViewAsType(source, R.id.waveLoadingView2, "field 'waveLoadingView2'", WaveLoadingView.class);
    target.tv_target_money = Utils.findRequiredViewAsType(source, R.id.tv_target_money, "field 'tv_target_money'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashboard_order_money, "field 'll_dashboard_order_money' and method 'onOrderMoneyClick'");
    target.ll_dashboard_order_money = Utils.castView(view, R.id.ll_dashboard_order_money, "field 'll_dashboard_order_money'", LinearLayout.class);
    viewLlDashboardOrderMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderMoneyClick();
      }
    });
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderMonenyFragment target = this.target;
    // Checking and clearing target first makes a second call throw instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_screen_title3 = null;
    target.ll_case3 = null;
    target.tv_click_rest3 = null;
    target.loading_error3 = null;
    target.loading_load3 = null;
    target.loading_view3 = null;
    target.waveLoadingView1 = null;
    target.tv_target_count = null;
    target.tv_order_count = null;
    target.ll_dashboard_order_number = null;
    target.waveLoadingView2 = null;
    target.tv_target_money = null;
    target.tv_order_money = null;
    target.ll_dashboard_order_money = null;
    target.ll_money = null;

    // Listeners are removed through the stored views, not the fragment fields, which are already
    // null here.
    viewLlCase3.setOnClickListener(null);
    viewLlCase3 = null;
    viewTvClickRest3.setOnClickListener(null);
    viewTvClickRest3 = null;
    viewLlDashboardOrderNumber.setOnClickListener(null);
    viewLlDashboardOrderNumber = null;
    viewLlDashboardOrderMoney.setOnClickListener(null);
    viewLlDashboardOrderMoney = null;
  }
}
