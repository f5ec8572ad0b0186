/*
 * Binds the fragment's add-attachment layout and loading view from the given root view. A click on
 * the add view calls the fragment's addAttachment. unbind reverses every assignment and may run
 * only once.
 */
package com.mirevik.oa.v2.customermanagement.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class AttachmentsFragment_ViewBinding implements Unbinder {
  private AttachmentsFragment target;

  private View addAttachmentView;

  public AttachmentsFragment_ViewBinding(final AttachmentsFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    View addView = Utils.findRequiredView(source, R.id.file_add, "field 'layout_add' and method 'addAttachment'");
    target.layout_add = Utils.castView(addView, R.id.file_add, "field 'layout_add'", ViewGroup.class);
    addAttachmentView = addView;
    // The debouncing listener drops clicks that arrive too close together, so addAttachment is not
    // run twice for one quick double tap.
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttachment();
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.file_loading, "field 'll_loading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AttachmentsFragment target = this.target;
    // A second call to unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_add = null;
    target.ll_loading = null;

    // The click listener is removed so the view no longer refers back to the fragment.
    addAttachmentView.setOnClickListener(null);
    addAttachmentView = null;
  }
}
