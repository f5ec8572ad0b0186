/*
 * Connects an AttachmentCell to the child views of a source view. The constructor looks up each
 * required child by id and stores it in the cell's fields, and it sends clicks on the container to
 * onSelect. unbind undoes this: it clears the fields and removes the click listener. It may run
 * only once after construction.
 */
package com.mirevik.oa.v2.customermanagement.cell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class AttachmentCell_ViewBinding implements Unbinder {
  private AttachmentCell target;

  /**
   * Holds the container view so unbind can still reach it to remove the listener after the cell's
   * field is cleared.
   */
  private View view7f090133;

  public AttachmentCell_ViewBinding(final AttachmentCell target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onSelect'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ViewGroup.class);
    view7f090133 = view;
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap calls onSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
    target.img_attachment = Utils.findRequiredViewAsType(source, R.id.img_attachment, "field 'img_attachment'", ImageView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_time'", TextView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AttachmentCell target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.img_attachment = null;
    target.tv_creator = null;
    target.tv_title = null;
    target.tv_time = null;
    target.pb_progress = null;

    // The saved reference is used here because target.container was nulled just above.
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
  }
}
