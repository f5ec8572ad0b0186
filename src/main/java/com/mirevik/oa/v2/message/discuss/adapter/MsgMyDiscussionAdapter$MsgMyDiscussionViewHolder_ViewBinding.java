package com.mirevik.oa.v2.message.discuss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class MsgMyDiscussionAdapter$MsgMyDiscussionViewHolder_ViewBinding implements Unbinder {
  private MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder target;

  public MsgMyDiscussionAdapter$MsgMyDiscussionViewHolder_ViewBinding(
      MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.msg_my_discussion_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.msg_my_discussion_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.msg_my_discussion_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.msg_my_discussion_content, "field 'tvContent'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.msg_my_discussion_red_point, "field 'ivRedPoint'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgMyDiscussionAdapter.MsgMyDiscussionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivRedPoint = null;
  }
}
