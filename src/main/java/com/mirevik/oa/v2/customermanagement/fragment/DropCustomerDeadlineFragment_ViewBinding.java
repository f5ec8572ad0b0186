/*
 * Connects DropCustomerDeadlineFragment to its layout by assigning the title texts, containers and
 * deadline rows to the fragment's fields. It also makes the dim area and four deadline text views
 * clickable, forwarding taps to onClose, onFollowup, onVisit, onCall and onOrder. Each clickable
 * view is kept in a field of this binder so unbind can detach its listener, and unbind then clears
 * every bound field and those kept views. The constructor needs an inflated view containing every
 * listed id, and unbind may run only once.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DropCustomerDeadlineFragment_ViewBinding implements Unbinder {
  private DropCustomerDeadlineFragment target;

  /**
   * These hold the views that received click listeners; without them unbind could not remove the
   * listeners, and the views would keep calling into the fragment after unbinding.
   */
  private View dimListenerView;
  private View followupDeadlineListenerView;
  private View visitDeadlineListenerView;
  private View callDeadlineListenerView;
  private View orderDeadlineListenerView;

  public DropCustomerDeadlineFragment_ViewBinding(final DropCustomerDeadlineFragment target,
      View source) {
    this.target = target;

    // view is reused: each clickable id is found once, cast into the fragment field, stored for
    // unbind, then given its listener, so field and listener always refer to the same view.
    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'orderTitleText'", TextView.class);
    // R.id.dim serves both as the dimContainer field and as a tap target that calls onClose.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dimContainer' and method 'onClose'");
    target.dimContainer = Utils.castView(view, R.id.dim, "field 'dimContainer'", LinearLayout.class);
    dimListenerView = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession before
    // calling doClick; target is final so the listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.followupContainer = Utils.findRequiredViewAsType(source, R.id.followup_container, "field 'followupContainer'", LinearLayout.class);
    target.orderContainer = Utils.findRequiredViewAsType(source, R.id.order_container, "field 'orderContainer'", LinearLayout.class);
    target.followupView = Utils.findRequiredViewAsType(source, R.id.followup, "field 'followupView'", LinearLayout.class);
    target.visitView = Utils.findRequiredViewAsType(source, R.id.visit, "field 'visitView'", LinearLayout.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call, "field 'callView'", LinearLayout.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.order, "field 'orderView'", LinearLayout.class);
    // Each deadline row pairs a display-only text (tv_followup_deadline here) with a clickable
    // text (tv_followup) that calls the fragment's handler; visit, call and order repeat this
    // pattern.
    target.followupDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_followup_deadline, "field 'followupDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_followup, "field 'followupDeadline' and method 'onFollowup'");
    target.followupDeadline = Utils.castView(view, R.id.tv_followup, "field 'followupDeadline'", TextView.class);
    followupDeadlineListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowup();
      }
    });
    target.visitDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_visit_deadline, "field 'visitDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit, "field 'visitDeadline' and method 'onVisit'");
    target.visitDeadline = Utils.castView(view, R.id.tv_visit, "field 'visitDeadline'", TextView.class);
    visitDeadlineListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisit();
      }
    });
    target.callDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_call_deadline, "field 'callDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'callDeadline' and method 'onCall'");
    target.callDeadline = Utils.castView(view, R.id.tv_call, "field 'callDeadline'", TextView.class);
    callDeadlineListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    target.orderDeadlineText = Utils.findRequiredViewAsType(source, R.id.tv_order_deadline, "field 'orderDeadlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'orderDeadline' and method 'onOrder'");
    target.orderDeadline = Utils.castView(view, R.id.tv_order, "field 'orderDeadline'", TextView.class);
    orderDeadlineListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrder();
      }
    });
  }

  @Override
  public void unbind() {
    DropCustomerDeadlineFragment target = this.target;
    // target is cleared before any field, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.orderTitleText = null;
    target.dimContainer = null;
    target.followupContainer = null;
    target.orderContainer = null;
    target.followupView = null;
    target.visitView = null;
    target.callView = null;
    target.orderView = null;
    target.followupDeadlineText = null;
    target.followupDeadline = null;
    target.visitDeadlineText = null;
    target.visitDeadline = null;
    target.callDeadlineText = null;
    target.callDeadline = null;
    target.orderDeadlineText = null;
    target.orderDeadline = null;

    // The constructor sets every kept view, so none is null here; removing each listener drops the
    // reference it holds to the fragment.
    dimListenerView.setOnClickListener(null);
    dimListenerView = null;
    followupDeadlineListenerView.setOnClickListener(null);
    followupDeadlineListenerView = null;
    visitDeadlineListenerView.setOnClickListener(null);
    visitDeadlineListenerView = null;
    callDeadlineListenerView.setOnClickListener(null);
    callDeadlineListenerView = null;
    orderDeadlineListenerView.setOnClickListener(null);
    orderDeadlineListenerView = null;
  }
}
