/*
 * Fills the view fields of an attachment row's ViewHolder from the row's inflated layout, and
 * later clears them. The constructor looks up each view by resource id, checks its type and stores
 * it on the holder. unbind sets the same fields to null and drops the holder reference, so it can
 * succeed only once per binding.
 */
package com.mirevik.oa.v2.activityui.other.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.mirevik.oa.v2.R;

public class AttachmentSwipeRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which also marks this binding as used up.
   */
  private AttachmentSwipeRecyclerViewAdapter.ViewHolder target;

  public AttachmentSwipeRecyclerViewAdapter$ViewHolder_ViewBinding(
      AttachmentSwipeRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.delete = Utils.findRequiredViewAsType(source, R.id.layout_action_delete, "field 'delete'", RelativeLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.img_attachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'img_attachment'", ImageView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
    target.mLlAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'mLlAttachment'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    // The tv_time field is bound to the view with id tv_createtime.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_time'", TextView.class);
    target.front = Utils.findRequiredViewAsType(source, R.id.front, "field 'front'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttachmentSwipeRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.swipe = null;
    target.img_attachment = null;
    target.pb_progress = null;
    target.mLlAttachment = null;
    target.tv_title = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.front = null;
  }
}
