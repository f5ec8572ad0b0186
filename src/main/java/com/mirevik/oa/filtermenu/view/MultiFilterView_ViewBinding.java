/*
 * Connects a MultiFilterView to the views in its layout. It looks up the progress view, the list
 * and two buttons by id, stores them in the target's fields, and attaches click listeners that
 * call onCancel and onConfirm. unbind reverses all of this and can run only once.
 */
package com.mirevik.oa.filtermenu.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class MultiFilterView_ViewBinding implements Unbinder {
  private MultiFilterView target;

  private View view7f0900bb;

  private View view7f0900c5;

  public MultiFilterView_ViewBinding(MultiFilterView target) {
    // Uses the target view itself as the root for the id lookups.
    this(target, target);
  }

  public MultiFilterView_ViewBinding(final MultiFilterView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field in its message, if the id is missing or
    // the view has the wrong type.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancel'");
    target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", Button.class);
    // Kept so that unbind can detach the listener from this button.
    view7f0900bb = view;
    // The debouncing listener ignores a click that follows another too quickly, which keeps a
    // double tap from calling onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onConfirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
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
    MultiFilterView target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.recyclerView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
