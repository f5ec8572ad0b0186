/*
 * Fills the iconView, unreadView, titleView and timeView fields of a
 * MsgUnreadSystemMessageListAdapter cell from the row layout, using the same ids as the
 * system-message adapter's binding, and clears them on unbind.
 */
package com.mirevik.oa.v2.message.system.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class MsgUnreadSystemMessageListAdapter$SystemMessageCell_ViewBinding implements Unbinder {
  private MsgUnreadSystemMessageListAdapter.SystemMessageCell target;

  public MsgUnreadSystemMessageListAdapter$SystemMessageCell_ViewBinding(
      MsgUnreadSystemMessageListAdapter.SystemMessageCell target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.msg_type, "field 'iconView'", TextView.class);
    target.unreadView = Utils.findRequiredView(source, R.id.view_ack, "field 'unreadView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgUnreadSystemMessageListAdapter.SystemMessageCell target = this.target;
    // A binding can be cleared once; target is nulled before the fields, so a second unbind throws
    // instead of touching a released cell.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.unreadView = null;
    target.titleView = null;
    target.timeView = null;
  }
}
