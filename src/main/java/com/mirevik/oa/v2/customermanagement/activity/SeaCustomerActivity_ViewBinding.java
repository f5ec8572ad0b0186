/*
 * Binds SeaCustomerActivity's view fields by id from a source view and wires the left title button
 * to call back() through a debouncing click listener. The one-argument constructor uses the
 * window's decor view as the source. unbind nulls every bound field and removes the listener, and
 * a second call throws because target is already cleared.
 */
package com.mirevik.oa.v2.customermanagement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class SeaCustomerActivity_ViewBinding implements Unbinder {
  private SeaCustomerActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View mImgTitleLeftView;

  public SeaCustomerActivity_ViewBinding(SeaCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeaCustomerActivity_ViewBinding(final SeaCustomerActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the id is missing from the
    // layout or its view has the wrong type.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    target.mImgTitleArrow = Utils.findRequiredViewAsType(source, R.id.img_title_arrow, "field 'mImgTitleArrow'", ImageView.class);
    target.mLayoutTitleAction = Utils.findRequiredViewAsType(source, R.id.layout_title_action, "field 'mLayoutTitleAction'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    mImgTitleLeftView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so back() is not
    // triggered twice by one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mLayoutCustomerContainer = Utils.findRequiredViewAsType(source, R.id.layout_customer_container, "field 'mLayoutCustomerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SeaCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above instead of touching
    // the activity again.
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleArrow = null;
    target.mLayoutTitleAction = null;
    target.mImgTitleLeft = null;
    target.mLayoutCustomerContainer = null;

    mImgTitleLeftView.setOnClickListener(null);
    mImgTitleLeftView = null;
  }
}
