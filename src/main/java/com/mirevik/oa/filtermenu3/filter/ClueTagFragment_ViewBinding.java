/*
 * Looks up each view the tag fragment uses in the inflated layout, assigns it to the fragment's
 * fields, and routes clicks on the back arrow and the two buttons to the fragment's back and
 * onViewClicked methods. The constructor does all of this at once. unbind reverses it by clearing
 * the fields and detaching the listeners, and it can run only once.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class ClueTagFragment_ViewBinding implements Unbinder {
  private ClueTagFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f09030a;

  private View view7f0900c2;

  private View view7f0900d2;

  public ClueTagFragment_ViewBinding(final ClueTagFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view7f09030a = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mNestListView = Utils.findRequiredViewAsType(source, R.id.nestListView, "field 'mNestListView'", NestListView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_tag, "field 'mBtnClearTag' and method 'onViewClicked'");
    target.mBtnClearTag = Utils.castView(view, R.id.btn_clear_tag, "field 'mBtnClearTag'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClueTagFragment target = this.target;
    // target is nulled on the first unbind, so a second call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvName = null;
    target.mNestListView = null;
    target.mBtnClearTag = null;
    target.mBtnSure = null;
    target.mLayoutTitle = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // click handlers.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
