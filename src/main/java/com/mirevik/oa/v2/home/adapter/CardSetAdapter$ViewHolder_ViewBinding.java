/*
 * Looks up the row's name TextView and Switch by id and stores them in the ViewHolder's fields;
 * findRequiredViewAsType fails if a view is absent or of another type, and unbind nulls both
 * fields again.
 */
package com.mirevik.oa.v2.home.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CardSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardSetAdapter.ViewHolder target;

  public CardSetAdapter$ViewHolder_ViewBinding(CardSetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'mTabSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    CardSetAdapter.ViewHolder target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTabSwitch = null;
  }
}
