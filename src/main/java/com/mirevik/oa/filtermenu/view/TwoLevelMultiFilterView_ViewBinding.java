/*
 * Connects a TwoLevelMultiFilterView to its layout. The progress view and both lists are stored in
 * the target's fields by id, while the cancel and confirm buttons only get click listeners that
 * call onCancel and onConfirm. unbind clears the fields and the listeners and may run only once.
 */
package com.mirevik.oa.filtermenu.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class TwoLevelMultiFilterView_ViewBinding implements Unbinder {
  private TwoLevelMultiFilterView target;

  private View view7f0900bb;

  private View view7f0900c5;

  public TwoLevelMultiFilterView_ViewBinding(TwoLevelMultiFilterView target) {
    // Searches for the ids inside the target view itself.
    this(target, target);
  }

  public TwoLevelMultiFilterView_ViewBinding(final TwoLevelMultiFilterView target, View source) {
    this.target = target;

    View view;
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RecyclerView.class);
    target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", RecyclerView.class);
    // The button is looked up only to attach the listener; the target keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // Stored so that unbind can remove this listener.
    view7f0900bb = view;
    // The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TwoLevelMultiFilterView target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.parentView = null;
    target.subView = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
