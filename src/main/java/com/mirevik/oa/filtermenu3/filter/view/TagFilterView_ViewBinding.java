/*
 * Binds TagFilterView's name and count labels to views in its inflated layout. There are no click
 * handlers, so unbind only nulls the two fields and the target, and it throws if called again.
 */
package com.mirevik.oa.filtermenu3.filter.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class TagFilterView_ViewBinding implements Unbinder {
  private TagFilterView target;

  public TagFilterView_ViewBinding(TagFilterView target) {
    this(target, target);
  }

  public TagFilterView_ViewBinding(TagFilterView target, View source) {
    this.target = target;

    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.tvChoosedTags = Utils.findRequiredViewAsType(source, R.id.tv_choosed_tags, "field 'tvChoosedTags'", TextView.class);
  }

  @Override
  public void unbind() {
    TagFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagName = null;
    target.tvChoosedTags = null;
  }
}
