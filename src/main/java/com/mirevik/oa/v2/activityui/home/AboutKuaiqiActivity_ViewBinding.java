/*
 * Binds AboutKuaiqiActivity's views and click handlers from a root view and clears them again in
 * unbind. The constructor looks up each id with the Utils helpers, assigns the activity's fields,
 * and attaches DebouncingOnClickListener instances that forward to onClick or back. The clickable
 * views are kept in fields so unbind can detach their listeners; unbind works once, and a second
 * call throws.
 */
package com.mirevik.oa.v2.activityui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AboutKuaiqiActivity_ViewBinding implements Unbinder {
  private AboutKuaiqiActivity target;

  /**
   * Kept only so unbind can remove listeners; the service agreement and privacy policy views have
   * no field on the activity.
   */
  private View layoutEvaluateView;
  private View layoutNewVersionView;
  private View layoutQRCodeView;
  private View backView;
  private View serviceAgreementView;
  private View privacyPolicyView;

  public AboutKuaiqiActivity_ViewBinding(AboutKuaiqiActivity target) {
    // Searches from the window's decor view, so it must run after setContentView, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AboutKuaiqiActivity_ViewBinding(final AboutKuaiqiActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is absent from source, and the description string goes
    // into that error message.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_evaluate, "field 'layoutEvaluate' and method 'onClick'");
    target.layoutEvaluate = Utils.castView(view, R.id.layout_evaluate, "field 'layoutEvaluate'", LinearLayout.class);
    layoutEvaluateView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_version, "field 'layoutNewVersion' and method 'onClick'");
    target.layoutNewVersion = Utils.castView(view, R.id.layout_new_version, "field 'layoutNewVersion'", LinearLayout.class);
    layoutNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityAboutKuaiqi = Utils.findRequiredViewAsType(source, R.id.activity_about_kuaiqi, "field 'activityAboutKuaiqi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_QR_code, "field 'layoutQRCode' and method 'onClick'");
    target.layoutQRCode = Utils.castView(view, R.id.layout_QR_code, "field 'layoutQRCode'", LinearLayout.class);
    layoutQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.home_about_new, "field 'tvNew'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.home_about_version, "field 'tvVersion'", TextView.class);
    // btn_back has no field on the activity; only its listener is bound, calling back().
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_agreement, "method 'onClick'");
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AboutKuaiqiActivity target = this.target;
    // target is cleared right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.layoutEvaluate = null;
    target.layoutNewVersion = null;
    target.activityAboutKuaiqi = null;
    target.layoutQRCode = null;
    target.tvNew = null;
    target.tvVersion = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable.
    layoutEvaluateView.setOnClickListener(null);
    layoutEvaluateView = null;
    layoutNewVersionView.setOnClickListener(null);
    layoutNewVersionView = null;
    layoutQRCodeView.setOnClickListener(null);
    layoutQRCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
