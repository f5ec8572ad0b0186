/*
 * Connects DPClueTagCell to its layout. The constructor looks up the label, input and arrow views
 * by id, assigns them to the cell's fields, and routes taps on the input to the cell's onClick,
 * which checks tagReadOnly itself. unbind clears the fields and removes the tap listener, and may
 * run only once.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.clue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirevik.oa.v2.R;

public class DPClueTagCell_ViewBinding implements Unbinder {
  private DPClueTagCell target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View clickedView;

  public DPClueTagCell_ViewBinding(DPClueTagCell target) {
    this(target, target);
  }

  public DPClueTagCell_ViewBinding(final DPClueTagCell target, View source) {
    this.target = target;

    target.labelView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelView'", TextView.class);
    View view;
    // The input view is fetched once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.edit, "field 'inputView' and method 'onClick'");
    target.inputView = Utils.castView(view, R.id.edit, "field 'inputView'", EditText.class);
    clickedView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a rapid double
    // tap sends one request.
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
    DPClueTagCell target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelView = null;
    target.inputView = null;
    target.arrow = null;

    // Removing the listener drops the reference to target held by the anonymous listener.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
