/*
 * Binds DPLocationCell's address input, progress spinner and refresh button by id, and routes
 * debounced clicks on the button to onRefresh. unbind nulls those fields, removes the click
 * listener, and throws if it is called a second time.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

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

  /**
   * Kept so that unbind can remove the click listener from the refresh button.
   */
  private View view7f0902b7;

  public DPLocationCell_ViewBinding(DPLocationCell target) {
    this(target, target);
  }

  public DPLocationCell_ViewBinding(final DPLocationCell target, View source) {
    this.target = target;

    View view;
    target.inputView = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'inputView'", EditText.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircularProgressView.class);
    // One lookup gives both the refreshButton field, after the ImageView cast, and the view that
    // takes the click listener.
    view = Utils.findRequiredView(source, R.id.img_refresh_address, "field 'refreshButton' and method 'onRefresh'");
    target.refreshButton = Utils.castView(view, R.id.img_refresh_address, "field 'refreshButton'", ImageView.class);
    view7f0902b7 = view;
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

    // Removing the listener drops the handler's reference to the target.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
  }
}
