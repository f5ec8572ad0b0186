/*
 * Connects BaseFilterDialog's annotated fields to views in the inflated layout, and routes clicks
 * on the backdrop, clear and confirm buttons to click(), clear() and sure(). Each lookup is
 * required, so a missing id fails at bind time with a message naming the field. unbind() works
 * once: it nulls the target's fields and detaches the listeners, and a second call throws.
 */
package com.mirevik.oa.filtermenu3.filter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.v2.R;

public class BaseFilterDialog_ViewBinding implements Unbinder {
  private BaseFilterDialog target;

  /**
   * View references kept only so unbind can remove their click listeners.
   */
  private View otherViewView;
  private View btnClearView;
  private View btnSureView;

  @UiThread
  public BaseFilterDialog_ViewBinding(final BaseFilterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.other_view, "field 'otherView' and method 'click'");
    target.otherView = view;
    otherViewView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'clear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'sure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Virtual dispatch: for CallFollowFilterDialog this already reaches its overriding sure().
        target.sure();
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BaseFilterDialog target = this.target;
    // The null target marks an already-unbound instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherView = null;
    target.llFilter = null;
    target.btnClear = null;
    target.btnSure = null;
    target.llLoading = null;

    otherViewView.setOnClickListener(null);
    otherViewView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
