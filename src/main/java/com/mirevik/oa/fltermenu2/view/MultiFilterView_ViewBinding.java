/*
 * Connects MultiFilterView's view fields to children of a source view by resource id and routes
 * the cancel and confirm clicks to onCancel and onConfirm. The one-argument constructor uses the
 * target itself as the source. The button views are kept so that unbind can detach their listeners
 * and clear every field it set, and unbind may run only once.
 */
package com.mirevik.oa.fltermenu2.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class MultiFilterView_ViewBinding implements Unbinder {
  private MultiFilterView target;

  private View cancelButtonView;

  private View confirmButtonView;

  @UiThread
  public MultiFilterView_ViewBinding(MultiFilterView target) {
    this(target, target);
  }

  @UiThread
  public MultiFilterView_ViewBinding(final MultiFilterView target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent, and the quoted text names the field and method in
    // the error message.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'onCancel'");
    target.cancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'cancelBtn'", Button.class);
    cancelButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession after a handled one, so
    // a double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onConfirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiFilterView target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.recyclerView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    // The listeners are removed because the anonymous listeners keep a reference to the target
    // view.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
