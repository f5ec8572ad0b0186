/*
 * Connects a DPRegionCell to its layout and its tap handling. The constructor binds the container,
 * label, input and arrow views, and makes a tap on the input call the cell's onClick, which opens
 * the region picker. unbind nulls the fields, removes that listener and drops the stored view.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPRegionCell_ViewBinding implements Unbinder {
  private DPRegionCell target;

  /**
   * Kept so that unbind can detach the click listener after the cell's inputView field has been
   * cleared.
   */
  private View editView;

  public DPRegionCell_ViewBinding(DPRegionCell target) {
    this(target, target);
  }

  public DPRegionCell_ViewBinding(final DPRegionCell target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", ViewGroup.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    // Looked up as a plain View first, so that the same reference serves both the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    editView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not build two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrow = Utils.findRequiredView(source, R.id.img_title_right_status, "field 'arrow'");
  }

  @Override
  public void unbind() {
    DPRegionCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Removing the listener stops later taps from reaching a cell whose views have been nulled.
    editView.setOnClickListener(null);
    editView = null;
  }
}
