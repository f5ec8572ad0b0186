/*
 * Looks up the attachment cell's label and recycler view by id, stores them in its fields and
 * clears them again in unbind; no click listeners are attached here.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPPicAttachmentCell_ViewBinding implements Unbinder {
  private DPPicAttachmentCell target;

  @UiThread
  public DPPicAttachmentCell_ViewBinding(DPPicAttachmentCell target) {
    // The cell doubles as the view root searched for both ids.
    this(target, target);
  }

  @UiThread
  public DPPicAttachmentCell_ViewBinding(DPPicAttachmentCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DPPicAttachmentCell target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.mRecyclerView = null;
  }
}
