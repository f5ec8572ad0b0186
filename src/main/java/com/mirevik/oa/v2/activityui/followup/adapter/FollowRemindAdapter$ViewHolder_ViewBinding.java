/*
 * Binds the five TextView fields of FollowRemindAdapter.ViewHolder to their ids in an
 * item_follow_remind row, and nulls them again on unbind. Each lookup throws, naming the field, if
 * the id is missing or the view found is not a TextView.
 */
package com.mirevik.oa.v2.activityui.followup.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class FollowRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowRemindAdapter.ViewHolder target;

  @UiThread
  public FollowRemindAdapter$ViewHolder_ViewBinding(FollowRemindAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvNextFollowRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_remind_time, "field 'mTvNextFollowRemindTime'", TextView.class);
    target.mTvRemindStatus = Utils.findRequiredViewAsType(source, R.id.tv_remind_status, "field 'mTvRemindStatus'", TextView.class);
    target.mTvNextFollowEndTime = Utils.findRequiredViewAsType(source, R.id.tv_next_follow_end_time, "field 'mTvNextFollowEndTime'", TextView.class);
    target.mTvRemindPerson = Utils.findRequiredViewAsType(source, R.id.tv_remind_person, "field 'mTvRemindPerson'", TextView.class);
    target.mTvCreatorPerson = Utils.findRequiredViewAsType(source, R.id.tv_creator_person, "field 'mTvCreatorPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowRemindAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNextFollowRemindTime = null;
    target.mTvRemindStatus = null;
    target.mTvNextFollowEndTime = null;
    target.mTvRemindPerson = null;
    target.mTvCreatorPerson = null;
  }
}
