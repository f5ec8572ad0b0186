/*
 * Binds the view holder's icon and name fields to their views in an item layout when constructed,
 * and clears them again in unbind. The target reference is dropped before the fields, so a second
 * unbind call throws instead of repeating.
 */
package com.mirevik.oa.v2.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class HomeOftenUseAppAdapter$HomeOftenItemViewHolder_ViewBinding implements Unbinder {
  private HomeOftenUseAppAdapter.HomeOftenItemViewHolder target;

  public HomeOftenUseAppAdapter$HomeOftenItemViewHolder_ViewBinding(
      HomeOftenUseAppAdapter.HomeOftenItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails here if either id is missing from the layout or
    // names a view of another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeOftenUseAppAdapter.HomeOftenItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
