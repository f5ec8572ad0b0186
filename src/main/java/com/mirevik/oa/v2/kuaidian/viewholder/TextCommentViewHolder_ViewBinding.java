/*
 * Binds TextCommentViewHolder's contentView to R.id.contentView in the inflated row and nulls it
 * on unbind; a missing or mistyped view throws during binding.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class TextCommentViewHolder_ViewBinding implements Unbinder {
  private TextCommentViewHolder target;

  public TextCommentViewHolder_ViewBinding(TextCommentViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextCommentViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
