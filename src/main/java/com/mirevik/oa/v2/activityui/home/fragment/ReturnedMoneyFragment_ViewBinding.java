/*
 * Binds ReturnedMoneyFragment's views from an inflated layout, wires three click listeners, and
 * releases them again. The constructor looks up each view by resource id and writes it into the
 * fragment's fields. ll_case4 and tv_click_rest4 forward clicks to onViewClicked, and ll_pay
 * forwards them to onReturnedClick. Each clickable view is also kept in a field of this class so
 * unbind can detach its listener. unbind clears the fragment's fields and listeners, and works
 * only once per binding.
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

public class ReturnedMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means this binding has already
   * been released.
   */
  private ReturnedMoneyFragment target;

  /**
   * These three views are kept only so unbind can remove their listeners, which hold the fragment
   * through the captured target.
   */
  private View llCase4View;
  private View tvClickRest4View;
  private View llPayView;

  public ReturnedMoneyFragment_ViewBinding(final ReturnedMoneyFragment target, View source) {
    this.target = target;

    target.tv_screen_title4 = Utils.findRequiredViewAsType(source, R.id.tv_screen_title4, "field 'tv_screen_title4'", TextView.class);
    // findRequiredView throws if the id is not in the layout, so every view looked up here must
    // exist in the inflated layout.
    View view = Utils.findRequiredView(source, R.id.ll_case4, "field 'll_case4' and method 'onViewClicked'");
    target.ll_case4 = Utils.castView(view, R.id.ll_case4, "field 'll_case4'", LinearLayout.class);
    llCase4View = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, so the one handler can serve both ll_case4 and
        // tv_click_rest4.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_rest4, "field 'tv_click_rest4' and method 'onViewClicked'");
    target.tv_click_rest4 = Utils.castView(view, R.id.tv_click_rest4, "field 'tv_click_rest4'", TextView.class);
    tvClickRest4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading_error4 = Utils.findRequiredViewAsType(source, R.id.loading_error4, "field 'loading_error4'", LinearLayout.class);
    target.loading_load4 = Utils.findRequiredViewAsType(source, R.id.loading_load4, "field 'loading_load4'", ImageView.class);
    target.loading_view4 = Utils.findRequiredViewAsType(source, R.id.loading_view4, "field 'loading_view4'", RelativeLayout.class);
    target.tv_payment_1 = Utils.findRequiredViewAsType(source, R.id.payment_tv_1, "field 'tv_payment_1'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.view_payment_1 = Utils.findRequiredView(source, R.id.payment_view_1, "field 'view_payment_1'");
    target.tv_payment_2 = Utils.findRequiredViewAsType(source, R.id.payment_tv_2, "field 'tv_payment_2'", TextView.class);
    target.view_payment_2 = Utils.findRequiredView(source, R.id.payment_view_2, "field 'view_payment_2'");
    target.tv_payment_3 = Utils.findRequiredViewAsType(source, R.id.payment_tv_3, "field 'tv_payment_3'", TextView.class);
    target.view_payment_3 = Utils.findRequiredView(source, R.id.payment_view_3, "field 'view_payment_3'");
    target.payment_tv_all = Utils.findRequiredViewAsType(source, R.id.payment_tv_all, "field 'payment_tv_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onReturnedClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    llPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnedClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReturnedMoneyFragment target = this.target;
    // A second call to unbind fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_screen_title4 = null;
    target.ll_case4 = null;
    target.tv_click_rest4 = null;
    target.loading_error4 = null;
    target.loading_load4 = null;
    target.loading_view4 = null;
    target.tv_payment_1 = null;
    target.view_payment_1 = null;
    target.tv_payment_2 = null;
    target.view_payment_2 = null;
    target.tv_payment_3 = null;
    target.view_payment_3 = null;
    target.payment_tv_all = null;
    target.ll_pay = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    llCase4View.setOnClickListener(null);
    llCase4View = null;
    tvClickRest4View.setOnClickListener(null);
    tvClickRest4View = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
  }
}
