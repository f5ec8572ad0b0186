/*
 * Connects OrderLogSearchActivity's bound fields to views found under a source view, which is the
 * window's decor view when only the activity is passed. The back view and the clean icon get
 * debounced click listeners that forward to the activity's onClick. Those two views are kept so
 * unbind can detach their listeners. unbind clears every field and can succeed only once.
 */
package com.mirevik.oa.v2.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class OrderLogSearchActivity_ViewBinding implements Unbinder {
  private OrderLogSearchActivity target;

  private View view2131296965;

  private View view2131297046;

  @UiThread
  public OrderLogSearchActivity_ViewBinding(OrderLogSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogSearchActivity_ViewBinding(final OrderLogSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'onClick'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", RelativeLayout.class);
    // Kept only so unbind can remove this view's listener later.
    view2131296965 = view;
    // Rapid repeat taps are dropped; the activity's onClick receives the tapped view and switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box has no click method, so it is only looked up and cast.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", PullToRefreshRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogSearchActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleLeft = null;
    target.edtSearch = null;
    target.ivClean = null;
    target.llLoading = null;
    target.lvSearch = null;

    // Listeners are removed before the references are dropped, so neither view calls into the
    // activity afterwards.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
