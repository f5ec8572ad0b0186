/*
 * Binds KDRemarkViewHolder's five view fields to views in the inflated row by id, and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor creates it.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.kuaidian.widget.FlowLayout;

public class KDRemarkViewHolder_ViewBinding implements Unbinder {
  private KDRemarkViewHolder target;

  public KDRemarkViewHolder_ViewBinding(KDRemarkViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'container'", FlowLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", ViewGroup.class);
    target.kd_left_point = Utils.findRequiredViewAsType(source, R.id.kd_left_point, "field 'kd_left_point'", ImageView.class);
  }

  @Override
  public void unbind() {
    KDRemarkViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.container = null;
    target.contentView = null;
    target.timeView = null;
    target.itemContainer = null;
    target.kd_left_point = null;
  }
}
