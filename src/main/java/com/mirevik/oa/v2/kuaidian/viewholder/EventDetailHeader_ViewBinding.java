/*
 * Binds the nine views of EventDetailHeader by id, checking each against its declared type, and
 * nulls them all in unbind. A missing id or a view of another type makes the lookup throw when the
 * holder is constructed, so the layout must contain every listed id.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class EventDetailHeader_ViewBinding implements Unbinder {
  private EventDetailHeader target;

  public EventDetailHeader_ViewBinding(EventDetailHeader target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.executorView = Utils.findRequiredViewAsType(source, R.id.executor, "field 'executorView'", TextView.class);
    target.startAtView = Utils.findRequiredViewAsType(source, R.id.startAt, "field 'startAtView'", TextView.class);
    target.limitView = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limitView'", TextView.class);
    target.finishAtView = Utils.findRequiredViewAsType(source, R.id.finishAt, "field 'finishAtView'", TextView.class);
    // These three containers are looked up as ViewGroup, so the layout elements with these ids
    // must be view groups.
    target.finishAtContainer = Utils.findRequiredViewAsType(source, R.id.finish_at_container, "field 'finishAtContainer'", ViewGroup.class);
    target.finishListContainer = Utils.findRequiredViewAsType(source, R.id.finish_list_container, "field 'finishListContainer'", ViewGroup.class);
    target.startTimeContainer = Utils.findRequiredViewAsType(source, R.id.start_time_container, "field 'startTimeContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EventDetailHeader target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the inflated views once it is
    // unbound.
    target.contentView = null;
    target.statusView = null;
    target.executorView = null;
    target.startAtView = null;
    target.limitView = null;
    target.finishAtView = null;
    target.finishAtContainer = null;
    target.finishListContainer = null;
    target.startTimeContainer = null;
  }
}
