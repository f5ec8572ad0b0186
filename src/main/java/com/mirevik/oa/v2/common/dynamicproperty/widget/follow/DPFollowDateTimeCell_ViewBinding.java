/*
 * Binds the DPFollowDateTimeCell view fields to their layout ids and clears them again on unbind.
 * The two-argument constructor looks up each id in the source view and throws if a required view
 * is missing or has the wrong type. The one-argument form uses the cell itself as the source.
 * unbind works only once: a second call throws IllegalStateException because target has been set
 * to null.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPFollowDateTimeCell_ViewBinding implements Unbinder {
  /**
   * Holds the cell until unbind; a null value marks the bindings as already cleared.
   */
  private DPFollowDateTimeCell target;

  public DPFollowDateTimeCell_ViewBinding(DPFollowDateTimeCell target) {
    // Uses the cell as its own view root, which matches ButterKnife.bind(this, this) in setup.
    this(target, target);
  }

  public DPFollowDateTimeCell_ViewBinding(DPFollowDateTimeCell target, View source) {
    this.target = target;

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
    // mLine is declared as a plain View, so it is found without a type cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    DPFollowDateTimeCell target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a cell that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
