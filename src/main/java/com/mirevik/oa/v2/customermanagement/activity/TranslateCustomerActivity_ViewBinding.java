/*
 * Connects the customer-transfer activity to its layout. The constructor looks up each required
 * view by id, casts it and stores it on the activity. It also attaches debounced click listeners
 * for submit, the status row, the responsible-person row and back, all forwarding to the
 * activity's click method. The clickable views are kept here as well, so unbind can detach their
 * listeners after clearing the activity's view fields; unbind may run only once.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.widget.LinearLayoutWithSeparateLine;

public class TranslateCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private TranslateCustomerActivity target;

  /**
   * The four clickable views, in the order submit, status row, responsible-person row and back,
   * kept only so their listeners can be removed.
   */
  private View view7f090a20;

  private View view7f090552;

  private View view7f090510;

  private View view7f0903d2;

  public TranslateCustomerActivity_ViewBinding(TranslateCustomerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TranslateCustomerActivity_ViewBinding(final TranslateCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the description
    // string is used in that error.
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mTxtNewStatus = Utils.findRequiredViewAsType(source, R.id.txt_new_status, "field 'mTxtNewStatus'", TextView.class);
    target.mTxtNewResponsiblePerson = Utils.findRequiredViewAsType(source, R.id.txt_new_responsible_person, "field 'mTxtNewResponsiblePerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'click'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    view7f090a20 = view;
    // The debounced listener ignores clicks that arrive in quick succession and forwards the
    // clicked view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'mLlStatus' and method 'click'");
    target.mLlStatus = Utils.castView(view, R.id.ll_status, "field 'mLlStatus'", LinearLayoutWithSeparateLine.class);
    view7f090552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_responsible_person, "field 'mLlNewResponsiblePerson' and method 'click'");
    target.mLlNewResponsiblePerson = Utils.castView(view, R.id.ll_new_responsible_person, "field 'mLlNewResponsiblePerson'", LinearLayoutWithSeparateLine.class);
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mLayoutBack' and method 'click'");
    // The back id is cast to LinearLayout, so the layout element with that id must be a
    // LinearLayout or a subclass of it.
    target.mLayoutBack = Utils.castView(view, R.id.iv_back, "field 'mLayoutBack'", LinearLayout.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  public void unbind() {
    TranslateCustomerActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHint = null;
    target.mTxtNewStatus = null;
    target.mTxtNewResponsiblePerson = null;
    target.mTxtSubmit = null;
    target.mLlStatus = null;
    target.mLlNewResponsiblePerson = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view7f090a20.setOnClickListener(null);
    view7f090a20 = null;
    view7f090552.setOnClickListener(null);
    view7f090552 = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
  }
}
