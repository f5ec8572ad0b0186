/*
 * Looks up the footer spacer by id and stores it on CommentFooter, then nulls it on unbind.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CommentFooter_ViewBinding implements Unbinder {
  private CommentFooter target;

  public CommentFooter_ViewBinding(CommentFooter target, View source) {
    this.target = target;

    target.margin = Utils.findRequiredView(source, R.id.footer_margin, "field 'margin'");
  }

  @Override
  public void unbind() {
    CommentFooter target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.margin = null;
  }
}
