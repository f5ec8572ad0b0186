/*
 * Connects views of the customer contact layout to fields of CustomerContactActivity, and clears
 * them later. The constructor looks up each view by resource id under the source view and throws,
 * naming the field, if the view is missing or has the wrong class. unbind sets every field back to
 * null and can run only once.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class CustomerContactActivity_ViewBinding implements Unbinder {
  private CustomerContactActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the ids are searched in the whole
   * window content.
   */
  public CustomerContactActivity_ViewBinding(CustomerContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerContactActivity_ViewBinding(CustomerContactActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time instead of leaving a null field that would break later.
    target.commonContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'commonContainer'", DynamicPropertyTable.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", DynamicPropertyTable.class);
    target.llMoreBtn = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'llMoreBtn'", LinearLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call finds null
    // and throws "Bindings already cleared." No click listeners are bound here, so unbinding only
    // clears fields.
    CustomerContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonContainer = null;
    target.moreContainer = null;
    target.llMoreBtn = null;
    target.mLlLoading = null;
    target.mFragmentContainer = null;
    target.mImgBack = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mIvSubmit = null;
    target.mTvBack = null;
  }
}
