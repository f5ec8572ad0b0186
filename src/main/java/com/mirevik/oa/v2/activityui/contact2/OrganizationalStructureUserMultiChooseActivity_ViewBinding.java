/*
 * Wires the user picker activity to its layout. Each view is found by id under a root view, cast,
 * and assigned to the activity's fields, including the close image that the department picker
 * lacks. Click listeners send back, choice-summary and confirm taps to the activity's methods.
 * Those three views are also stored here so unbind can remove their listeners. unbind nulls every
 * field and listener and throws if called twice.
 */
package com.mirevik.oa.v2.activityui.contact2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class OrganizationalStructureUserMultiChooseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private OrganizationalStructureUserMultiChooseActivity target;

  /**
   * Held only so unbind can detach the listeners from these clickable views.
   */
  private View imgBackClickView;

  private View tvChooseClickView;

  private View btnSureClickView;

  @UiThread
  public OrganizationalStructureUserMultiChooseActivity_ViewBinding(OrganizationalStructureUserMultiChooseActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalStructureUserMultiChooseActivity_ViewBinding(
      final OrganizationalStructureUserMultiChooseActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that depend on this view, for the error raised
    // when it is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener ignores quick repeat taps, so back() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleView_indicator, "field 'recycleViewIndicator'", RecyclerView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLayoutBack'", LinearLayout.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    // tv_choose is bound as a field and forwards clicks to click().
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'click'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    tvChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The confirm view's clicks go to onsure().
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onsure'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsure();
      }
    });
    // mIvClose is only bound; no click listener is attached to it here.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    target.mLlMultiChoose = Utils.findRequiredViewAsType(source, R.id.ll_multi_choose, "field 'mLlMultiChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationalStructureUserMultiChooseActivity target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references the views.
    target.imgBack = null;
    target.tvTitle = null;
    target.container = null;
    target.recycleViewIndicator = null;
    target.mLayoutBack = null;
    target.mTvEdit = null;
    target.mIvSubmit = null;
    target.mTvChoose = null;
    target.mBtnSure = null;
    target.mIvClose = null;
    target.mLlNotice = null;
    target.mLlMultiChoose = null;

    // Listeners are removed so taps no longer reach the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvChooseClickView.setOnClickListener(null);
    tvChooseClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
