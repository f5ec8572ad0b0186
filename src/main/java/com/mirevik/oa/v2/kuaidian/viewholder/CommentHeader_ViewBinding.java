/*
 * Looks up each bound view of CommentHeader by id, casts it to its declared type and wires the
 * comment button to onComment. The button is kept in commentBtnView so that unbind can remove its
 * listener after clearing the holder's fields. A missing or mistyped view makes the lookup throw
 * at bind time.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class CommentHeader_ViewBinding implements Unbinder {
  private CommentHeader target;

  private View commentBtnView;

  public CommentHeader_ViewBinding(final CommentHeader target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the same view is cast and then
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onComment'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", ViewGroup.class);
    commentBtnView = view;
    // doClick is reached through the debouncing listener, which drops clicks that follow too
    // closely after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComment();
      }
    });
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
      target.arrow = Utils.findRequiredView(source, R.id.header_arrow, "field 'arrow'");
    target.margin = Utils.findRequiredView(source, R.id.header_margin, "field 'margin'");
    target.mCommentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'mCommentIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentBtn = null;
    target.commentCount = null;
      target.arrow = null;
    target.margin = null;
    target.mCommentIcon = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // holder.
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
  }
}
