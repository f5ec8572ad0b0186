/*
 * Binds the location cell's address field, progress view and refresh button by id, and routes
 * refresh clicks to onRefresh through a debouncing listener. The button view is also held here so
 * unbind can remove its listener after nulling the cell's fields. A missing id or wrong view type
 * throws at bind time, and calling unbind twice throws IllegalStateException.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mirevik.oa.v2.R;

public class DPLocationCell_ViewBinding implements Unbinder {
  private DPLocationCell target;

  private View refreshButtonView;

  public DPLocationCell_ViewBinding(DPLocationCell target) {
    this(target, target);
  }

  public DPLocationCell_ViewBinding(final DPLocationCell target, View source) {
    this.target = target;

    target.inputView = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'inputView'", EditText.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_refresh_address, "field 'refreshButton' and method 'onRefresh'");
    // The same view found here is both cast into refreshButton and given the click listener, so
    // both refer to img_refresh_address.
    target.refreshButton = Utils.castView(view, R.id.img_refresh_address, "field 'refreshButton'", ImageView.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    DPLocationCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputView = null;
    target.progressView = null;
    target.refreshButton = null;

    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
