/*
 * Binds the five row views of the call-record view holder by resource id, and later releases them.
 * The constructor fills the holder's fields from the row view and fails if any required view is
 * missing or has the wrong type. unbind clears the same fields and may run only once per binding.
 */
package com.mirevik.oa.v2.activityui.callrecorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CallRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept until unbind and set to null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CallRecordAdapter.ViewHolder target;

  @UiThread
  public CallRecordAdapter$ViewHolder_ViewBinding(CallRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDate = null;
    target.mIvUpload = null;
    target.mIvPlay = null;
    target.mProgressBar = null;
  }
}
