/*
 * Connects AttachmentActivity's annotated view fields to views in its layout. Clicks on the
 * title-left area go to click(), and clicks on the upload button go to addAttachment(). The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given source view and fails if a required view is missing or has the wrong type.
 * unbind clears every field and both click listeners, and it can be called only once.
 */
package com.mirevik.oa.v2.activityui.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class AttachmentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; calling unbind a second time throws IllegalStateException.
   */
  private AttachmentActivity target;

  /**
   * Kept so unbind can remove the title-left click listener.
   */
  private View view7f0902c5;

  /**
   * Kept so unbind can remove the upload click listener.
   */
  private View view7f0909dd;

  public AttachmentActivity_ViewBinding(AttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentActivity_ViewBinding(final AttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'imgTitleLeft' and method 'click'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'imgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not trigger back
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView_attachment, "field 'mRecyclerView'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'addAttachment'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    view7f0909dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttachment();
      }
    });
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    AttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBack = null;
    target.imgTitleLeft = null;
    target.tvTitle1 = null;
    target.mRecyclerView = null;
    target.llLoading = null;
    target.tvUpload = null;
    target.llUpdate = null;

    // Removing the listeners stops the views from holding references to the activity.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0909dd.setOnClickListener(null);
    view7f0909dd = null;
  }
}
