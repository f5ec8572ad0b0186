/*
 * Assigns ProAttachmentDetailActivity's view fields from the inflated layout by resource id and
 * attaches the two title-bar click handlers; unbind clears both again. The one-argument
 * constructor uses the activity window's decor view as the lookup root. Each lookup is a required
 * one, so a missing id or a view of the wrong type makes ButterKnife throw with the field
 * description string in its message.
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

public class ProAttachmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private ProAttachmentDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewImgTitleLeft;

  private View viewImgTitleRight;

  public ProAttachmentDetailActivity_ViewBinding(ProAttachmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProAttachmentDetailActivity_ViewBinding(final ProAttachmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_title_left, "field 'mImgTitleLeft' and method 'back'");
    target.mImgTitleLeft = Utils.castView(view, R.id.img_title_left, "field 'mImgTitleLeft'", LinearLayout.class);
    viewImgTitleLeft = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling back into the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_title_right, "field 'mImgTitleRight', method 'showDailog', and method 'onEdtit'");
    target.mImgTitleRight = Utils.castView(view, R.id.img_title_right, "field 'mImgTitleRight'", RelativeLayout.class);
    viewImgTitleRight = view;
    // One tap runs showDailog and then onEdtit, in that order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDailog();
        target.onEdtit();
      }
    });
    target.mTvProTitle = Utils.findRequiredViewAsType(source, R.id.tv_pro_title, "field 'mTvProTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'mLvOptions'", NestListView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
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
  }

  @Override
  public void unbind() {
    ProAttachmentDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mImgTitleLeft = null;
    target.mImgTitleRight = null;
    target.mTvProTitle = null;
    target.mTvContent = null;
    target.mLvOptions = null;
    target.mTvExplain = null;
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

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // holds the target.
    viewImgTitleLeft.setOnClickListener(null);
    viewImgTitleLeft = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
  }
}
