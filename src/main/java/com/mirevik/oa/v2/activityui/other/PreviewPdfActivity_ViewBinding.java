package com.mirevik.oa.v2.activityui.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.file.SuperFileView2;

/**
 * Binds PreviewPdfActivity's views and click handlers. unbind clears them all again, so the
 * activity keeps no view references afterwards.
 */
public class PreviewPdfActivity_ViewBinding implements Unbinder {
  private PreviewPdfActivity target;

  private View view_img_title_left;
  private View view_btn_download;
  private View view_btn_open;
  private View view_iv_delete;

  @UiThread
  public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPdfActivity_ViewBinding(final PreviewPdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    // Kept so unbind can detach the listener.
    view_img_title_left = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap cannot call a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mImgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle1'", TextView.class);
    target.mSuperFileView = Utils.findRequiredViewAsType(source, R.id.superFileView, "field 'mSuperFileView'", SuperFileView2.class);
    target.mActivityFileDisplay = Utils.findRequiredViewAsType(source, R.id.activity_file_display, "field 'mActivityFileDisplay'", LinearLayout.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    target.mIvFileHeader = Utils.findRequiredViewAsType(source, R.id.iv_file_header, "field 'mIvFileHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload' and method 'download'");
    target.mBtnDownload = Utils.castView(view, R.id.btn_download, "field 'mBtnDownload'", Button.class);
    view_btn_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvOtherOpen = Utils.findRequiredViewAsType(source, R.id.tv_openWithOtherApp, "field 'mTvOtherOpen'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen' and method 'onOpenWithOtherApp'");
    target.mBtnOpen = Utils.castView(view, R.id.btn_open, "field 'mBtnOpen'", Button.class);
    view_btn_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenWithOtherApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onBreakDownload'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view_iv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreakDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPdfActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mImgBack = null;
    target.mTvTitle1 = null;
    target.mSuperFileView = null;
    target.mActivityFileDisplay = null;
    target.mLlDownload = null;
    target.mIvFileHeader = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mBtnDownload = null;
    target.mLlProgress = null;
    target.mTvProgress = null;
    target.mTvOtherOpen = null;
    target.mProgressBar = null;
    target.mBtnOpen = null;
    target.mIvDelete = null;

    // The listeners capture target, so they are detached as well as dropped.
    view_img_title_left.setOnClickListener(null);
    view_img_title_left = null;
    view_btn_download.setOnClickListener(null);
    view_btn_download = null;
    view_btn_open.setOnClickListener(null);
    view_btn_open = null;
    view_iv_delete.setOnClickListener(null);
    view_iv_delete = null;
  }
}
