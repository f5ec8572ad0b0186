/*
 * Connects ProCatalogDetailActivity's view fields to the views in its layout and attaches the
 * title-bar click handlers. The constructor looks up each id under a root view, which defaults to
 * the window's decor view, and stores it in the matching field. The two title views get debounced
 * listeners that call back() and onClickMenu(). unbind reverses this: it nulls every field,
 * removes both listeners, and can run only once.
 */
package com.mirevik.oa.v2.project.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.library.view.nestlistview.NestListView;
import com.mirevik.oa.v2.R;

public class ProCatalogDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ProCatalogDetailActivity target;

  /**
   * The title-left and title-right views are kept so unbind can remove their click listeners.
   */
  private View view7f0902c5;

  private View view7f0902c7;

  public ProCatalogDetailActivity_ViewBinding(ProCatalogDetailActivity target) {
    // Binds against the whole window, so the activity must have called setContentView before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProCatalogDetailActivity_ViewBinding(final ProCatalogDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // text names the field in that message.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    // This view is found first and cast afterwards so the same instance can be stored both in the
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    view7f0902c5 = view;
    // The debounced listener drops taps that arrive too close together, so back() is not run twice
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight' and method 'onClickMenu'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    view7f0902c7 = view;
    // Taps on the right title view open the action menu; checkPermission controls whether that
    // view is visible at all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mLvOptions'", NestListView.class);
    target.mTvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'mTvCreator'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mTvVisibleHuman = Utils.findRequiredViewAsType(source, R.id.tv_visible_human, "field 'mTvVisibleHuman'", TextView.class);
    target.mLlVisibleHuman = Utils.findRequiredViewAsType(source, R.id.ll_visible_human, "field 'mLlVisibleHuman'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mRlCommnent = Utils.findRequiredViewAsType(source, R.id.rl_commnent, "field 'mRlCommnent'", RelativeLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    // The loading layout is bound so the activity and its base class can switch states and handle
    // reloads.
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mCommentInputBg = Utils.findRequiredViewAsType(source, R.id.comment_input_bg, "field 'mCommentInputBg'", LinearLayout.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'mTvSendMessage'", TextView.class);
    target.mCommentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mCommentInput'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ProCatalogDetailActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a call that arrives while this one is
    // running is rejected.
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mTvProTitle = null;
    target.mTvContent = null;
    target.mLvOptions = null;
    target.mTvCreator = null;
    target.mTvCreateDate = null;
    target.mTvVisibleHuman = null;
    target.mLlVisibleHuman = null;
    target.mTvCommentCount = null;
    target.mRlCommnent = null;
    target.mLvComment = null;
    target.mLayoutComment = null;
    target.mLlLoading = null;
    target.mCommentInputBg = null;
    target.mEditComment = null;
    target.mTvSendMessage = null;
    target.mCommentInput = null;
    target.mLlContainer = null;
    target.mScrollView = null;

    // Removing the listeners stops the view from holding onto the activity through the click
    // callbacks.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
  }
}
