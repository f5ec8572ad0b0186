/*
 * Binds the views of SaleAddOrEditActivity to its fields and wires three click handlers, then
 * undoes this on unbind. The constructor looks up each required view by id and fails if a view is
 * missing or has the wrong type. It keeps the clickable views so their listeners can be removed
 * later. unbind may run once: it clears the target reference, nulls the activity's view fields,
 * then detaches the listeners.
 */
package com.mirevik.oa.v2.activityui.sale;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class SaleAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the already-cleared flag.
   */
  private SaleAddOrEditActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View layoutBackView;

  private View tvEditView;

  private View layoutMoreView;

  public SaleAddOrEditActivity_ViewBinding(SaleAddOrEditActivity target) {
    // Lookups use the window's decor view as root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SaleAddOrEditActivity_ViewBinding(final SaleAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The description string only feeds the error message when the view is absent. castView checks
    // the type separately, so the plain View reference can still receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onBackActivity'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    layoutBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onBackActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackActivity();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onSubmit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.cellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'cellsContainer'", DynamicPropertyTable.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
    // moreButton is typed as ViewGroup, so any layout container at layout_more passes the cast.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'moreButton' and method 'onLoadMore'");
    target.moreButton = Utils.castView(view, R.id.layout_more, "field 'moreButton'", ViewGroup.class);
    layoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadMore();
      }
    });
  }

  @Override
  public void unbind() {
    SaleAddOrEditActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mFragmentContainer = null;
    target.mImgBack = null;
    target.mTvBack = null;
    target.cellsContainer = null;
    target.moreContainer = null;
    target.moreButton = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
  }
}
