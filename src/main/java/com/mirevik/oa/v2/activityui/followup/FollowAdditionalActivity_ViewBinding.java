/*
 * Connects a FollowAdditionalActivity to its layout views and click handlers. The constructor
 * looks up each view by resource id under the source view and stores it in a target field. For
 * eight of those views it also installs a debouncing click listener that forwards to a method on
 * the target, and keeps the view so the listener can be removed later. unbind then clears the
 * target's fields and those listeners, and it may run only once per binding.
 */
package com.mirevik.oa.v2.activityui.followup;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.multifuctionview.CommonMultiTabView;
import com.mirevik.oa.upload.view.ImageUploadGridView;
import com.mirevik.oa.v2.R;

public class FollowAdditionalActivity_ViewBinding implements Unbinder {
  private FollowAdditionalActivity target;

  /**
   * These hold the eight views that receive click listeners; they are kept only so unbind can
   * remove those listeners, and views bound without a listener are not stored here.
   */
  private View tvLocationView;
  private View tvAtView;
  private View layoutBackView;
  private View tvEditView;
  private View ivLocationDeleteView;
  private View ivAtDeleteView;
  private View editNextRemindView;
  private View llAddNextRemindView;

  public FollowAdditionalActivity_ViewBinding(FollowAdditionalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public FollowAdditionalActivity_ViewBinding(final FollowAdditionalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent under source or the view is not an
    // instance of the given class; the quoted string names the field in that error message.
    target.mCommonMultiTabView = Utils.findRequiredViewAsType(source, R.id.multiView, "field 'mCommonMultiTabView'", CommonMultiTabView.class);
    target.recordContainer = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'recordContainer'", LinearLayout.class);
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_upload_grid_view, "field 'imageGridView'", ImageUploadGridView.class);
    target.flLocation = Utils.findRequiredViewAsType(source, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    // For clickable views the lookup and the cast are split: findRequiredView fetches the view
    // once, castView types it for the field, and the same untyped reference is kept for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_location_text, "field 'tvLocation' and method 'pickerLocation'");
    target.tvLocation = Utils.castView(view, R.id.tv_location_text, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the main thread, so a quick double tap runs pickerLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickerLocation();
      }
    });
    target.flAtContainer = Utils.findRequiredViewAsType(source, R.id.fl_at, "field 'flAtContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_at_text, "field 'tvAt' and method 'pickerPeople'");
    target.tvAt = Utils.castView(view, R.id.tv_at_text, "field 'tvAt'", TextView.class);
    tvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickerPeople();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'etContent'", EditText.class);
    // The back layout routes through the activity's own onBackPressed, the same method the system
    // back key invokes.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onBackPressed'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'submit'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_location_delete, "field 'mIvLocationDelete' and method 'rmLocation'");
    target.mIvLocationDelete = Utils.castView(view, R.id.iv_location_delete, "field 'mIvLocationDelete'", ImageView.class);
    ivLocationDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rmLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at_delete, "field 'mIvAtDelete' and method 'rmAt'");
    target.mIvAtDelete = Utils.castView(view, R.id.iv_at_delete, "field 'mIvAtDelete'", ImageView.class);
    ivAtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rmAt();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_next_remind, "field 'mEditNextRemind' and method 'click'");
    target.mEditNextRemind = Utils.castView(view, R.id.edit_next_remind, "field 'mEditNextRemind'", TextView.class);
    editNextRemindView = view;
    // Both next-remind views call the single click(View) handler, and the tapped view passed as p0
    // is the only thing that tells edit_next_remind apart from ll_add_next_remind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mImgNextRemind = Utils.findRequiredViewAsType(source, R.id.img_next_remind, "field 'mImgNextRemind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_next_remind, "field 'mLlAddNextRemind' and method 'click'");
    target.mLlAddNextRemind = Utils.castView(view, R.id.ll_add_next_remind, "field 'mLlAddNextRemind'", LinearLayout.class);
    llAddNextRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvNextRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_next_remind_time, "field 'mTvNextRemindTime'", TextView.class);
    target.mTvNextEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_end_time, "field 'mTvNextEndTime'", TextView.class);
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    target.mLlNextRemindInfo = Utils.findRequiredViewAsType(source, R.id.ll_next_remind_info, "field 'mLlNextRemindInfo'", LinearLayout.class);
    target.mLlRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'mLlRemind'", LinearLayout.class);
    // The view behind ll_layout must be a LoadingLayout, otherwise the typed lookup throws.
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method keep using it after the field is cleared on the
    // next lines.
    FollowAdditionalActivity target = this.target;
    // The field is nulled on the first call, so a second unbind hits this check and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so after unbinding the activity no
    // longer holds its views and any later access to them sees null.
    target.mCommonMultiTabView = null;
    target.recordContainer = null;
    target.imageGridView = null;
    target.flLocation = null;
    target.tvLocation = null;
    target.flAtContainer = null;
    target.tvAt = null;
    target.etContent = null;
    target.mLayoutBack = null;
    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mLlPhoto = null;
    target.mIvLocationDelete = null;
    target.mIvAtDelete = null;
    target.mScrollView = null;
    target.mTvHint = null;
    target.mEditNextRemind = null;
    target.mImgNextRemind = null;
    target.mLlAddNextRemind = null;
    target.mTvNextRemindTime = null;
    target.mTvNextEndTime = null;
    target.mTvRemindPerson = null;
    target.mLlNextRemindInfo = null;
    target.mLlRemind = null;
    target.mLlLayout = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the activity reachable from the view tree.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvAtView.setOnClickListener(null);
    tvAtView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivLocationDeleteView.setOnClickListener(null);
    ivLocationDeleteView = null;
    ivAtDeleteView.setOnClickListener(null);
    ivAtDeleteView = null;
    editNextRemindView.setOnClickListener(null);
    editNextRemindView = null;
    llAddNextRemindView.setOnClickListener(null);
    llAddNextRemindView = null;
  }
}
