/*
 * Connects views of the customer edit layout to CustomerEditActivity fields and wires three of
 * them to onBack, onCommit and onLoadMore. Views are found under the window's decor view unless
 * another root is passed. Clickable views are kept privately so their listeners can be removed,
 * and unbind may run only once.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyTable;

public class CustomerEditActivity_ViewBinding implements Unbinder {
  private CustomerEditActivity target;

  private View layoutBackClickView;
  private View tvEditClickView;
  private View layoutMoreClickView;

  /**
   * The lookup root is the whole window content.
   */
  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
    this.target = target;

    View view;
    // The back container becomes a LinearLayout field and also a click target that calls onBack. A
    // missing id or a wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onBack'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    layoutBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clicks on the tv_edit text view call onCommit.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onCommit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    // The two DynamicPropertyTable containers are fields only, with no listener; of the
    // containers, only layout_more reacts to clicks, by calling onLoadMore.
    target.mCellsContainer = Utils.findRequiredViewAsType(source, R.id.cells_container, "field 'mCellsContainer'", DynamicPropertyTable.class);
    target.mMoreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'mMoreContainer'", DynamicPropertyTable.class);
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'mLayoutMore' and method 'onLoadMore'");
    target.mLayoutMore = Utils.castView(view, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
    layoutMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadMore();
      }
    });
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerEditActivity target = this.target;
    // Because of the local copy and the null check, a second unbind throws an
    // IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mCellsContainer = null;
    target.mMoreContainer = null;
    target.mLayoutMore = null;
    target.mFragmentContainer = null;
    target.mLlContent = null;

    // Listeners are removed after the activity fields are nulled; this still works because this
    // object holds its own references to the clickable views.
    layoutBackClickView.setOnClickListener(null);
    layoutBackClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    layoutMoreClickView.setOnClickListener(null);
    layoutMoreClickView = null;
  }
}
