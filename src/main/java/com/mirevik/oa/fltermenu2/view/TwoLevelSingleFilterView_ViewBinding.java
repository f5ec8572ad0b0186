/*
 * Connects the filter view to its layout. The three view fields are looked up by id and assigned,
 * and the cancel and confirm buttons call onCancel and onConfirm through debouncing click
 * listeners. unbind undoes this and may run only once.
 */
package com.mirevik.oa.fltermenu2.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class TwoLevelSingleFilterView_ViewBinding implements Unbinder {
  private TwoLevelSingleFilterView target;

  private View btnCancelView;
  private View btnConfirmView;

  public TwoLevelSingleFilterView_ViewBinding(TwoLevelSingleFilterView target) {
    // Uses the view itself as the root that is searched for ids.
    this(target, target);
  }

  public TwoLevelSingleFilterView_ViewBinding(final TwoLevelSingleFilterView target, View source) {
    this.target = target;

    View view;
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RecyclerView.class);
    target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", RecyclerView.class);
    // The text names the bound method for the failure message used when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    // Kept so unbind can detach the listener.
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TwoLevelSingleFilterView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.parentView = null;
    target.subView = null;

    // Listeners are removed so the buttons stop holding the view.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
