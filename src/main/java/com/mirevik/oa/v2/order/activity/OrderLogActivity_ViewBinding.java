/*
 * Connects OrderLogActivity's bound fields to views found under a source view, which is the
 * window's decor view when only the activity is passed. Both title views get debounced click
 * listeners that forward to the activity's onClick. Those two views are kept so unbind can detach
 * their listeners. unbind clears every field and can succeed only once.
 */
package com.mirevik.oa.v2.order.activity;

import android.view.View;
import android.widget.LinearLayout;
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

public class OrderLogActivity_ViewBinding implements Unbinder {
  private OrderLogActivity target;

  private View view2131296965;

  private View view2131296967;

  @UiThread
  public OrderLogActivity_ViewBinding(OrderLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogActivity_ViewBinding(final OrderLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    // Kept only so unbind can remove this view's listener later.
    view2131296965 = view;
    // Rapid repeat taps are dropped before they reach the activity's onClick, which receives the
    // tapped view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are looked up and cast in a single call.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'imgTitleRight' and method 'onClick'");
    target.imgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'imgTitleRight'", RelativeLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.lvRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_recycleView, "field 'lvRecycleView'", PullToRefreshRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.imgTitleRight = null;
    target.llLoading = null;
    target.lvRecycleView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
