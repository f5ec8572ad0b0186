/*
 * Wires ProSubNodeActivity's fields to layout views in the same way. Each required id is found in
 * the source view and cast to its field type. Four views get debouncing click listeners:
 * layout_add calls showChoiceDialog, title-left calls back, title-right calls onClickMenu and
 * layout_project_des calls showNodeDetail. unbind nulls every field and removes those four
 * listeners, and it can run only once.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.pulltorefresh.PullToRefreshRecyclerView2;
import com.mirevik.oa.v2.R;

public class ProSubNodeActivity_ViewBinding implements Unbinder {
  private ProSubNodeActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View viewLayoutAdd;

  private View viewImgTitleLeft;

  private View viewImgTitleRight;

  private View viewLayoutProjectDes;

  /**
   * Looks in the activity's decor view, so the layout must already be inflated.
   */
  public ProSubNodeActivity_ViewBinding(ProSubNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProSubNodeActivity_ViewBinding(final ProSubNodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // If layout_add is missing, binding fails with an error that names both the field and
    // showChoiceDialog.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'mLayoutAdd' and method 'showChoiceDialog'");
    target.mLayoutAdd = Utils.castView(view, R.id.layout_add, "field 'mLayoutAdd'", RelativeLayout.class);
    viewLayoutAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChoiceDialog();
      }
    });
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", PullToRefreshRecyclerView2.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    viewImgTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'onClickMenu'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    viewImgTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvProjectExtra = Utils.findRequiredViewAsType(source, R.id.tv_project_extra, "field 'mTvProjectExtra'", TextView.class);
    // The project description block is clickable as well as stored; a tap calls showNodeDetail.
    view = Utils.findRequiredView(source, R.id.layout_project_des, "field 'mLayoutProjectDes' and method 'showNodeDetail'");
    target.mLayoutProjectDes = Utils.castView(view, R.id.layout_project_des, "field 'mLayoutProjectDes'", LinearLayout.class);
    viewLayoutProjectDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNodeDetail();
      }
    });
    target.mTvStructureNumber = Utils.findRequiredViewAsType(source, R.id.tv_structure_number, "field 'mTvStructureNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ProSubNodeActivity target = this.target;
    // Guards against a second unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mLayoutAdd = null;
    target.mLlLoading = null;
    target.mRecycleView = null;
    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mTvProjectTitle = null;
    target.mTvStatus = null;
    target.mTvProjectExtra = null;
    target.mLayoutProjectDes = null;
    target.mTvStructureNumber = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // activity.
    viewLayoutAdd.setOnClickListener(null);
    viewLayoutAdd = null;
    viewImgTitleLeft.setOnClickListener(null);
    viewImgTitleLeft = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
    viewLayoutProjectDes.setOnClickListener(null);
    viewLayoutProjectDes = null;
  }
}
