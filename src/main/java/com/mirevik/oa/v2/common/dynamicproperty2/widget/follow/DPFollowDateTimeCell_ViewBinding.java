/*
 * Binds the cell's twelve annotated view fields by resource id from a source view, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during binding rather than leaving a null field. unbind may run only once; a second call throws
 * because the target has already been dropped.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowDateTimeCell_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as already released.
   */
  private DPFollowDateTimeCell target;

  /**
   * For a cell whose views live under the cell itself, the target serves as its own source.
   */
  public DPFollowDateTimeCell_ViewBinding(DPFollowDateTimeCell target) {
    this(target, target);
  }

  public DPFollowDateTimeCell_ViewBinding(DPFollowDateTimeCell target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the view is missing or is not a
    // TextView.
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mImgNextRemind = Utils.findRequiredViewAsType(source, R.id.img_next_remind, "field 'mImgNextRemind'", ImageView.class);
    target.mLlAddNextRemind = Utils.findRequiredViewAsType(source, R.id.ll_add_next_remind, "field 'mLlAddNextRemind'", LinearLayout.class);
    target.mTvNextRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_next_remind_time, "field 'mTvNextRemindTime'", TextView.class);
    target.mTvNextEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_end_time, "field 'mTvNextEndTime'", TextView.class);
    target.mLlNextRemindInfo = Utils.findRequiredViewAsType(source, R.id.ll_next_remind_info, "field 'mLlNextRemindInfo'", LinearLayout.class);
    target.mTvLabelRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_label_remind_person, "field 'mTvLabelRemindPerson'", TextView.class);
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    target.mLlSetRemindPerson = Utils.findRequiredViewAsType(source, R.id.ll_set_remind_person, "field 'mLlSetRemindPerson'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    // mLine is typed as a plain View, so no cast or type check is done.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be nulled before the view fields are
    // cleared.
    DPFollowDateTimeCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the cell from holding its views after unbinding.
    target.mTvLable = null;
    target.mTvHint = null;
    target.mImgNextRemind = null;
    target.mLlAddNextRemind = null;
    target.mTvNextRemindTime = null;
    target.mTvNextEndTime = null;
    target.mLlNextRemindInfo = null;
    target.mTvLabelRemindPerson = null;
    target.mTvRemindPerson = null;
    target.mLlSetRemindPerson = null;
    target.mContainer = null;
    target.mLine = null;
  }
}
