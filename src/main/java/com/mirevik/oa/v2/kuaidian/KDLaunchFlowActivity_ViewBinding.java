/*
 * Looks up the views of KDLaunchFlowActivity by resource id, stores them in its fields, and hooks
 * four of them to submit, close, pickFlow and pickCustomerOrOrder. The constructor must run before
 * the activity touches any of those fields. unbind reverses it: it nulls every field it set and
 * removes all four click listeners, and a second call throws.
 */
package com.mirevik.oa.v2.kuaidian;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

public class KDLaunchFlowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private KDLaunchFlowActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131297165;

  private View view2131297234;

  private View view2131297158;

  private View view2131297160;

  @UiThread
  public KDLaunchFlowActivity_ViewBinding(KDLaunchFlowActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KDLaunchFlowActivity_ViewBinding(final KDLaunchFlowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must contain all of these views.
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.kd_launch_flow, "field 'tvFlow'", TextView.class);
    // The submit button is both a field and a click target: found once, cast to Button for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.kd_launch_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.kd_launch_submit, "field 'btnSubmit'", Button.class);
    view2131297165 = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks starts at most one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.kd_launch_line_container, "field 'llContainer'", LinearLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.kd_launch_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.kd_launch_line2, "field 'tvLine2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.kd_launch_line3, "field 'tvLine3'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.kd_launch_content, "field 'llContent'", LinearLayout.class);
    target.tvCustomerOrOrder = Utils.findRequiredViewAsType(source, R.id.kd_launch_customer_or_order, "field 'tvCustomerOrOrder'", TextView.class);
    target.mKdTvFlowtitle = Utils.findRequiredViewAsType(source, R.id.kd_tv_flowtitle, "field 'mKdTvFlowtitle'", TextView.class);
    target.mKdLlFlowtitle = Utils.findRequiredViewAsType(source, R.id.kd_ll_flowtitle, "field 'mKdLlFlowtitle'", LinearLayoutWithSeparateLine.class);
    // The back layout is stored as a field and its click runs close, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'close'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // The flow row opens the template picker through pickFlow.
    view = Utils.findRequiredView(source, R.id.kd_launch_flow_container, "field 'mKdLaunchFlowContainer' and method 'pickFlow'");
    target.mKdLaunchFlowContainer = Utils.castView(view, R.id.kd_launch_flow_container, "field 'mKdLaunchFlowContainer'", LinearLayoutWithSeparateLine.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFlow();
      }
    });
    // The customer or order row opens the picker through pickCustomerOrOrder.
    view = Utils.findRequiredView(source, R.id.kd_launch_customer_or_order_container, "field 'mKdLaunchCustomerOrOrderContainer' and method 'pickCustomerOrOrder'");
    target.mKdLaunchCustomerOrOrderContainer = Utils.castView(view, R.id.kd_launch_customer_or_order_container, "field 'mKdLaunchCustomerOrOrderContainer'", LinearLayoutWithSeparateLine.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCustomerOrOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is already null.
    KDLaunchFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.tvFlow = null;
    target.btnSubmit = null;
    target.llContainer = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.llContent = null;
    target.tvCustomerOrOrder = null;
    target.mKdTvFlowtitle = null;
    target.mKdLlFlowtitle = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mKdLaunchFlowContainer = null;
    target.mKdLaunchCustomerOrOrderContainer = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
  }
}
