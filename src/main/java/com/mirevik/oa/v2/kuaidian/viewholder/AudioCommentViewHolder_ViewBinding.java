/*
 * Attaches the text view of AudioCommentViewHolder for ButterKnife: the constructor looks up the
 * required view by id and stores it on the holder, and unbind clears it again.
 */
package com.mirevik.oa.v2.kuaidian.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AudioCommentViewHolder_ViewBinding implements Unbinder {
  private AudioCommentViewHolder target;

  public AudioCommentViewHolder_ViewBinding(AudioCommentViewHolder target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioCommentViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
