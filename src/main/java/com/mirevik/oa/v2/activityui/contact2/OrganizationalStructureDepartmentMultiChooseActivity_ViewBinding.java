/*
 * Wires the department picker activity to its layout. Each view is looked up by id under a root
 * view, cast, and stored in the activity's field. Click listeners are attached for back, the
 * choice summary and confirm. The three clickable views are also kept here so unbind can detach
 * their listeners later. unbind clears every field and listener and works only once.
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

public class OrganizationalStructureDepartmentMultiChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private OrganizationalStructureDepartmentMultiChooseActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View imgBackClickView;

  private View tvChooseClickView;

  private View btnSureClickView;

  @UiThread
  public OrganizationalStructureDepartmentMultiChooseActivity_ViewBinding(OrganizationalStructureDepartmentMultiChooseActivity target) {
    // The single-argument form uses the window's decor view as the root, so ids are searched
    // across the whole activity view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalStructureDepartmentMultiChooseActivity_ViewBinding(final OrganizationalStructureDepartmentMultiChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // when it is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops rapid repeat clicks, so back() is not run several times for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.recycleViewIndicator = Utils.findRequiredViewAsType(source, R.id.recycleView_indicator, "field 'recycleViewIndicator'", RecyclerView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLayoutBack'", LinearLayout.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    // tv_choose is both a field and a click source; its clicks go to click(), which opens the
    // result screen only when something is picked.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'click'");
    target.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    tvChooseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The confirm view's clicks are routed to onsure().
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onsure'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsure();
      }
    });
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    target.mLlMultiChoose = Utils.findRequiredViewAsType(source, R.id.ll_multi_choose, "field 'mLlMultiChoose'", LinearLayout.class);
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'mBtnClear'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizationalStructureDepartmentMultiChooseActivity target = this.target;
    // Guard against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.container = null;
    target.recycleViewIndicator = null;
    target.mLayoutBack = null;
    target.mTvEdit = null;
    target.mIvSubmit = null;
    target.mTvChoose = null;
    target.mBtnSure = null;
    target.mLlNotice = null;
    target.mLlMultiChoose = null;
    target.mBtnClear = null;

    // Listeners are removed so the views stop calling back into the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvChooseClickView.setOnClickListener(null);
    tvChooseClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
