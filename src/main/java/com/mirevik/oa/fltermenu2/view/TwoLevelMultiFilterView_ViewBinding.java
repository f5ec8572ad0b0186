/*
 * Looks up the progress view and both lists for TwoLevelMultiFilterView and wires the cancel and
 * confirm buttons to its package-access onCancel and onConfirm. Any missing view, or one of the
 * wrong type, throws during lookup. unbind nulls the view fields, detaches both click listeners
 * and drops the button references, and it may run only once.
 */
package com.mirevik.oa.fltermenu2.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class TwoLevelMultiFilterView_ViewBinding implements Unbinder {
  private TwoLevelMultiFilterView target;

  private View btnCancelView;
  private View btnConfirmView;

  public TwoLevelMultiFilterView_ViewBinding(TwoLevelMultiFilterView target) {
    // With one argument, the view is both the target and the tree that is searched.
    this(target, target);
  }

  public TwoLevelMultiFilterView_ViewBinding(final TwoLevelMultiFilterView target, View source) {
    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RecyclerView.class);
    target.subView = Utils.findRequiredViewAsType(source, R.id.sub_view, "field 'subView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    btnCancelView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not run onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TwoLevelMultiFilterView target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.parentView = null;
    target.subView = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners, which
    // capture target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
