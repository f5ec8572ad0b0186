/*
 * Wires ProRecordDetailActivity's fields to views in the layout. The constructor finds each
 * required id in the source view and casts it to the field's type. It also puts debouncing click
 * listeners on the title-left button (back) and the title-right button (showDailog, then onEdtit).
 * unbind reverses all of this: it nulls every field and removes both listeners. The binder can be
 * unbound only once.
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

public class ProRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ProRecordDetailActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View viewImgTitleLeft;

  private View viewImgTitleRight;

  /**
   * Uses the window's decor view by default, so the activity's content view must already be set
   * when this runs.
   */
  public ProRecordDetailActivity_ViewBinding(ProRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProRecordDetailActivity_ViewBinding(final ProRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    viewImgTitleLeft = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight', method 'showDailog', and method 'onEdtit'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    viewImgTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap runs showDailog first and then onEdtit, in that order.
        target.showDailog();
        target.onEdtit();
      }
    });
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mLvOptions'", NestListView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mRlCommnent = Utils.findRequiredViewAsType(source, R.id.rl_commnent, "field 'mRlCommnent'", RelativeLayout.class);
    target.mLvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'mLvComment'", NestListView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.mCommentInputBg = Utils.findRequiredViewAsType(source, R.id.comment_input_bg, "field 'mCommentInputBg'", LinearLayout.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
    target.mTvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'mTvSendMessage'", TextView.class);
    target.mCommentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mCommentInput'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.llMemoContainer = Utils.findRequiredViewAsType(source, R.id.ll_memo_container, "field 'llMemoContainer'", LinearLayout.class);
    target.layoutBottomVoice = Utils.findRequiredViewAsType(source, R.id.layout_bottom_voice, "field 'layoutBottomVoice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProRecordDetailActivity target = this.target;
    // A second unbind fails straight away instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mTvProTitle = null;
    target.mTvContent = null;
    target.mLvOptions = null;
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
    target.tvMemo = null;
    target.llMemoContainer = null;
    target.layoutBottomVoice = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listeners.
    viewImgTitleLeft.setOnClickListener(null);
    viewImgTitleLeft = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
  }
}
