/*
 * Binds the thirteen views of a HomeNeedDeelReportAdapter.ViewHolder row to its fields and clears
 * them again on release. The constructor resolves every id against the row's inflated source view;
 * unbind nulls the same set of fields, so adding a view means editing both methods.
 */
package com.mirevik.oa.v2.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class HomeNeedDeelReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what guards against a second
   * unbind.
   */
  private HomeNeedDeelReportAdapter.ViewHolder target;

  public HomeNeedDeelReportAdapter$ViewHolder_ViewBinding(
      HomeNeedDeelReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every required lookup throws with the quoted field name if the id is not found or the view's
    // class differs, so binding fails at once on a layout mismatch.
    target.mLlNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mLlNoMessage'", LinearLayout.class);
    target.mImgDiscussStatus = Utils.findRequiredViewAsType(source, R.id.img_discuss_status, "field 'mImgDiscussStatus'", ImageView.class);
    target.mTvDisscussNum = Utils.findRequiredViewAsType(source, R.id.tv_disscuss_num, "field 'mTvDisscussNum'", TextView.class);
    target.mLayoutDiscuss = Utils.findRequiredViewAsType(source, R.id.layout_discuss, "field 'mLayoutDiscuss'", LinearLayout.class);
    // Only mViewAck is kept as a plain View and skips the type check.
    target.mViewAck = Utils.findRequiredView(source, R.id.view_ack, "field 'mViewAck'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvResponser = Utils.findRequiredViewAsType(source, R.id.tv_responser, "field 'mTvResponser'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_timeOut, "field 'mTvTimeOut'", TextView.class);
    target.mIvRepeattask = Utils.findRequiredViewAsType(source, R.id.iv_repeattask, "field 'mIvRepeattask'", ImageView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNeedDeelReportAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here because the first call set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder stop referencing the views.
    target.mLlNoMessage = null;
    target.mImgDiscussStatus = null;
    target.mTvDisscussNum = null;
    target.mLayoutDiscuss = null;
    target.mViewAck = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvResponser = null;
    target.mTvTime = null;
    target.mTvTimeOut = null;
    target.mIvRepeattask = null;
    target.mLlTime = null;
    target.mLayoutInfo = null;
  }
}
