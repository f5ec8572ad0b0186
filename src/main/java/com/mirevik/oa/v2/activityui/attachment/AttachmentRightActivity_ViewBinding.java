/*
 * Connects AttachmentRightActivity's view fields to its layout. Taps on the title-left area go to
 * click(), and taps on the layout_type1 row go to toggleCbAll(). The two-argument constructor
 * resolves each id under the given source view and fails if a required view is missing or has the
 * wrong type. The one-argument form uses the window's decor view. unbind nulls all fields and
 * detaches both listeners, and it can run only once.
 */
package com.mirevik.oa.v2.activityui.attachment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AttachmentRightActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a later unbind throws IllegalStateException.
   */
  private AttachmentRightActivity target;

  /**
   * Held only so unbind can remove the title-left listener.
   */
  private View view7f0902c5;

  /**
   * Held only so unbind can remove the layoutType1 listener.
   */
  private View view7f090452;

  public AttachmentRightActivity_ViewBinding(AttachmentRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentRightActivity_ViewBinding(final AttachmentRightActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'click'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    // The cb1 checkbox is bound on its own; the row's listener is the one that calls toggleCbAll.
    view = Utils.findRequiredView(source, R.id.layout_type1, "field 'layoutType1' and method 'toggleCbAll'");
    target.layoutType1 = Utils.castView(view, R.id.layout_type1, "field 'layoutType1'", RelativeLayout.class);
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCbAll();
      }
    });
    // rvUser is bound without any listener.
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttachmentRightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBack = null;
    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.cb1 = null;
    target.layoutType1 = null;
    target.rvUser = null;

    // Removing both listeners drops the views' references to the activity.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
  }
}
