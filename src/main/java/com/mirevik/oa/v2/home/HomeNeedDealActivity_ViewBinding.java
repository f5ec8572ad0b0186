/*
 * Binds HomeNeedDealActivity's six view fields from a root view. It makes layout_back, not
 * img_back, the clickable control, forwarding debounced clicks to back, which finishes the
 * activity. The constructor requires every listed id to be present under the root, or it throws.
 * unbind clears the fields and the one listener, and throws IllegalStateException if the bindings
 * are already cleared.
 */
package com.mirevik.oa.v2.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class HomeNeedDealActivity_ViewBinding implements Unbinder {
  private HomeNeedDealActivity target;

  private View view7f0903d2;

  public HomeNeedDealActivity_ViewBinding(HomeNeedDealActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeNeedDealActivity_ViewBinding(final HomeNeedDealActivity target, View source) {
    this.target = target;

    View view;
    // img_back is only bound as a field; taps are handled on layout_back below.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    // The description names the field and the back method so a missing layout_back id reports
    // both.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'back'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    // fl_container is the same id the activity passes to its fragment transaction.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeNeedDealActivity target = this.target;
    // A second unbind throws here rather than reaching the nulled view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mIvSubmit = null;
    target.mFlContainer = null;

    // The listener is removed through the kept view because target.mLayoutBack was nulled above.
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
  }
}
